/*
 * Each test opens the Preferences activity under Robolectric, clicks a row as a user would, and
 * reads back the intent that the click started from the activity's shadow. tap returns that
 * intent, and assertOpens checks that it is a VIEW intent for the expected address. The tests
 * cover the rate row, the support mail chooser, the social views and bar buttons, and the more-app
 * rows, whose icon, title and text are checked as well.
 */
package com.selnevio.lcmworld;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnevio.lwp.icecubefree.Preferences;
import com.selnevio.lwp.icecubefree.R;
import com.selnevio.moreapp.MoreAppCoolDrink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rate, support, social and more-app rows, each tapped as a user does. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsTest {

	/**
	 * As a field initializer this runs once per test method, so each test gets a fresh activity
	 * and no started intent carries over from another test.
	 */
	private final Activity preferences = Robolectric.setupActivity(Preferences.class);

	private Intent tap(View view) {
		view.performClick();
		// getNextStartedActivity takes the oldest started intent not yet read, so each tap must be
		// paired with one read. If the click started nothing, it returns null, and the asserts in
		// assertOpens then throw.
		return shadowOf(preferences).getNextStartedActivity();
	}

	private void assertOpens(String address, View view) {
		Intent intent = tap(view);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(address, intent.getDataString());
	}

	@Test
	public void theRateRowOpensTheStoreAddressThatPreferencesGivesIt() {
		assertOpens("market://details?id=com.selnevio.lwp.icecubefree", preferences.findViewById(R.id.rateApp));
	}

	@Test
	public void theSupportRowOpensAMailChooserToTheSupportAddress() {
		Intent chooser = tap(preferences.findViewById(R.id.supportMail));
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real mail intent in its EXTRA_INTENT extra, so the checks on
		// action, scheme, address and subject are made one level in.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals(SupportMail.LCM_MAIL, mail.getData().getSchemeSpecificPart());
		assertEquals("Support COOL DRINK LWP", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void eachSocialViewAndEachSocialBarButtonOpensItsChannel() {
		assertOpens(SocialChannel.YOUTUBE_URL, preferences.findViewById(R.id.youtubeShare));
		// These three views are built directly with a null AttributeSet instead of being found in
		// the layout. The preferences activity is still their context, so the intents they start
		// appear on its shadow.
		assertOpens(SocialChannel.FACEBOOK_URL, new FacebookShare(preferences, null));
		assertOpens(SocialChannel.GOOGLE_PLUS_URL, new GooglePlusShare(preferences, null));
		assertOpens(SocialChannel.TWITTER_URL, new TwitterShare(preferences, null));

		SocialBar bar = new SocialBar(preferences, null);
		assertOpens(SocialChannel.FACEBOOK_URL, bar.findViewById(R.id.socialbar_facebook_button));
		assertOpens(SocialChannel.GOOGLE_PLUS_URL, bar.findViewById(R.id.socialbar_googleplus_button));
		assertOpens(SocialChannel.TWITTER_URL, bar.findViewById(R.id.socialbar_twitter_button));
		assertOpens(SocialChannel.YOUTUBE_URL, bar.findViewById(R.id.socialbar_youtube_button));
	}

	@Test
	public void eachMoreAppRowShowsItsIconTitleAndTextAndOpensItsStorePage() {
		// Each row holds, in order, the row's view id, its icon drawable, title, description and
		// store address string resources. View.NO_ID marks the one row that is not in the layout
		// and is built directly instead.
		int[][] rows = {
				{ R.id.moreAppHalloweenDrink, R.drawable.halloweendrink, R.string.moreapp_halloweendrink_title,
						R.string.moreapp_halloweendrink_desc, R.string.moreapp_halloweendrink_url },
				{ R.id.moreAppHalloweenSkyline, R.drawable.halloween, R.string.moreapp_halloweenskyline_title,
						R.string.moreapp_halloweenskyline_desc, R.string.moreapp_halloweenskyline_url },
				{ R.id.moreAppMountainLWP3, R.drawable.mountain, R.string.moreapp_mountainlwp3_title,
						R.string.moreapp_mountainlwp3_desc, R.string.moreapp_mountainlwp3_url },
				{ View.NO_ID, R.drawable.cooldrink, R.string.moreapp_cooldrink_title,
						R.string.moreapp_cooldrink_desc, R.string.moreapp_cooldrink_url } };
		for (int[] row : rows) {
			View item = row[0] == View.NO_ID ? new MoreAppCoolDrink(preferences, null) : preferences.findViewById(row[0]);
			ImageView icon = item.findViewById(R.id.moreapp_icon);
			// Drawables cannot be compared by value, so getCreatedFromResId ties the shown icon
			// back to the resource it was loaded from.
			assertEquals(row[1], shadowOf(icon.getDrawable()).getCreatedFromResId());
			assertEquals(preferences.getString(row[2]), ((TextView) item.findViewById(R.id.moreapp_title)).getText().toString());
			assertEquals(preferences.getString(row[3]), ((TextView) item.findViewById(R.id.moreapp_desc)).getText().toString());
			assertOpens(preferences.getString(row[4]), item);
		}
	}
}
