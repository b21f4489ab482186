/*
 * A widget placed from a layout file that inflates facebook_item into itself. When it is tapped,
 * it passes its context to SocialChannel.gotoFacebook.
 */
package com.selnevio.lcmworld;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.selnevio.moreapp.R;

public class FacebookShare extends LinearLayout {

    private LayoutInflater inflater = null;

    public FacebookShare(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        inflater = LayoutInflater.from(getContext());
        // With attachToRoot true, inflate returns the root, so view is this widget and a tap
        // anywhere on it reaches the listener.
        final View view = inflater.inflate(R.layout.facebook_item, this, true);
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SocialChannel.gotoFacebook(getContext());
            }
        });
    }
}
