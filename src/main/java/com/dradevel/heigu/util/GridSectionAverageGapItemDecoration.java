/*
 * Offsets grid items so that each run of items between full-width headers gets equal gaps and
 * equal column widths. For each item it finds its section's bounds by scanning span sizes. It then
 * works out the column and row within the section and splits the horizontal space evenly.
 */
package com.dradevel.heigu.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 带分组头的网格间距：占满一行的项（分组头）不加间距；每组内的项之间横向、纵向间距相等，
 * 组的左右两边和首行上方、末行下方留出边距，且每列宽度相同。参数单位为 dp。
 */
public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {

    private final int gapHorizontal;
    private final int gapVertical;
    private final int sectionEdgeHPadding;
    private final int sectionEdgeVPadding;

    public GridSectionAverageGapItemDecoration(int gapHorizontalDp, int gapVerticalDp,
                                               int sectionEdgeHPaddingDp, int sectionEdgeVPaddingDp) {
        this.gapHorizontal = DisplayUtil.dip2px(gapHorizontalDp);
        this.gapVertical = DisplayUtil.dip2px(gapVerticalDp);
        this.sectionEdgeHPadding = DisplayUtil.dip2px(sectionEdgeHPaddingDp);
        this.sectionEdgeVPadding = DisplayUtil.dip2px(sectionEdgeVPaddingDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Resets first, so non-grid managers, detached views and headers all get zero offsets.
        outRect.set(0, 0, 0, 0);
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) return;
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = manager.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        if (lookup.getSpanSize(position) >= spanCount) return; // 分组头

        // 本组的起止位置：向前、向后找到分组头为止
        int itemCount = state.getItemCount();
        int start = position;
        while (start > 0 && lookup.getSpanSize(start - 1) < spanCount) start--;
        int end = position;
        while (end + 1 < itemCount && lookup.getSpanSize(end + 1) < spanCount) end++;

        // Column and row come from the index within the section, so every section starts at column
        // 0, row 0.
        int index = position - start;
        int column = index % spanCount;
        int row = index / spanCount;
        int lastRow = (end - start) / spanCount;

        // 每项分到的横向总间距相同，所以各列等宽
        float each = (2f * sectionEdgeHPadding + (spanCount - 1) * gapHorizontal) / spanCount;
        float left = sectionEdgeHPadding + column * (gapHorizontal - each);
        outRect.left = Math.round(left);
        outRect.right = Math.round(each - left);
        // Top padding goes only on the section's first row, and later rows get gapVertical above
        // them. Bottom padding goes only on its last row.
        outRect.top = row == 0 ? sectionEdgeVPadding : gapVertical;
        outRect.bottom = row == lastRow ? sectionEdgeVPadding : 0;
    }
}
