/*
 * Non-focusable view that takes its size from the emulator's MainHelper under the current scale
 * mode and has no drawing code of its own.
 */
package com.jalnolix.enjoymame.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jalnolix.enjoymame.MAME4all;
import com.jalnolix.enjoymame.MainHelper;

import java.util.ArrayList;

public class FilterView extends View implements EmulatorView {

	protected int scaleMode = MainHelper.SCALE_KEEP_ASPECT;

	protected MAME4all emulator = null;

	public FilterView(Context context) {
		super(context);
		initView();
	}

	public FilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	@Override
	public void setScaleMode(int mode) {
		this.scaleMode = mode;
	}

	@Override
	public void setEmulator(MAME4all emulator) {
		this.emulator = emulator;
	}

	protected void initView() {
		// Kept unfocusable so it never takes key focus.
		setFocusable(false);
		setFocusableInTouchMode(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// setEmulator must be called first, since the emulator field is null until then.
		ArrayList list = emulator.getMainHelper().measureWindow(widthMeasureSpec,
				heightMeasureSpec, scaleMode);
		setMeasuredDimension((Integer) list.get(0),
				(Integer) list.get(1));
	}
}
