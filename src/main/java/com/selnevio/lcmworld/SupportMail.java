/*
 * Inflates supportmail_item into this widget, which is placed from a layout file. Tapping it opens
 * a chooser to compose an email to LCM_MAIL with supportSubject as the subject.
 */
package com.selnevio.lcmworld;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.selnevio.moreapp.R;

public class SupportMail extends LinearLayout {

    private LayoutInflater inflater = null;
    private String supportSubject = "Support";
    public static final String LCM_MAIL = "support@app.example";

    public SupportMail(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The subject is read at click time, so setting it at any point after construction still
     * applies to the next tap.
     */
    public void setSupportSubject(String str) {
        supportSubject = str;
    }

    public void init() {
        inflater = LayoutInflater.from(getContext());
        final View view = inflater.inflate(R.layout.supportmail_item, this, true);
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI is matched by apps that handle mailto links; the
                // null fragment adds nothing to the address.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", LCM_MAIL, null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, supportSubject);
                getContext().startActivity(Intent.createChooser(emailIntent, "Send email..."));
            }
        });
    }
}
