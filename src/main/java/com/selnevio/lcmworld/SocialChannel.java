/*
 * Each goto method starts an ACTION_VIEW intent for one fixed channel address through the shared
 * open helper, so the system picks whichever installed app handles that address.
 */
package com.selnevio.lcmworld;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the developer's social channels in whatever app handles their web address.
 */
public class SocialChannel {

    public static final String FACEBOOK_URL = "https://facebook.example/selnevio";
    public static final String GOOGLE_PLUS_URL = "https://plus.google.example/selnevio";
    public static final String TWITTER_URL = "https://twitter.example/selnevio";
    public static final String YOUTUBE_URL = "https://youtube.example/selnevio";

    public static void gotoFacebook(Context context) {
        open(context, FACEBOOK_URL);
    }

    public static void gotoGooglePlus(Context context) {
        open(context, GOOGLE_PLUS_URL);
    }

    public static void gotoTwitter(Context context) {
        open(context, TWITTER_URL);
    }

    public static void gotoYoutube(Context context) {
        open(context, YOUTUBE_URL);
    }

    /**
     * Uri.parse does not check the address, and startActivity throws ActivityNotFoundException
     * when no installed app can view it; nothing here catches that.
     */
    private static void open(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
