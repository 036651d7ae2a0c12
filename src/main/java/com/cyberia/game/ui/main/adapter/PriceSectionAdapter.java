/*
 * Shows a list of price options in a BaseQuickAdapter list and highlights one chosen row. update
 * stores the chosen position and rebinds every row. convert compares each row's adapter position
 * with that stored value to choose between the highlighted style and the plain style.
 */
package com.cyberia.game.ui.main.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.game.R;
import com.cyberia.game.ui.main.activity.OfficialSelectionActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PriceSectionAdapter extends BaseQuickAdapter<OfficialSelectionActivity.PriceBean, BaseViewHolder> {
    /**
     * Starts at -1, so no row matches and none is highlighted until update is called.
     */
    int selectedPosition = -1;

    public PriceSectionAdapter(List<OfficialSelectionActivity.PriceBean> data) {
        super(R.layout.item_price_selection, data);
    }

    public void update(int position) {
        this.selectedPosition = position;
        // A full rebind is needed so that the row that was highlighted before also goes back to
        // the plain style, not just the new one.
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @NotNull OfficialSelectionActivity.PriceBean item) {
        // Background and text color are set in both branches because row views are reused, and a
        // plain row could otherwise keep an old highlight.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setBackgroundResource(R.id.tv, R.drawable.botton_yuan_huang_100);
            helper.setTextColor(R.id.tv, Color.parseColor("#FFFFFF"));
        } else {
            helper.setBackgroundResource(R.id.tv, R.drawable.button_price_section);

            helper.setTextColor(R.id.tv, Color.parseColor("#282828"));
        }
        helper.setText(R.id.tv, item.getText());

    }

}
