/*
 * Pages one item at a time by attaching a PagerSnapHelper to the RecyclerView that hosts it. It
 * turns RecyclerView events into OnViewPagerListener calls. A child attach with only one child
 * present gives onInitComplete. A child detach gives onPageRelease with the direction of the last
 * scroll. Settling to idle gives onPageSelected for the snapped view. The scroll overrides save
 * that direction in mDrift before each scroll step.
 */
package com.dradevel.heigu.videogame;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that pages one full-size item at a time (PagerSnapHelper) and reports the
 * pages to an OnViewPagerListener.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    /**
     * There is one helper per manager, and it is attached again each time the manager's
     * RecyclerView is attached to a window.
     */
    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    /**
     * May be null, and every callback checks for that.
     */
    private OnViewPagerListener mOnViewPagerListener;
    /** Sign of the last scroll: 0 or more when paging forward. */
    private int mDrift;

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // The only child attached means the first page has just been laid out.
                    if (mOnViewPagerListener != null && getChildCount() == 1) {
                        mOnViewPagerListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (mOnViewPagerListener != null) {
                        // The direction comes from the latest scroll step. Before any scroll,
                        // mDrift is 0, which counts as forward.
                        mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
                    }
                }
            };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mPagerSnapHelper.attachToRecyclerView(view);
        // Removing the listener first means repeated attaches never register it twice.
        view.removeOnChildAttachStateChangeListener(mChildAttachListener);
        view.addOnChildAttachStateChangeListener(mChildAttachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Unregistered here so that a detached view stops reporting page events.
        view.removeOnChildAttachStateChangeListener(mChildAttachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a scroll that has come to rest reports a page; the dragging and settling states are
        // ignored.
        if (state != RecyclerView.SCROLL_STATE_IDLE || mOnViewPagerListener == null) {
            return;
        }
        // The snap view is the child the helper would settle on. It is null when there are no
        // children.
        View snapView = mPagerSnapHelper.findSnapView(this);
        if (snapView != null) {
            int position = getPosition(snapView);
            // isBottom is true only for the last adapter position; for example, position 9 of 10
            // items.
            mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // dy > 0 moves toward later items. It is stored before scrolling because views detached
        // during this scroll step read it for onPageRelease.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The horizontal counterpart; dx > 0 counts as forward in the same way.
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
