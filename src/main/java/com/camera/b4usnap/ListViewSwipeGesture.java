/*
 * One gesture flows through onTouch as DOWN, several MOVEs, then UP or CANCEL, and the fields from
 * downX to swiping hold that gesture's state, reset on every DOWN. DOWN finds the row under the
 * finger. MOVE either drags that row sideways or leaves the event to the list. UP puts the row
 * back and picks between dismiss, tap or nothing.
 */
package com.camera.b4usnap;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * Touch listener for the folder lists: a tap on a row calls OnClickListView, and with SwipeType
 * Dismiss a row swiped sideways past a third of the list's width calls onDismiss. Up-and-down moves
 * are left to the list, which scrolls.
 */
public class ListViewSwipeGesture implements View.OnTouchListener {

	public static final int Dismiss = 1;
	/**
	 * Must equal Dismiss before any swipe can start; with any other value a sideways drag counts
	 * only as movement, so it fires no tap either.
	 */
	public int SwipeType;

	private ListView listView;
	private TouchCallbacks callbacks;
	/**
	 * Distance in pixels a finger may drift and still count as a tap, scaled for the screen
	 * density.
	 */
	private int touchSlop;
	private float downX, downY;
	private int downPosition;
	private View downView;
	private boolean moved, swiping;

	public ListViewSwipeGesture(ListView listView, TouchCallbacks callbacks, Context context) {
		this.listView = listView;
		this.callbacks = callbacks;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			downPosition = listView.pointToPosition((int) downX, (int) downY);
			// A touch between or below rows leaves downView null, and the later move and up events
			// of that gesture then do nothing.
			downView = downPosition == ListView.INVALID_POSITION ? null
					: listView.getChildAt(downPosition - listView.getFirstVisiblePosition());
			moved = false;
			swiping = false;
			// Returning false lets the list see the down event too, so it can scroll or press the
			// row until a swipe takes over.
			return false;
		case MotionEvent.ACTION_MOVE:
			if (downView == null) {
				return false;
			}
			float deltaX = event.getX() - downX;
			float deltaY = event.getY() - downY;
			if (Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop) {
				moved = true;
			}
			// A swipe starts only once the sideways distance passes the slop and beats the
			// vertical one; dx 20 with dy 25 leaves the gesture to the list.
			if (!swiping && SwipeType == Dismiss && Math.abs(deltaX) > touchSlop
					&& Math.abs(deltaX) > Math.abs(deltaY)) {
				swiping = true;
				// The list stops tracking this gesture, so it neither scrolls nor presses the row.
				listView.requestDisallowInterceptTouchEvent(true);
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				listView.onTouchEvent(cancel);
				cancel.recycle();
			}
			if (swiping) {
				downView.setTranslationX(deltaX);
				return true;
			}
			return false;
		case MotionEvent.ACTION_UP:
			if (downView == null) {
				return false;
			}
			// The row goes back in place: the callback may keep it.
			downView.setTranslationX(0);
			downView = null;
			if (swiping) {
				// Integer division: on a 1080-pixel list the finger must end more than 360 pixels
				// from where it went down, on either side.
				if (Math.abs(event.getX() - downX) > listView.getWidth() / 3) {
					callbacks.onDismiss(listView, new int[] { downPosition });
				}
				return true;
			}
			// A tap needs both axes to stay within the slop for the whole gesture.
			if (!moved) {
				callbacks.OnClickListView(downPosition);
			}
			return false;
		case MotionEvent.ACTION_CANCEL:
			if (downView != null) {
				downView.setTranslationX(0);
				downView = null;
			}
			return false;
		}
		return false;
	}

	/**
	 * This listener calls only OnClickListView and onDismiss, and the array it passes always holds
	 * the single row pressed.
	 */
	public interface TouchCallbacks {
		void LoadDataForScroll(int count);

		void FullSwipeListView(int position);

		void HalfSwipeListView(int position);

		void OnClickListView(int position);

		void onDismiss(ListView listView, int[] reverseSortedPositions);
	}
}
