/*
 * Title bar view that inflates its layout and assigns fixed ids 100 and 101 to the text button and
 * the image button. It routes clicks on those two to a single TitleActionListener. The left icon
 * also sends clicks to onClick, but its id matches neither case, so nothing is reported for it.
 */
package com.jalnolix.enjoymame.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnolix.enjoymame.R;

public class TitleView extends RelativeLayout implements View.OnClickListener {
	private RelativeLayout root = null;
	private Context context;
	private ImageView leftIcon = null;
	private TextView titleText = null;
	private TextView textButton = null;
	private ImageView imageButton = null;
	private TitleActionListener listener = null;
	
	
	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		final LayoutInflater inflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		root = (RelativeLayout) inflater.inflate(R.layout.title_view_activity, null);
		this.addView(root);
		leftIcon = (ImageView) this.findViewById(R.id.title_igon);
		titleText = (TextView) this.findViewById(R.id.title_text);
		textButton = (TextView) this.findViewById(R.id.title_text_button);
		// The fixed ids replace the layout ids so onClick can switch on constants; after this,
		// findViewById with the layout ids no longer finds these views.
		textButton.setId(100);
		textButton.setOnClickListener(this);
		imageButton = (ImageView) this.findViewById(R.id.title_image_button);
		imageButton.setId(101);
		imageButton.setOnClickListener(this);
		leftIcon.setOnClickListener(this);
	}

	public void setListener(TitleActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		// With no listener set, all clicks are ignored.
		if (listener != null) {
			switch (view.getId()) {
			case 100:
				listener.onTitleAction(100);
				break;
			case 101:
				listener.onTitleAction(101);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Callers use these getters to set the button and title text or images.
	 */
	public TextView getTextButton() {
		return textButton;
	}

	public TextView getTitleText() {
		return titleText;
	}

	public ImageView getImageButton() {
		return imageButton;
	}
}
