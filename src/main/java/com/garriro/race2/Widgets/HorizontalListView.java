/*
 * Shows an adapter's items as one horizontal row, with one child per item placed in onLayout
 * shifted by scrollOffset. Dragging, setSelection and data changes only update state and request a
 * layout; onLayout then rebinds children when needed, measures them, applies a pending selection
 * and positions them. Taps are matched to a child by x and reported with that child's index as the
 * position.
 */
package com.garriro.race2.Widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays the adapter's items out left to right at the list's height and scrolls them sideways by
 * dragging. setScroll(false) keeps the row in place, so only setSelection moves it. A tap on an
 * item goes to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	private boolean scrollEnabled = true;
	// 第一项左边缘起的滚动距离(像素)
	private int scrollOffset = 0;
	private int selection = 0;
	// Set by setSelection; the next layout scrolls that item to the left edge.
	private boolean selectionPending = false;
	private boolean dataChanged = false;
	private GestureDetector gesture;

	/**
	 * Any change marks every child for rebinding at the next layout.
	 */
	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event lets the detector go on to report scrolls and taps for
				// this gesture.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (scrollEnabled) {
					// dx is the distance since the previous event and is positive when the finger
					// moves left, so the row follows the finger.
					scrollTo((int) (scrollOffset + dx));
				}
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Child i is item i, since onLayout adds one child per item in adapter order.
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						performItemClick(child, i, adapter.getItemId(i));
						break;
					}
				}
				return true;
			}
		});
	}

	/**
	 * false fixes the row: dragging no longer moves it.
	 */
	public void setScroll(boolean scroll) {
		this.scrollEnabled = scroll;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// Children are dropped at once, so the next layout builds them all from the new adapter,
		// scrolled back to the start.
		removeAllViewsInLayout();
		scrollOffset = 0;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return getChildAt(selection);
	}

	@Override
	public void setSelection(int position) {
		selection = position;
		selectionPending = true;
		requestLayout();
	}

	@Override
	public int getSelectedItemPosition() {
		return selection;
	}

	private void scrollTo(int offset) {
		int max = 0;
		if (getChildCount() > 0) {
			// The last child's right edge plus the current offset is the full row width. A 1000 px
			// row in a 400 px view allows offsets 0 to 600; a row narrower than the view cannot
			// scroll.
			max = Math.max(0, getChildAt(getChildCount() - 1).getRight() + scrollOffset - getWidth());
		}
		scrollOffset = Math.max(0, Math.min(offset, max));
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (adapter == null) {
			return;
		}
		int height = bottom - top;
		// Every item gets a child; a changed data set rebinds each one through getView.
		if (dataChanged || getChildCount() != adapter.getCount()) {
			dataChanged = false;
			View[] old = new View[getChildCount()];
			for (int i = 0; i < old.length; i++) {
				old[i] = getChildAt(i);
			}
			removeAllViewsInLayout();
			for (int i = 0; i < adapter.getCount(); i++) {
				// Old children are handed back to getView as convert views, by index.
				View child = adapter.getView(i, i < old.length ? old[i] : null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, params, true);
			}
		}
		int x = 0;
		int[] lefts = new int[getChildCount()];
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = child.getLayoutParams();
			// A fixed width is kept; otherwise a child may take up to the list's width. Every
			// child is exactly as high as the list.
			int widthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.AT_MOST);
			child.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			lefts[i] = x;
			x += child.getMeasuredWidth();
		}
		if (selectionPending && selection >= 0 && selection < lefts.length) {
			selectionPending = false;
			// Clamped so the end of the row never leaves blank space: a left of 900 in a 1000 px
			// row and a 400 px view scrolls to 600. An out-of-range selection stays pending.
			scrollOffset = Math.max(0, Math.min(lefts[selection], x - (right - left)));
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(lefts[i] - scrollOffset, 0, lefts[i] - scrollOffset + child.getMeasuredWidth(), height);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children get the event first, but the detector's answer is returned, so the list keeps
		// receiving the rest of the gesture.
		super.dispatchTouchEvent(ev);
		return gesture.onTouchEvent(ev);
	}
}
