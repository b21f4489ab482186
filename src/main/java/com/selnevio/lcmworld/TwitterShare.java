/*
 * A widget built from a layout that inflates twitter_item into itself. A tap anywhere on it calls
 * SocialChannel.gotoTwitter with its context.
 */
package com.selnevio.lcmworld;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.selnevio.moreapp.R;

public class TwitterShare extends LinearLayout {

    private LayoutInflater inflater = null;

    public TwitterShare(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        inflater = LayoutInflater.from(getContext());
        // attachToRoot true adds the children to this widget and returns this, so the listener is
        // set on the widget itself.
        final View view = inflater.inflate(R.layout.twitter_item, this, true);
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SocialChannel.gotoTwitter(getContext());
            }
        });
    }
}
