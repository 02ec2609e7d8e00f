/*
 * Once the animation it listens to ends, sets the menu layout of the given MenuView to VISIBLE;
 * the start and repeat callbacks do nothing.
 */
package com.jalnolix.enjoymame.title;

import android.view.View;
import android.view.animation.Animation;

/**
 * Keeps the menu layout shown while the enter animation runs.
 */
class ShowAnimationListener implements Animation.AnimationListener {

	final MenuView menuView;

	ShowAnimationListener(MenuView menuView) {
		this.menuView = menuView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		menuView.menuLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
