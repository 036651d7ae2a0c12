/*
 * Supplies a ViewPager with exactly five pages, each an inflated layout whose text shows its
 * position and whose background is picked by position. instantiateItem adds the page view to the
 * container and returns that same view as the page key. isViewFromObject matches that key by
 * identity, and destroyItem casts it back and removes it.
 */
package com.dradevel.heigu.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dradevel.heigu.R;

public class UltraPagerAdapter extends PagerAdapter {

    private boolean isMultiScr;

    public UltraPagerAdapter(boolean isMultiScr) {
        this.isMultiScr = isMultiScr;
    }

    @Override
    public int getCount() {
        // The count is fixed: positions 0 to 4 each get a background in the switch below, so a
        // larger count would leave the extra pages with the layout's own background.
        return 5;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Plain identity works because instantiateItem returns the page view itself as the key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int i) {
        // Inflated with no parent, so the view gets its layout params from the container when
        // addView runs below.
        LinearLayout itemView = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        TextView textView = itemView.findViewById(R.id.pager_textview);
        textView.setText(i + "");
        // Every page gets the same id.
        itemView.setId(R.id.item_id);
        switch (i) {
            case 0:
                itemView.setBackgroundColor(Color.parseColor("#2196F3"));
                break;
            case 1:
                itemView.setBackgroundColor(Color.parseColor("#673AB7"));
                break;
            case 2:
                itemView.setBackgroundColor(Color.parseColor("#009688"));
                break;
            case 3:
                itemView.setBackgroundColor(Color.parseColor("#607D8B"));
                break;
            case 4:
                itemView.setBackgroundColor(Color.parseColor("#F44336"));
                break;
        }
        // The view must be in the container before the pager can show it; the pager does not add
        // it.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because every key comes from instantiateItem, which returns a
        // LinearLayout.
        LinearLayout v = (LinearLayout) object;
        container.removeView(v);
    }
}
