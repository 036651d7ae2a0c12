/*
 * Stand-in for the LoadingLayout library (ezy.ui.layout.LoadingLayout), which no package
 * registry serves: a FrameLayout that wraps its content and switches between the content and
 * plain empty and error views built in code. Only the members the app calls.
 */
package ezy.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {

    private TextView emptyView;
    private TextView errorView;

    private String emptyText = "暂无数据";
    private int emptyImage;
    private OnClickListener retryListener;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 显示内容（布局中包裹的子 View） */
    public void showContent() {
        show(null);
    }

    /** 显示空数据页 */
    public void showEmpty() {
        if (emptyView == null) {
            emptyView = createTextView();
            addView(emptyView);
        }
        emptyView.setText(emptyText);
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, emptyImage, 0, 0);
        show(emptyView);
    }

    /** 显示错误页，点击后回调重试监听 */
    public void showError() {
        if (errorView == null) {
            errorView = createTextView();
            errorView.setText("加载失败，点击重试");
            // In this stub a tap anywhere on the error text calls the retry listener, and the
            // error text cannot be changed. In the library, the listener sits on a retry button
            // inside the error layout it inflates.
            errorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryListener != null) retryListener.onClick(v);
                }
            });
            addView(errorView);
        }
        show(errorView);
    }

    public void setRetryListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void setEmptyText(String text) {
        emptyText = text;
        if (emptyView != null) emptyView.setText(text);
    }

    public void setEmptyImage(int resId) {
        emptyImage = resId;
        if (emptyView != null) emptyView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    private TextView createTextView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setCompoundDrawablePadding((int) (12 * getResources().getDisplayMetrics().density));
        return textView;
    }

    /**
     * 只显示 target；target 为 null 时显示内容，隐藏各状态页
     */
    private void show(View target) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == emptyView || child == errorView;
            boolean visible = target == null ? !isState : child == target;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
