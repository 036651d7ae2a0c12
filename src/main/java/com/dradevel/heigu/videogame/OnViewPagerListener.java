package com.dradevel.heigu.videogame;

/**
 * Page events of a ViewPagerLayoutManager.
 */
public interface OnViewPagerListener {

    /** The first page has been laid out. */
    void onInitComplete();

    /** A page has left the screen; isNext is true when paging forward. */
    void onPageRelease(boolean isNext, int position);

    /** Paging has settled on a page; isBottom is true for the last one. */
    void onPageSelected(int position, boolean isBottom);
}
