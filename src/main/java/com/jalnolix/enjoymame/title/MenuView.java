/*
 * Menu view that inflates a list layout into itself, fills it with item titles and reports taps to
 * a MenuItemListener. setItems builds one map per title for a SimpleAdapter and installs the click
 * handler. show makes the layout visible and plays the enter animation. hide only plays the exit
 * animation and leaves HideAnimationListener to set the layout GONE at its end. The visibility of
 * menuLayout is the state that toggle and isMenuShown read.
 */
package com.jalnolix.enjoymame.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.jalnolix.enjoymame.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MenuView extends RelativeLayout {
	/**
	 * Package-visible so HideAnimationListener can hide it after the exit animation.
	 */
	RelativeLayout menuLayout = null;
	private ListView listView = null;
	
	
	private String [] items = null;
	private Context context = null;
	private ArrayList itemList = null;
	/**
	 * Read by MenuItemClickListener; while it is null, clicks are dropped.
	 */
	MenuItemListener listener = null;
	
	
	public MenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	

	private void initViews() {
		final LayoutInflater inflater = (LayoutInflater) 
			this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		menuLayout = (RelativeLayout) inflater.inflate(R.layout.menu_view_activity, null);
		this.addView(menuLayout);
		listView = (ListView) this.findViewById(R.id.menu_list_view);
	}
	
	
	public void setItems(String[] items) {
		this.items = items;
		
		listView.setOnItemClickListener(new MenuItemClickListener(this));
		itemList = new ArrayList();
		// Each title becomes a map under the key ItemTitle, which the adapter binds to the item's
		// text view; a null array throws here.
		for (int i = 0; i < this.items.length; i++) {
			HashMap map = new HashMap();
			map.put("ItemTitle", this.items[i]);
			itemList.add(map);
			}
		
		
		SimpleAdapter adapter = new SimpleAdapter(context,
				itemList, R.layout.menu_item_activity_view,
				new String[] {"ItemTitle"}, 
				new int[] {R.id.menu_item_text_view});
		
		listView.setAdapter(adapter);		
	}
	
	public void setListener(MenuItemListener listener) {
		this.listener = listener;
	}
	
	public void toggle() {
		if (menuLayout != null) {
			// During an exit animation the layout is still VISIBLE, so a toggle then starts
			// another hide rather than a show.
			switch(menuLayout.getVisibility()) {
			case VISIBLE:
				hide();
				break;
				
			default:
				show();
				break;
			}
		}
	}
	public boolean isMenuShown() {
		if ((menuLayout != null) && (menuLayout.getVisibility() == VISIBLE)) {
			return true;
		} else {
			return false;
		}
	}
	
	public void hide() {
		animateHide();
	}
	
	public void show() {
		menuLayout.setVisibility(VISIBLE);
		animateShow();
	}
	
	private void animateHide() {
		Animation animation = AnimationUtils.loadAnimation(this.context, 
				R.anim.menu_exit_animation);
		animation.setAnimationListener(new HideAnimationListener(this));
		// Fill-after keeps the end frame applied, so the layout does not flash back before its
		// visibility changes.
		animation.setFillAfter(true);
		menuLayout.startAnimation(animation);
	}
	
	private void animateShow() {
		Animation animation = AnimationUtils.loadAnimation(this.context,
				R.anim.menu_enter_animation);
		animation.setAnimationListener(new ShowAnimationListener(this));
		animation.setFillAfter(true);
		menuLayout.startAnimation(animation);
	}
}
