/*
 * Finishes hiding the menu by setting its layout to GONE once the exit animation ends.
 */
package com.jalnolix.enjoymame.title;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

	final MenuView menuView;
	
	HideAnimationListener(MenuView menuView) {
		this.menuView = menuView;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// Until this runs the layout stays VISIBLE, so isMenuShown keeps returning true during the
		// exit animation.
		menuView.menuLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
