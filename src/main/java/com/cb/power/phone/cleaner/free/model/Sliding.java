package com.cb.power.phone.cleaner.free.model;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Shows one child of a ViewFlipper, the new child sliding in from one side as the old one leaves
 * by the other.
 */
public class Sliding {

	private static final long DURATION = 300;

	public static void slideFromRightToLeft(int child, ViewFlipper flipper) {
		slide(child, flipper, 1f);
	}

	public static void slideFromLeftToRight(int child, ViewFlipper flipper) {
		slide(child, flipper, -1f);
	}

	private static void slide(int child, ViewFlipper flipper, float from) {
		flipper.setInAnimation(translate(from, 0f));
		flipper.setOutAnimation(translate(0f, -from));
		flipper.setDisplayedChild(child);
	}

	private static Animation translate(float fromX, float toX) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX,
				Animation.RELATIVE_TO_PARENT, toX, Animation.RELATIVE_TO_PARENT, 0f,
				Animation.RELATIVE_TO_PARENT, 0f);
		animation.setDuration(DURATION);
		return animation;
	}
}
