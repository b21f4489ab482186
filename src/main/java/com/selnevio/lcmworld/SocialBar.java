/*
 * Inflates social_bar into this widget, which is placed from a layout file. It then finds four
 * buttons by id and wires them to gotoGooglePlus, gotoFacebook, gotoTwitter and gotoYoutube on
 * SocialChannel, passing the widget's context to each call.
 */
package com.selnevio.lcmworld;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.selnevio.moreapp.R;

public class SocialBar extends LinearLayout {

    private LayoutInflater inflater = null;

    public SocialBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        inflater = LayoutInflater.from(getContext());
        // The returned view is this widget, so the findViewById calls below search the children
        // just inflated.
        final View view = inflater.inflate(R.layout.social_bar, this, true);

        // set listener
        View b1 = view.findViewById(R.id.socialbar_googleplus_button);
        // findViewById returns null when social_bar lacks the id, so each lookup depends on the
        // layout defining it; otherwise setOnClickListener throws.
        b1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SocialChannel.gotoGooglePlus(getContext());
            }
        });
        View b2 = view.findViewById(R.id.socialbar_facebook_button);
        b2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SocialChannel.gotoFacebook(getContext());
            }
        });
        View b3 = view.findViewById(R.id.socialbar_twitter_button);
        b3.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SocialChannel.gotoTwitter(getContext());
            }
        });
        View b4 = view.findViewById(R.id.socialbar_youtube_button);
        b4.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SocialChannel.gotoYoutube(getContext());
            }
        });
    }
}
