/*
 * Backs a list of guide entries whose rows show a 1-based index, a title and a collapsible body.
 * Data enters through addAllData, which clears first, or addData, which appends, and both end in
 * notifyDataSetChanged so the list rebinds. getView reuses a Holder stored in the row's tag and
 * applies each entry's expanded state from expandedItems. The row click listener updates that set
 * and then asks for a full rebind.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GuideInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class GuideAdapter extends BaseAdapter {

    private List<GuideInfo.GuideListBean> modelList = new ArrayList<>();
    /**
     * Expanded entries are matched by object identity rather than equals. Two equal beans
     * therefore toggle separately, and a row shows expanded only when the exact instance in
     * modelList is in the set.
     */
    private final Set<GuideInfo.GuideListBean> expandedItems =
            Collections.newSetFromMap(new IdentityHashMap<GuideInfo.GuideListBean, Boolean>());

    public GuideAdapter(Context mContext) {
        super(mContext);
    }

    public void addAllData(List<GuideInfo.GuideListBean> url) {
        // Clearing before adding makes this a replacement: with three rows shown and a list of two
        // passed in, the count becomes 2, not 5.
        clearData();
        modelList.addAll(url);
        notifyDataSetChanged();
    }

    public void addData(List<GuideInfo.GuideListBean> url) {
        modelList.addAll(url);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    /**
     * 获取列表中某项的ID
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        View view = convertView;
        if (view == null) {
            holder = new Holder();
            // The row is inflated with no parent, so the layout root's own parameters are not
            // applied. The Holder is cached in the tag so recycled rows skip the findViewById
            // lookups.
            view = layoutInflater.inflate(R.layout.item_guide, null);
            holder.bindViews(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        GuideInfo.GuideListBean model = modelList.get(position);


        // The index text is the position plus one, so the first row reads 1.
        holder.index_text.setText((position+1)+"");
        holder.guide_name.setText(model.getGuide_title());
        holder.guide_content.setText(model.getGuide_content());
        boolean expanded = expandedItems.contains(model);
        holder.guide_content.setVisibility(expanded ? View.VISIBLE : View.GONE);
        holder.arrow_icon.setImageResource(expanded ? R.mipmap.bottom_icon : R.mipmap.right_cion);

        // The listener is set again on every bind so it toggles this row's holder. The expanded
        // state is kept per entry in the adapter and applied on each bind.
        holder.content_parent.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The toggle reads the current visibility rather than the set. The set change plus
                // notifyDataSetChanged then make the next bind show the same state.
                if (holder.guide_content.getVisibility()==View.GONE){
                    holder.guide_content.setVisibility(View.VISIBLE);
                    holder.arrow_icon.setImageResource(R.mipmap.bottom_icon);
                    expandedItems.add(model);
                }else{
                    holder.guide_content.setVisibility(View.GONE);
                    holder.arrow_icon.setImageResource(R.mipmap.right_cion);
                    expandedItems.remove(model);
                }
                notifyDataSetChanged();

            }
        });

        return view;
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }


    class Holder {
        private LinearLayout content_parent;
        private TextView index_text;
        private TextView guide_name;
        private ImageView arrow_icon;
        private TextView guide_content;

        void bindViews(View v) {
            content_parent=v.findViewById(R.id.content_parent);
            index_text=v.findViewById(R.id.index_text);
            guide_name=v.findViewById(R.id.guide_name);
            arrow_icon=v.findViewById(R.id.arrow_icon);
            guide_content=v.findViewById(R.id.guide_content);
        }

    }
}
