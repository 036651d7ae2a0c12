/*
 * Centered popup that lists returning-user gifts from an OldUserRegressionBean and claims the ones
 * the user selects. k() finds the views, binds the close and accept buttons, then builds the list.
 * Unlike a whole-row tap, selection changes only when the check image inside a row is clicked.
 * Those clicks flip entries in checkedMap, which the adapter shares. acceptGift joins the pack ids
 * of checked gifts and sends them with the bean's day through DataRequestUtil.receive. The
 * FileCallBack fires only on a result of "1".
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.OldUserRegressionBean;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.ui.main.adapter.OldUserReturnGiftAdapter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.ToastUtil;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;

public class OldUserReturnPop extends CenterPopupView implements View.OnClickListener {
    ImageView dismissImage;
    RecyclerView giftList;
    TextView descText,acceptText;
    /**
     * Selection flags are keyed by gift position. initList fills every position with false before
     * the adapter first reads the map.
     */
    HashMap<Integer, Boolean> checkedMap=  new HashMap<>();
    OldUserRegressionBean regressionBean ;
    OldUserReturnGiftAdapter adapter;

    FileCallBack callback;
    public OldUserReturnPop(@NonNull Context context, OldUserRegressionBean regressionBean, FileCallBack callback) {
        super(context);
        this.regressionBean = regressionBean;
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_old_user_return;
    }

    @Override
    protected void k() {
        super.k();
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
        // The keys run from 0 to size minus 1, matching the adapter positions used in the
        // child-click handler and in acceptGift.
        for (int i = 0; i < regressionBean.getGift_list().size(); i++) {
            checkedMap.put(i,false);
        }
        adapter = new OldUserReturnGiftAdapter(regressionBean.getGift_list(),checkedMap);
        giftList.setAdapter(adapter);
        // The child click listener below only receives clicks for view ids registered here, so
        // without this line tapping the check image would do nothing.
        adapter.addChildClickViewIds(R.id.img_check);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.img_check) {
                    // Each click on a check image flips that row's flag, and the adapter is then
                    // given the updated map to redraw. For example, position 0 goes from false to
                    // true.
                    if (checkedMap.get(position)) {
                        checkedMap.put(position, false);
                    } else {
                        checkedMap.put(position, true);
                    }
                    OldUserReturnPop.this.adapter.updata(checkedMap);
                }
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
        // Only the first character of the layout's description text turns red, which needs that
        // text to be non-empty.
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
        // Checked gifts are joined in list order with commas. For example, checked ids 3 and 8
        // give "3,8". An empty selection stops before any request with a prompt.
        for (int i = 0; i < regressionBean.getGift_list().size(); i++) {
            if (checkedMap.get(i)){
                if (!StringUtil.isEmpty(stringBuilder.toString())){
                    stringBuilder.append(",");
                }
                stringBuilder.append(regressionBean.getGift_list().get(i).getPackid());
            }
        }
        if (TextUtils.isEmpty(stringBuilder)){
            ToastUtil.showToast("请选择要领取的游戏");
            return;
        }
        // Unlike the welfare popup, the first argument is the bean's day rather than a fixed
        // value. Results other than "1" leave the popup open.
        DataRequestUtil.getInstance(getContext()).receive(regressionBean.getDay(), stringBuilder.toString(), new FileCallBack() {
            @Override
            public void getCallBack(String s) {
                if (s.equals("1")){
                    // The caller is told before the popup closes. It receives an empty string, not
                    // the result.
                    callback.getCallBack("");
                    dismiss();
                }
            }
        });
    }

}
