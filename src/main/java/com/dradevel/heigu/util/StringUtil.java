/*
 * Formatting helpers for file sizes, decimals and rounded percentages, a blank-string test, and a
 * helper that sets a GridView's height from its item count so that it shows fully inside a
 * ScrollView.
 */
package com.dradevel.heigu.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 字符串、数字格式化等工具
 */
public class StringUtil {

    /**
     * 文件大小格式化，如 1.50MB
     */
    public static String formatFileSize(long size) {
        // Zero and negative sizes both give 0B.
        if (size <= 0) return "0B";
        DecimalFormat df = new DecimalFormat("0.00");
        // Sizes under 1024 are shown as whole bytes. Larger sizes step by 1024 and keep two
        // decimals; for example, 1572864 gives 1.50MB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }

    /**
     * 数字字符串保留至多两位小数，去掉末尾的 0，如 "3.4999998" -> "3.5"，"5.0" -> "5"
     */
    public static String getSingleDouble2(String value) {
        try {
            // HALF_UP rounding works on the exact decimal value; for example, "2.345" gives 2.35.
            // A null or non-numeric value is returned unchanged.
            BigDecimal bd = new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP);
            return new DecimalFormat("0.##").format(bd);
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * 百分比四舍五入为整数（用作进度条进度），非数字时为 0
     */
    public static int getSingleDouble4(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return 0;
        // Math.round rounds halves upward; for example, 49.5 gives 50 and -0.5 gives 0.
        return (int) Math.round(value);
    }

    /**
     * null 或只有空白时为 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 按条目数重新计算 GridView 高度，使其在 ScrollView 中完整显示
     *
     * @param gridView GridView
     * @param count    条目数
     */
    public static void setGridViewHeightBasedOnChildren(GridView gridView, int count) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) return;
        int numColumns = gridView.getNumColumns() > 0 ? gridView.getNumColumns() : 1;
        // Ceiling division; for example, 7 items in 3 columns make 3 rows.
        int rows = (count + numColumns - 1) / numColumns;
        int totalHeight = 0;
        if (rows > 0 && adapter.getCount() > 0) {
            // Only the first item is measured, and every row is taken to be that tall.
            View item = adapter.getView(0, null, gridView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Spacing goes only between rows, so there are rows - 1 gaps.
            totalHeight = item.getMeasuredHeight() * rows + gridView.getVerticalSpacing() * (rows - 1);
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        if (params == null) return;
        params.height = totalHeight + gridView.getPaddingTop() + gridView.getPaddingBottom();
        gridView.setLayoutParams(params);
    }
}
