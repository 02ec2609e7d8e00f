/*
 * Dialog preference for an integer from 1 to 10 picked on a seek bar. The bar runs from 0 to max
 * minus min, so progress plus min is the value. savedValue is the last persisted value, and
 * currentValue is the one being edited, which is rolled back on Cancel.
 */
package com.jalnolix.enjoymame.prefs;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalnolix.enjoymame.R;

public class SensitivityPrefScreen extends DialogPreference implements
		SeekBar.OnSeekBarChangeListener {
	private TextView valueText;
	private SeekBar seekBar;
	private int currentValue;
	private int savedValue;

	private int minValue = 1;
	private int maxValue = 10;

	public SensitivityPrefScreen(Context context, AttributeSet attrs) {
		super(context, attrs);

		setDialogLayoutResource(R.layout.sensitivity_prefscreen);
		setPositiveButtonText("Save");
		setNegativeButtonText("Cancel");
	}

	@Override
	protected void onBindDialogView(View v) {
		super.onBindDialogView(v);

		// Clamps into range before binding, e.g. a stored 0 shows as 1 at progress 0.
		if (currentValue < minValue)
			currentValue = minValue;
		if (currentValue > maxValue)
			currentValue = maxValue;

		seekBar = (SeekBar) v.findViewById(R.id.SeekBar01);
		seekBar.setMax(maxValue - minValue);
		seekBar.setProgress(currentValue - minValue);
		seekBar.setSecondaryProgress(currentValue - minValue);
		seekBar.setOnSeekBarChangeListener(this);

		valueText = (TextView) v.findViewById(R.id.TextView01);
		valueText.setText(Integer.toString(currentValue));
	}

	public void onProgressChanged(SeekBar seek, int newValue,
			boolean fromTouch) {
		// Progress 4 gives the value 5; the text updates live, but nothing is stored until Save.
		currentValue = minValue + newValue;
		valueText.setText(Integer.toString(currentValue));
	}

	public void onStartTrackingTouch(SeekBar seek) {
	}

	public void onStopTrackingTouch(SeekBar seek) {
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		// Cancel rolls back to savedValue; Save persists currentValue and makes it the new saved
		// value.
		if (!positiveResult) {
			currentValue = savedValue;
		} else {
			savedValue = currentValue;
			persistInt(currentValue);
		}
	}

	@Override
	protected Object onGetDefaultValue(TypedArray ta, int index) {
		return ta.getInteger(index, 0);
	}

	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue) {
		// On restore, reads the stored int, which defaults to 0; otherwise uses the XML default
		// from onGetDefaultValue.
		savedValue = restore ? getPersistedInt(0) : (Integer) defaultValue;
		currentValue = savedValue;
	}

}
