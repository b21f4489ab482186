/*
 * Builds a clickable row from a layout resource and lets subclasses fill it. The constructor
 * inflates the row into itself and caches its icon and two text views, and subclass constructors
 * then call the protected setters. A tap opens the stored link with a view intent, and does
 * nothing while no link is set.
 */
package com.selnevio.moreapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class MoreAppItem extends RelativeLayout {

	private LayoutInflater inflater = null;
	private ImageView icon = null;
	private TextView title = null;
	private TextView desc = null;
	private String url = null;
	
	public MoreAppItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		inflater = LayoutInflater.from(context);
		
		init();
	}
	
	private void init() {
		// With attach set to true, inflate returns this item itself, so the lookups search its new
		// children and the listener covers the whole row.
		View container = inflater.inflate(R.layout.moreapp_item, this, true);
		icon = (ImageView)container.findViewById(R.id.moreapp_icon);
		title = (TextView)container.findViewById(R.id.moreapp_title);
		desc = (TextView)container.findViewById(R.id.moreapp_desc);
		
		container.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (url != null) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					MoreAppItem.this.getContext().startActivity(i);
				}
			}
		});
	}
	
	protected void setIcon(int idResImage) { icon.setImageResource(idResImage); }
	protected void setTitle(int idResText) { title.setText(idResText); }
	protected void setDescription(int idResText) { desc.setText(idResText); }
	/**
	 * The link is resolved to a string once, here, so each later tap parses that stored text
	 * instead of reading resources again.
	 */
	protected void setUrl(int idResUrl) { url = getContext().getResources().getString(idResUrl); }

}
