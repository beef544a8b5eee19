/*
 * bind detaches a row's listener while it restores the saved state, so restoring fires no
 * callback; setMode forgets every open position and closes every known row.
 */
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * Small replacement for the swipe-row library's item manager: it remembers which rows are open,
 * and in Single mode opening one row closes the row open before.
 */
public class SwipeItemMangerImpl {

	public enum Mode {
		Single, Multiple
	}

	private final BaseSwipeAdapter adapter;
	private final Set<Integer> openPositions = new HashSet<Integer>();
	private final Set<SwipeLayout> layouts = new HashSet<SwipeLayout>();
	private Mode mode = Mode.Multiple;

	public SwipeItemMangerImpl(BaseSwipeAdapter adapter) {
		this.adapter = adapter;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
		openPositions.clear();
		for (SwipeLayout layout : layouts) {
			layout.close();
		}
	}

	public void bind(View view, final int position) {
		SwipeLayout swipe = (SwipeLayout) view.findViewById(adapter.getSwipeLayoutResourceId(position));
		layouts.add(swipe);
		swipe.setSwipeListener(null);
		if (openPositions.contains(position)) {
			swipe.open();
		} else {
			swipe.close();
		}
		swipe.setSwipeListener(new SwipeLayout.SwipeListener() {

			@Override
			public void onOpen(SwipeLayout layout) {
				if (mode == Mode.Single) {
					openPositions.clear();
					for (SwipeLayout other : layouts) {
						if (other != layout) {
							other.close();
						}
					}
				}
				openPositions.add(position);
			}

			@Override
			public void onClose(SwipeLayout layout) {
				openPositions.remove(position);
			}
		});
	}
}
