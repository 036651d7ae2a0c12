/*
 * Lists game tags as category rows, and marks only the first row with the hot indicator. Tapping a
 * row opens the hot-game list for that tag, passing the tag's id and name. Items are appended with
 * addData or addAllData and removed with clearData, and each call rebinds the whole list.
 */
package com.dradevel.heigu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.HotGameActivity;
import com.dradevel.heigu.bean.FrindsBean;

import java.util.ArrayList;
import java.util.List;

public class NewGameBookingAdapter extends RecyclerView.Adapter<NewGameBookingAdapter.TypeHolder> {
    private Context context;
    private List<FrindsBean.GameTagBean.GameTagsBean> modelList = new ArrayList<>();

    public NewGameBookingAdapter(Context context) {
        this.context = context;
    }

    public void addData(List<FrindsBean.GameTagBean.GameTagsBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAllData(List<FrindsBean.GameTagBean.GameTagsBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return modelList.size();
    }


    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }


    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_top_categories, parent, false);
        return new TypeHolder(inflate);
    }


    @Override
    public void onBindViewHolder(TypeHolder holder, final int position) {

        final FrindsBean.GameTagBean.GameTagsBean itemModel = modelList.get(position);
        // Visibility is set in both branches so a recycled row does not carry the marker into
        // another position.
        if (position == 0) {
            holder.tv_hot_img.setVisibility(View.VISIBLE);
        } else {
            holder.tv_hot_img.setVisibility(View.GONE);
        }
        holder.tv_item.setText(itemModel.getName());
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first and third arguments are passed as empty strings; only the tag id and
                // name come from the item.
                HotGameActivity.startAction(context, "", itemModel.getId(),"", itemModel.getName());

            }
        });

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change when rows shift.
        return position;
    }

    public class TypeHolder extends RecyclerView.ViewHolder {

        private TextView tv_hot_img, tv_item;
        private LinearLayout ll_item;

        public TypeHolder(View itemView) {
            super(itemView);
            tv_hot_img = itemView.findViewById(R.id.tv_hot_img);
            tv_item = itemView.findViewById(R.id.tv_item);
            ll_item = itemView.findViewById(R.id.ll_item);

        }
    }
}
