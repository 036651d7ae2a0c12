/*
 * Shows a game's screenshots in a RecyclerView, loading each image's medium-size URL with the
 * banner placeholder. A tap on any image opens the photo viewer with the whole list and the tapped
 * index. Items are appended with addData or addAllData and removed with clearData, and each call
 * rebinds the whole list.
 */
package com.dradevel.heigu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.PhotosShowActivity;
import com.dradevel.heigu.bean.GameDetailsBean;
import com.dradevel.heigu.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends RecyclerView.Adapter<PicAdapter.TypeHolder> {

    private Context context;
    private List<GameDetailsBean.GameDetailBean.ImgsBean> modelList = new ArrayList<>();

    public PicAdapter(Context context) {
        this.context = context;
    }

    public void addData(List<GameDetailsBean.GameDetailBean.ImgsBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAllData(List<GameDetailsBean.GameDetailBean.ImgsBean> list) {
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
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_pic, parent, false);
        return new TypeHolder(inflate);
    }


    @Override
    public void onBindViewHolder(TypeHolder holder, final int position) {

        final GameDetailsBean.GameDetailBean.ImgsBean itemModel = modelList.get(position);
        // The image is stretched to fill its view (FITXY), and the banner mipmap is shown while
        // loading or on failure.
        ImageLoaderUtils.displayFITXY(context, holder.image_cover, itemModel.getMedium(), R.mipmap.zhan_banner);
        holder.rl_ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from bind time, and the list handed over is the adapter's own
                // modelList, so the viewer receives every image and starts at the one tapped.
                PhotosShowActivity.startAction(context, position, modelList, "");
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change when rows shift.
        return position;
    }

    public class TypeHolder extends RecyclerView.ViewHolder {
        private ImageView image_cover;
        private RelativeLayout rl_ck;

        public TypeHolder(View itemView) {
            super(itemView);
            image_cover = itemView.findViewById(R.id.image_cover);
            rl_ck = itemView.findViewById(R.id.rl_ck);

        }
    }
}
