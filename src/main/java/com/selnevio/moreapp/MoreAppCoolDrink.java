/*
 * Fills the inherited item row with one fixed icon, title, description and link resource after the
 * base constructor has built its views.
 */
package com.selnevio.moreapp;

import android.content.Context;
import android.util.AttributeSet;

public class MoreAppCoolDrink extends MoreAppItem {

	public MoreAppCoolDrink(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setIcon(R.drawable.cooldrink);
		setTitle(R.string.moreapp_cooldrink_title);
		setDescription(R.string.moreapp_cooldrink_desc);
		setUrl(R.string.moreapp_cooldrink_url);
	}

}
