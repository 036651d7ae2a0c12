/*
 * Feeds an endlessly scrolling strip of user names by reporting Integer.MAX_VALUE items and
 * wrapping every position back into the real data with a modulo.
 */
package com.cyberia.game.ui.main.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dradevel.heigu.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GameInsideThemeRotationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public GameInsideThemeRotationAdapter(List<String> data) {
        super(R.layout.item_game_inside_theme_rotation, data);
    }


    @Override
    public int getItemViewType(int position) {
        // The header count is included in the wrap size, and a size of zero falls back to 1 so
        // this modulo never divides by zero.
        int integratedBannerItemSize = getData().size() + getHeaderLayoutCount();
        position %= integratedBannerItemSize <= 0 ? 1 : integratedBannerItemSize;
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull String userName) {
        holder.setText(R.id.tv_userName, userName);
    }


    @Nullable
    @Override
    public String getItem(int position) {
        // Maps the virtual position onto the list; for example, with 3 names position 7 becomes 7
        // % 3 = 1, the second name.
        int integratedBannerItemSize = getData().size() ;
        position %= integratedBannerItemSize;
        return getData().get(position);
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }
}
