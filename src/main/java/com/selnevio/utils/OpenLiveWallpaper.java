/*
 * Opens the system live wallpaper picker from an activity. It first tries the direct preview of
 * one given wallpaper component, and otherwise falls back to the general chooser with a toast;
 * both paths start for result with the same request code.
 */
package com.selnevio.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Toast;

public class OpenLiveWallpaper {
	
	/**
	 * Passed to startActivityForResult on both paths, so the caller's onActivityResult can
	 * recognise the returned picker.
	 */
	public final static int REQUEST_CODE = 229;
	
	
	@SuppressLint("InlinedApi")
	@SuppressWarnings("deprecation")
	public static void run(Activity act, String packageName, String className, int idOpenString) {
		// Newer than ICE_CREAM_SANDWICH_MR1 means Jelly Bean or later, where the direct change
		// action exists; any exception from launching it drops to the chooser.
		if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
		{
			try
			{
				launchActionChangeLiveWallpaper(act, packageName, className);
			}
			catch(Exception ex)
			{
				launchActionLiveWallpaperChooser(act, idOpenString);
			}
		}
		else
		{
			launchActionLiveWallpaperChooser(act, idOpenString);
		}
	}
	
	
	@TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
	private static void launchActionChangeLiveWallpaper(Activity act, String packageName, String className)
	{
		Intent livewallpaper_intent = new Intent();
		livewallpaper_intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		livewallpaper_intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(packageName, className));
		act.startActivityForResult(livewallpaper_intent, REQUEST_CODE);
	}
	
	
	private static void launchActionLiveWallpaperChooser(Activity act, int idOpenString)
	{
		Intent livewallpaper_intent = new Intent();
		// idOpenString is used as a string resource id, shown as a long toast before the chooser
		// opens.
		Toast.makeText(act, idOpenString, Toast.LENGTH_LONG).show();
		livewallpaper_intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		act.startActivityForResult(livewallpaper_intent, REQUEST_CODE);
	}
}
