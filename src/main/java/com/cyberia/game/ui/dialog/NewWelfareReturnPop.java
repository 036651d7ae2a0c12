/*
 * Centered popup that lets the user tick gifts from a welfare bean and claim the ticked ones
 * together. k() finds the views, binds the buttons, then builds the list. checkedMap is the shared
 * selection state: the adapter reads it, taps on items flip it, and acceptGift turns it into a
 * comma-joined list of pack ids. That list goes to DataRequestUtil.receivelsb. Only a result of
 * "1" calls the listener and closes the popup.
 */
package com.cyberia.game.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewWelfareBean;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.OnCallBackListener;
import com.cyberia.game.ui.main.adapter.NewWelfareGiftAdapter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.ToastUtil;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;

public class NewWelfareReturnPop extends CenterPopupView implements View.OnClickListener {
    ImageView dismissImage;
    RecyclerView giftList;
    TextView descText,acceptText;
    /**
     * The map is keyed by position in the gift list. initList sets every entry to false, so
     * lookups by any valid position find a value.
     */
    HashMap<Integer, Boolean> checkedMap=  new HashMap<>();
    NewWelfareBean welfare ;
    NewWelfareGiftAdapter adapter;
    OnCallBackListener listener;
    public NewWelfareReturnPop(@NonNull Context context, NewWelfareBean welfare, OnCallBackListener listener) {
        super(context);
        this.welfare = welfare;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_new_welfare;
    }

    @Override
    protected void k() {
        super.k();
        // The order matters: initList uses giftList, which initView looks up, and initEvnet needs
        // the button fields set.
        initView();
        initEvnet();
        initList();
    }

    private void initEvnet(){
        dismissImage.setOnClickListener(this);
        acceptText.setOnClickListener(this);
    }

    private void initList(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        giftList.setLayoutManager(linearLayoutManager);
        for (int i = 0; i < welfare.getGift_list().size(); i++) {
            checkedMap.put(i,false);
        }
        // The adapter receives the same map instance that taps update, and updata hands it back
        // after every change.
        adapter = new NewWelfareGiftAdapter(welfare.getGift_list(),checkedMap);
        giftList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping an item flips its flag. For example, tapping position 2 twice leaves it
                // false again.
                if (checkedMap.get(position)){
                    checkedMap.put(position,false);
                }else{
                    checkedMap.put(position,true);
                }
                NewWelfareReturnPop.this.adapter.updata(checkedMap);
            }
        });
    }

    private void initView(){
        dismissImage = findViewById(R.id.img_dismiss);
        giftList = findViewById(R.id.rv);
        descText = findViewById(R.id.tv_desc);
        acceptText = findViewById(R.id.tv_accept);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(descText.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        // Only the first character of the layout's description is colored red. This relies on that
        // text having at least one character.
        spannableStringBuilder.setSpan(colorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descText.setText(spannableStringBuilder);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_dismiss:
                dismiss();
                break;
            case R.id.tv_accept:
                acceptGift();
                break;
        }
    }

    private void acceptGift() {
        StringBuilder stringBuilder = new StringBuilder();
        // Pack ids of checked gifts are joined in list order with commas. For example, checked
        // items with ids 11 and 15 give "11,15".
        for (int i = 0; i < welfare.getGift_list().size(); i++) {
            if (checkedMap.get(i)){
                if (!StringUtil.isEmpty(stringBuilder.toString())){
                    stringBuilder.append(",");
                }
                stringBuilder.append(welfare.getGift_list().get(i).getPackid());
            }
        }
        // With nothing checked, the popup shows a prompt and sends no request.
        if (TextUtils.isEmpty(stringBuilder)){
            ToastUtil.showToast("请选择要领取的游戏");
            return;
        }
        // The request is sent with "1" and the id list. Any result other than "1" leaves the popup
        // open with the selection intact.
        DataRequestUtil.getInstance(getContext()).receivelsb("1", stringBuilder.toString(), new FileCallBack() {
            @Override
            public void getCallBack(String s) {
                if (s.equals("1")){
                    listener.callBack("");
                    // On success the joined id string is shown as a short toast after the listener
                    // has been told.
                    ToastUitl.showShort(stringBuilder.toString());

                    dismiss();
                }
            }
        });
    }

}
