/*
 * Sets per-item offsets for a RecyclerView so that items get even gaps between them and separate
 * padding along the list edges. getItemOffsets picks a strategy from the layout manager and its
 * orientation. Single-span grids are handled as linear lists, multi-span grids go to the grid
 * methods, and staggered layouts get no offsets of their own. Every strategy works from the item's
 * adapter position, the adapter's item count and the spacing and padding fields, which the caller
 * sets beforehand.
 */
package com.quararo.androidx.basicframe.view.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Item分割线
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * item间隔
     */
    public int spacing;

    /**
     * Vertical gap placed above every item except those in the first row.
     */
    public int rowSpacing;
    /**
     * 边界间隔
     */
    public int leftPadding;
    /**
     * Edge paddings are applied only on the sides that face the list's edges; inner sides use
     * spacing or rowSpacing instead.
     */
    public int rightPadding;
    public int topPadding;
    public int bottomPadding;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // super leaves all offsets at zero, which is what staggered layouts and unmatched
        // orientations end up with.
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Reads the count from the adapter, so an adapter must be attached whenever offsets are
        // computed.
        int itemCount = parent.getAdapter().getItemCount();
        // GridLayoutManager is tested first because it is a subclass of LinearLayoutManager and
        // would otherwise match the linear branch.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = manager.getSpanCount();
            if (RecyclerView.VERTICAL == manager.getOrientation()) {
                if (spanCount == 1) {
                    applyVerticalLinearOffsets(outRect, position, itemCount);
                } else {
                    applyVerticalGridOffsets(outRect, position, itemCount, spanCount);
                }
            } else if (manager.getOrientation() == RecyclerView.HORIZONTAL) {
                if (spanCount == 1) {
                    applyHorizontalLinearOffsets(outRect, position, itemCount);
                } else {
                    applyHorizontalGridOffsets(outRect, position, itemCount, spanCount);
                }
            }
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
            if (RecyclerView.VERTICAL == manager.getOrientation()) {
                applyVerticalLinearOffsets(outRect, position, itemCount);
            } else if (manager.getOrientation() == RecyclerView.HORIZONTAL) {
                applyHorizontalLinearOffsets(outRect, position, itemCount);
            }
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {

        }
    }

    public final void applyHorizontalLinearOffsets(Rect outRect, int position, int itemCount) {
        if (position == 0) {
            // Each side of a gap takes spacing / 2, so two neighbours add up to the full gap; an
            // odd spacing such as 7 gives 3 + 3 = 6 px.
            outRect.set(leftPadding, topPadding, spacing / 2, bottomPadding);
        } else if (position == itemCount - 1) {
            outRect.set(spacing / 2, topPadding, rightPadding, bottomPadding);
        } else {
            outRect.set(spacing / 2, topPadding, spacing / 2, bottomPadding);
        }
    }

    public final void applyVerticalLinearOffsets(Rect outRect, int position, int itemCount) {
        if (position == 0) {
            // The first-item case is checked first, so a one-item list gets topPadding but no
            // bottomPadding.
            outRect.set(leftPadding, topPadding, rightPadding, 0);
        } else if (position == itemCount - 1) {
            outRect.set(leftPadding, rowSpacing, rightPadding, bottomPadding);
        } else {
            outRect.set(leftPadding, rowSpacing, rightPadding, 0);
        }
    }

    /**
     * 水平数据偏移
     */
    public final void applyHorizontalGridOffsets(Rect outRect, int position, int itemCount, int spanCount) {
        // In a horizontal grid the spans are rows, so position / spanCount gives the item's column
        // (rowStep here) and the remainder places it within that column.
        int colCount = spanCount;
        // Counts columns, rounding up: 7 items at 3 per column make 3 columns, so position 6 falls
        // in the last one and gets rightPadding.
        int rowCount = itemCount / colCount + (itemCount % colCount == 0 ? 0 : 1);
        int rowStep = position / colCount;
        // With spanCount 3, positions 0, 1 and 2 give 1, 2 and 0: 1 marks the top cell, 0 the
        // bottom cell, and any other value a middle cell.
        int columnStep = (position + 1) % colCount;
        if (columnStep == 1) {
            outRect.set(rowStep == 0 ? leftPadding : spacing / 2,
                    topPadding,
                    rowStep == rowCount - 1 ? rightPadding : spacing / 2,
                    0);
        } else if (columnStep == 0) {
            outRect.set(rowStep == 0 ? leftPadding : spacing / 2,
                    rowSpacing,
                    rowStep == rowCount - 1 ? rightPadding : spacing / 2,
                    bottomPadding);
        } else {
            outRect.set(rowStep == 0 ? leftPadding : spacing / 2,
                    rowSpacing,
                    rowStep == rowCount - 1 ? rightPadding : spacing / 2,
                    0);
        }
    }

    /**
     * 垂直数据偏移
     */
    public final void applyVerticalGridOffsets(Rect outRect, int position, int itemCount, int spanCount) {
        int colCount = spanCount;
        // The total horizontal offset one row must carry; sharing it equally means every column
        // loses the same width.
        int widthPx = leftPadding + rightPadding + spacing * (colCount - 1);
        int itemWidth = widthPx / colCount;
        int rowCount = itemCount / colCount + (itemCount % colCount == 0 ? 0 : 1);
        int rowStep = position / colCount;
        int columnStep = position % colCount;

        // The left offset steps evenly across the columns, from leftPadding to itemWidth -
        // rightPadding. With both paddings at 20, spacing 10 and 3 columns, itemWidth is 20 and
        // the step is -10, so the columns get left/right offsets of 20/0, 10/10 and 0/20, and each
        // inner gap comes to 10.
        int left = ((columnStep + 1 - 1) * (((itemWidth - rightPadding) - leftPadding) / (colCount - 1))) + leftPadding;
        int right = itemWidth - left;
        // The first row gets topPadding on top, later rows get rowSpacing, and the last row also
        // gets bottomPadding below.
        if (rowStep == 0) {
            outRect.set(left, topPadding, right, 0);
        } else if (rowStep == rowCount - 1) {
            outRect.set(left, rowSpacing, right, bottomPadding);
        } else {
            outRect.set(left, rowSpacing, right, 0);
        }
    }
}
