/*
 * Shows an adapter's items as one row of cells laid left to right, scrolled sideways by a finger
 * and clicked by a tap. A data change or a new adapter only raises dataChanged and asks for
 * layout. The next onMeasure or onLayout then rebuilds every cell through fillCells and sizes them
 * with measureCells, which also totals contentWidth. positionCells uses that total to clamp the
 * scroll offsetX and place the cells, both during layout and on each scroll step from the gesture
 * detector. Taps go from the detector to clickChildAt, which reports the cell under the finger
 * through performItemClick.
 */
package com.app.iron.robot.photo.editor.superhero.photoeditor;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A single row of adapter cells, laid out left to right and scrolled sideways with a finger.
 * All cells are created again on each data change, so it suits short lists only.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    /**
     * The adapter carries dataObserver while it is set here; setAdapter moves the observer from
     * the old adapter to the new one.
     */
    private ListAdapter adapter;
    /**
     * Starts true so the first measure builds the cells; only fillCells clears it.
     */
    private boolean dataChanged = true;
    /**
     * Pixels scrolled from the left edge; after positionCells it lies between 0 and contentWidth
     * minus the view width, or is 0 when the content is narrower.
     */
    private int offsetX = 0;
    /**
     * Sum of the measured cell widths from the last measureCells, which is the scroll range's
     * upper end.
     */
    private int contentWidth = 0;
    private final GestureDetector gestureDetector;

    /**
     * Both callbacks only mark the cells stale; the rebuild itself waits for the measure or layout
     * pass that requestLayout brings.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            HorizontalListView.this.dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain OnGestureListener has no double-tap handling, so every tap reports on UP.
        this.gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap becomes an item click only if it lands inside a cell.
                return clickChildAt(e.getX(), e.getY());
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so a finger moving from 300 to
                // 280 gives 20 and raises offsetX by 20, shifting the cells left.
                HorizontalListView.this.offsetX += Math.round(distanceX);
                // Scrolling moves the cells directly instead of requesting a new layout pass.
                positionCells();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Returning false leaves flings unhandled, so the row stops as soon as the finger
                // lifts.
                return false;
            }
        });
        // With long press off, a long hold followed by a lift still ends in onSingleTapUp instead
        // of being taken as a long press.
        this.gestureDetector.setIsLongpressEnabled(false);
    }

    @Override
    public ListAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.dataObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(this.dataObserver);
        }
        // A new adapter starts scrolled to its first cell.
        this.offsetX = 0;
        this.dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // Selection is not supported: there is never a selected view, and setSelection does
        // nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    // Replaces all cells with fresh views from the adapter.
    private void fillCells() {
        // The InLayout forms change children without requesting another layout, since this runs
        // inside onMeasure or onLayout.
        removeAllViewsInLayout();
        // A null adapter gives zero cells and an empty row.
        int count = this.adapter == null ? 0 : this.adapter.getCount();
        for (int i = 0; i < count; i++) {
            // convertView is always null, so each cell is a fresh view and none are recycled.
            View child = this.adapter.getView(i, null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The final true keeps this addition from requesting another layout pass.
            addViewInLayout(child, -1, params, true);
        }
        this.dataChanged = false;
    }

    // Measures each cell from its own LayoutParams, never taller than maxHeight (negative: no limit).
    private int measureCells(int maxHeight) {
        int tallest = 0;
        // Reset here because the loop below adds each cell's width afresh.
        this.contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // A fixed width is kept exactly; any other width is measured with no limit, so a cell
            // takes its natural width and the row can scroll past the view's edge.
            int widthSpec = params.width >= 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpec;
            if (params.height >= 0) {
                // For a fixed height of 120 and maxHeight 80 the cell gets exactly 80; with
                // maxHeight -1 it gets 120.
                int h = maxHeight < 0 ? params.height : Math.min(params.height, maxHeight);
                heightSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            } else if (maxHeight < 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                // MATCH_PARENT fills maxHeight exactly, while WRAP_CONTENT may take up to it.
                int heightMode = params.height == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
                heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, heightMode);
            }
            child.measure(widthSpec, heightSpec);
            this.contentWidth += child.getMeasuredWidth();
            tallest = Math.max(tallest, child.getMeasuredHeight());
        }
        return tallest;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rebuilding first lets the measurement below see the current cells.
        if (this.dataChanged) {
            fillCells();
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // An unspecified parent height is passed on as -1, meaning no height limit for the cells.
        int tallest = measureCells(heightMode == MeasureSpec.UNSPECIFIED ? -1 : heightSize);
        // With AT_MOST 100 and a tallest cell of 140 the row is 100 high; EXACTLY takes the given
        // size and UNSPECIFIED takes the tallest cell.
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : heightMode == MeasureSpec.AT_MOST ? Math.min(tallest, heightSize) : tallest;
        // The width is simply what the parent offers and does not depend on contentWidth.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Data can change between measure and layout; the cells are then rebuilt and measured
        // against the height this layout actually gives.
        if (this.dataChanged) {
            fillCells();
            measureCells(bottom - top);
        }
        positionCells();
    }

    // Clamps the offset to the content and places the cells side by side from -offsetX.
    private void positionCells() {
        // With contentWidth 500 and width 320 the offset is kept within 0 to 180; with content 200
        // wide the upper bound is -120 and max makes the offset 0.
        this.offsetX = Math.max(0, Math.min(this.offsetX, this.contentWidth - getWidth()));
        int x = -this.offsetX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each cell is top-aligned at y 0 and keeps its measured height.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        invalidate();
    }

    private boolean clickChildAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Cell bounds are in this view's coordinates, which match the event's; right and
            // bottom are exclusive, and the first cell that contains the point wins.
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                // The child index is used as the adapter position because fillCells adds cells in
                // adapter order.
                performItemClick(child, i, this.adapter.getItemId(i));
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every event, even ones a clickable cell consumes.
        this.gestureDetector.onTouchEvent(event);
        // Children still get the event, so clickable cells keep working alongside the detector.
        super.dispatchTouchEvent(event);
        // Returning true even when no child handled the down keeps the rest of the gesture coming
        // to this view.
        return true;
    }
}
