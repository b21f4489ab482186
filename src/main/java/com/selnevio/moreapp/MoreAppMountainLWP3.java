/*
 * Another preset row: the constructor points the inherited icon, title, description and link at
 * this entry's own drawable and string resources.
 */
package com.selnevio.moreapp;

import android.content.Context;
import android.util.AttributeSet;

public class MoreAppMountainLWP3 extends MoreAppItem {

	public MoreAppMountainLWP3(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setIcon(R.drawable.mountain);
		setTitle(R.string.moreapp_mountainlwp3_title);
		setDescription(R.string.moreapp_mountainlwp3_desc);
		setUrl(R.string.moreapp_mountainlwp3_url);
	}

}
