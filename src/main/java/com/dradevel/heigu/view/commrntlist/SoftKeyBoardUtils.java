/*
 * Detects the soft keyboard being shown or hidden by comparing the decor view's visible frame
 * height on each global layout pass. The constructor registers the layout listener at once, and
 * setListener then attaches the callback. The first pass only records the height. A later change
 * of more than 200 pixels calls keyBoardShow or keyBoardHide with the size of the change and
 * stores the new height. Smaller changes are ignored without updating the stored height. release
 * removes the layout listener.
 */
package com.dradevel.heigu.view.commrntlist;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardUtils {

    private View rootView;
    /**
     * 0 means no height has been recorded yet. The first layout pass fills it in.
     */
    int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    // 软键盘显示／隐藏的回调接口
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public SoftKeyBoardUtils(Activity activity) {

        // 获取根节点DecorView
        rootView = activity.getWindow().getDecorView();
        // 给DecorView添加全局布局监听
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 获取当前根视图在屏幕上显示的大小
                        Rect r = new Rect();
                        rootView.getWindowVisibleDisplayFrame(r);
                        int visibleHeight = r.height();

                        // 首次回调时只记录可见高度
                        if (rootViewVisibleHeight == 0) {
                            rootViewVisibleHeight = visibleHeight;

                            return;
                        }

                        // 根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没有改变
                        if (rootViewVisibleHeight == visibleHeight) {
                            return;
                        }

                        // 根视图显示高度变小超过200，可以看作软键盘显示了
                        if (rootViewVisibleHeight - visibleHeight > 200) {
                            // The callback can still be null here, because the listener is
                            // registered in the constructor before setListener sets it.
                            if (onSoftKeyBoardChangeListener != null) {
                                onSoftKeyBoardChangeListener
                                        .keyBoardShow(rootViewVisibleHeight
                                                - visibleHeight);
                            }
                            // For example, a visible height of 2200 followed by 1400 calls
                            // keyBoardShow(800) and stores 1400. A later 2200 then calls
                            // keyBoardHide(800).
                            rootViewVisibleHeight = visibleHeight;

                            return;
                        }

                        // 根视图显示高度变大超过200，可以看作软键盘隐藏了
                        if (visibleHeight - rootViewVisibleHeight > 200) {
                            if (onSoftKeyBoardChangeListener != null) {
                                onSoftKeyBoardChangeListener
                                        .keyBoardHide(visibleHeight
                                                - rootViewVisibleHeight);

                            }
                            rootViewVisibleHeight = visibleHeight;

                            return;
                        }
                    }
                });
    }

    private void setOnSoftKeyBoardChangeListener(
            OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    /**
     * 提供外部调用的方法
     */
    public static SoftKeyBoardUtils setListener(Activity act,
                                   OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardUtils softKeyBoardListener = new SoftKeyBoardUtils(act);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
        return softKeyBoardListener;
    }

    /**
     * Takes the layout listener off the decor view again.
     */
    public void release() {
        // The fragment calls this from onDestroyView so the decor view stops invoking callbacks
        // that write to its destroyed views.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

}
