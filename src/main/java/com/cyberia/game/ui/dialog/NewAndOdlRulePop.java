/*
 * Centered popup that explains one of two rule sets, chosen by type. type "1" highlights phrases
 * in the new-user text and makes it visible. Any other value highlights the old-user text instead.
 * Highlighting hands the text already set in the layout, plus a list of phrases, to
 * StringUtil.matcherSearchText. Tapping the cancel area dismisses the popup.
 */
package com.cyberia.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

public class NewAndOdlRulePop extends CenterPopupView {
    /**
     * The default "1" is always overwritten by the constructor argument, so a null type falls
     * through to the old-user branch.
     */
    private String type = "1";
    public NewAndOdlRulePop(@NonNull Context context,String type) {
        super(context);
        this.type = type;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_new_and_old;
    }

    @Override
    protected void k() {
        super.k();
        LinearLayout linearLayout = findViewById(R.id.ll_cancel);
        TextView old = findViewById(R.id.tv_old);
        TextView news = findViewById(R.id.tv_new);
        if("1".equals(type)){
            List<String> list1 = new ArrayList<>();
            list1.add("新用户仅注册7日");
            list1.add("需要分三天领取");
            list1.add("活动结束后未领取的金币、648充值卡、代金券等福利失效");
            // The phrases are matched against the text the layout already put in this view. The
            // returned text replaces it, so wording changed in the layout must also be changed
            // here.
            news.setText(StringUtil.matcherSearchText(getContext(), news.getText().toString(), list1));
            news.setVisibility(View.VISIBLE);
        }else{
            List<String> list2 = new ArrayList<>();
            list2.add("玩家进入活动页面视为活动开启");
            list2.add("3日后活动结束");
            list2.add("任务需要在当日礼包开启之后再去完成才能生效");
            list2.add("动结束后未完成的礼包将会过期");
            list2.add("奖励将保留48小时");
            list2.add("任务完成后的礼包需手动领取");
            list2.add("累计充值仅计算现金充值");
            // Only one of the two text views is made visible, which leaves the other branch's view
            // in whatever visibility the layout gives it.
            old.setText(StringUtil.matcherSearchText(getContext(), old.getText().toString(), list2));
            old.setVisibility(View.VISIBLE);
        }

        linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected void l() {
        super.l();
    }

    @Override
    protected void m() {
        super.m();
    }
}
