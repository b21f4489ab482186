/*
 * Sets the shared row's icon, title, description and link from fixed resources; these setters work
 * only because the base constructor has already found the child views.
 */
package com.selnevio.moreapp;

import android.content.Context;
import android.util.AttributeSet;

public class MoreAppHalloweenSkyline extends MoreAppItem {

	public MoreAppHalloweenSkyline(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setIcon(R.drawable.halloween);
		setTitle(R.string.moreapp_halloweenskyline_title);
		setDescription(R.string.moreapp_halloweenskyline_desc);
		setUrl(R.string.moreapp_halloweenskyline_url);
	}

}
