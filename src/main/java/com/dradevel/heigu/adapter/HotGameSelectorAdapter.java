/*
 * Backs a list of game tags in which rows are marked selected, keeping one Boolean per row in
 * isClicks alongside modelList. addData or addAllData replaces the rows and rebuilds isClicks, and
 * addData can preselect the tag with a matching id. setDate stores a separate id that getView also
 * marks as selected until the next tap. With a listener set, a tap makes that row the only true
 * entry, clears the stored id, redraws and passes the flag list to the listener.
 */
package com.dradevel.heigu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.base.BaseAdapter;
import com.dradevel.heigu.bean.FenLeiBean;
import com.dradevel.heigu.util.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class HotGameSelectorAdapter extends BaseAdapter {
    private List<FenLeiBean.GameTagsBean> modelList = new ArrayList<>();
    /**
     * Parallel to modelList, so index i says whether row i is selected; only addData or addAllData
     * creates it, so one of them must run before getView or removeItem.
     */
    private List<Boolean> isClicks;
    private HotGameSelectorAdapter.setOnItemClickListener mOnItemClickListener = null;
    public HotGameSelectorAdapter(Context context) {
        super(context);
    }

    /**
     * Set this before rows are bound, because getView attaches the tap handler only when the
     * listener is non-null.
     */
    public void setOnItemClickLitener(HotGameSelectorAdapter.setOnItemClickListener mOnItemClickListener)
    {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Removes the row from both lists so modelList and isClicks keep matching indexes.
     */
    @Override
    public void removeItem(int index) {
        super.removeItem(index);
        modelList.remove(index);
        isClicks.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Empties modelList but leaves isClicks as it was; both add methods rebuild isClicks right
     * after calling this.
     */
    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows and preselects those whose id equals the given id, with nothing
     * preselected when id is null or empty; for tag ids x, y, z and id y, isClicks becomes false,
     * true, false.
     */
    public void addData(List<FenLeiBean.GameTagsBean> addList,String id){
        clearData();
        modelList.addAll(addList);
        isClicks = new ArrayList<>();
        for (int i = 0; i < modelList.size(); i++) {
            if (!TextUtils.isEmpty(id)){
                if (modelList.get(i).getId().equals(id)){
                    isClicks.add(true);
                }else{
                    isClicks.add(false);
                }
            }else{
                isClicks.add(false);
            }
        }
        notifyDataSetChanged();
    }

    public void addAllData(List<FenLeiBean.GameTagsBean> addList){
        clearData();
        modelList.addAll(addList);
        isClicks = new ArrayList<>();
        for (int i = 0; i < modelList.size(); i++) {
            isClicks.add(false);
        }
        notifyDataSetChanged();
    }

  /**
   * Set by setDate and reset by each tap; getView checks it after isClicks.
   */
  String  id="";
    public void setDate(String id) {
        this.id=id;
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_gametop, null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        if (isClicks.get(position)) {
            holder.tv_game_name.setSelected(true);
        }else{
            holder.tv_game_name.setSelected(false);
        }
        FenLeiBean.GameTagsBean prData = modelList.get(position);
        holder.tv_game_name.setText(prData.getName());
        // This id can only add a selection. A tap clears it, so only the tapped item then shows
        // as selected.
        if (id.equals(prData.getId())){
            holder.tv_game_name.setSelected(true);
        }

        if(mOnItemClickListener != null){
            holder.tv_game_name.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Resetting every flag before setting this position leaves exactly one true
                    // entry.
                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i,false);
                        holder.tv_game_name.setSelected(false);
                    }
                    isClicks.set(position,true);
                    HotGameSelectorAdapter.this.id = "";
                    notifyDataSetChanged();
                    // The listener gets the adapter's own isClicks list, not a copy.
                    mOnItemClickListener.onItemClick(isClicks);
                }
            });
        }
        return convertView;
    }
    public interface setOnItemClickListener{
        void onItemClick(List<Boolean> isClicks);
    }

    /**
     * Caches the name view and is stored as the row's tag, so recycled rows skip findViewById.
     */
    class Holder {

        private TextView tv_game_name;

        void initView(View view) {
            tv_game_name = view.findViewById(R.id.tv_game_name);
        }

    }
}
