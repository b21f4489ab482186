/*
 * Calls OpenLiveWallpaper.run on a plain Robolectric activity and checks, through the activity's
 * shadow, which intent it started for a result. When the preview for the given wallpaper component
 * can start, that preview opens and no toast is shown. When only the live wallpaper chooser
 * resolves, the chooser opens and a toast with the given string is shown.
 */
package com.selnevio.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.selnevio.lwp.icecubefree.LiveWallpaper;
import com.selnevio.lwp.icecubefree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpenLiveWallpaperTest {

	private final Activity activity = Robolectric.setupActivity(Activity.class);
	/**
	 * Passed to run as the wallpaper's package, so the expected ComponentName pairs it with the
	 * LiveWallpaper class name.
	 */
	private final String packageName = activity.getPackageName();

	@Test
	public void thePreviewOfTheGivenWallpaperOpens() {
		OpenLiveWallpaper.run(activity, packageName, LiveWallpaper.class.getName(), R.string.app_name);
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.intent.getAction());
		assertEquals(new ComponentName(packageName, LiveWallpaper.class.getName()),
				started.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		// Both tests expect this same REQUEST_CODE, whichever intent was started.
		assertEquals(OpenLiveWallpaper.REQUEST_CODE, started.requestCode);
		assertEquals(null, ShadowToast.getLatestToast());
	}

	@Test
	public void withoutAPreviewTheChooserOpensWithAToast() {
		// Only the chooser can be started: the preview's start throws.
		shadowOf(activity.getApplication()).checkActivities(true);
		// A resolve entry for the chooser intent alone. With activity checking on, any intent that
		// has no such entry cannot be started.
		ResolveInfo chooser = new ResolveInfo();
		chooser.activityInfo = new ActivityInfo();
		chooser.activityInfo.packageName = "android";
		chooser.activityInfo.name = "Chooser";
		shadowOf(activity.getPackageManager())
				.addResolveInfoForIntent(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), chooser);

		OpenLiveWallpaper.run(activity, packageName, LiveWallpaper.class.getName(), R.string.app_name);
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, started.intent.getAction());
		assertEquals(OpenLiveWallpaper.REQUEST_CODE, started.requestCode);
		// The toast text must be the string whose id was passed as the last argument to run.
		assertEquals(activity.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
	}
}
