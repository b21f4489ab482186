package com.selnevio.lcmworld;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.selnevio.moreapp.R;

/**
 * Compound view that opens the app's store page, given by setStoreUrl, when tapped.
 */
public class RateApp extends LinearLayout {

    private LayoutInflater inflater = null;
    private String storeUrl = null;

    public RateApp(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setStoreUrl(String url) {
        storeUrl = url;
    }

    public void init() {
        inflater = LayoutInflater.from(getContext());
        // Inflating with attachToRoot true returns this view itself, so the click listener answers
        // taps anywhere on the row.
        final View view = inflater.inflate(R.layout.rateapp_item, this, true);
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Like a more-app row, the view does nothing until it has an address.
                if (storeUrl != null) {
                    // Throws ActivityNotFoundException when no installed app handles the address.
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
                }
            }
        });
    }
}
