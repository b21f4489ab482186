/*
 * Preset item row: after the parent constructor inflates the views, its icon, title, description
 * and click-through link come from fixed resources.
 */
package com.selnevio.moreapp;

import android.content.Context;
import android.util.AttributeSet;

public class MoreAppHalloweenDrink extends MoreAppItem {

	public MoreAppHalloweenDrink(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setIcon(R.drawable.halloweendrink);
		setTitle(R.string.moreapp_halloweendrink_title);
		setDescription(R.string.moreapp_halloweendrink_desc);
		setUrl(R.string.moreapp_halloweendrink_url);
	}

}
