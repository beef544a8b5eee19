/*
 * ViewDragHelper captures only the surface, keeps its left between minus the bottom view's width
 * and 0, and on release settles it open or shut; the listener hears only real state changes.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Small replacement for the swipe-row library's layout. The last child is the surface; a
 * horizontal drag slides it left to uncover the first child, which sits beneath it at the end.
 */
public class SwipeLayout extends FrameLayout {

	/**
	 * The library's listener also has start, update and release callbacks; only these two exist
	 * here.
	 */
	public interface SwipeListener {
		void onOpen(SwipeLayout layout);

		void onClose(SwipeLayout layout);
	}

	private final ViewDragHelper dragHelper;
	private SwipeListener swipeListener;
	private boolean open;

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {

			@Override
			public boolean tryCaptureView(View child, int pointerId) {
				return child == getSurfaceView();
			}

			@Override
			public int clampViewPositionHorizontal(View child, int left, int dx) {
				return Math.max(-getBottomView().getWidth(), Math.min(0, left));
			}

			@Override
			public int getViewHorizontalDragRange(View child) {
				return getBottomView().getWidth();
			}

			@Override
			public void onViewReleased(View child, float xvel, float yvel) {
				int width = getBottomView().getWidth();
				boolean toOpen = xvel < 0 || (xvel == 0 && -child.getLeft() > width / 2);
				dragHelper.settleCapturedViewAt(toOpen ? -width : 0, child.getTop());
				ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
				setOpen(toOpen);
			}
		});
	}

	private View getSurfaceView() {
		return getChildAt(getChildCount() - 1);
	}

	private View getBottomView() {
		return getChildAt(0);
	}

	public void setSwipeListener(SwipeListener swipeListener) {
		this.swipeListener = swipeListener;
	}

	public void open() {
		moveSurface(-getBottomView().getWidth());
		setOpen(true);
	}

	public void close() {
		moveSurface(0);
		setOpen(false);
	}

	private void moveSurface(int left) {
		View surface = getSurfaceView();
		surface.offsetLeftAndRight(left - surface.getLeft());
	}

	private void setOpen(boolean open) {
		if (this.open == open) {
			return;
		}
		this.open = open;
		if (swipeListener != null) {
			if (open) {
				swipeListener.onOpen(this);
			} else {
				swipeListener.onClose(this);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (open) {
			moveSurface(-getBottomView().getWidth());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return dragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dragHelper.processTouchEvent(event);
		return true;
	}

	@Override
	public void computeScroll() {
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}
}
