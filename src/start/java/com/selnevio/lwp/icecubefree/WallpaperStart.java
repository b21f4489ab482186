package com.selnevio.lwp.icecubefree;

import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.selnevio.lwp.lib.GLLiveWallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, with Robolectric as the Android host: does what Android does when a user picks this
 * wallpaper and then opens its settings, and prints what the renderer and the settings screen got.
 * Run it with: mvn -q test -Dtest=WallpaperStart
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperStart {

	@Test
	public void start() {
		LiveWallpaper service = Robolectric.setupService(LiveWallpaper.class);
		// Android calls onCreateEngine and then the engine's onCreate when the wallpaper is
		// picked; here both are called by hand.
		GLLiveWallpaper.GLEngine engine = (GLLiveWallpaper.GLEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		// Visible, as on the home screen, so the engine resumes its GL view.
		engine.onVisibilityChanged(true);
		// The GL thread has no EGL here, so the renderer gets its surface callbacks and a frame directly.
		engine.renderer.onSurfaceCreated(null, null);
		// An example portrait screen size in pixels.
		engine.renderer.onSurfaceChanged(null, 1080, 1920);
		engine.renderer.onDrawFrame(null);

		Preferences settings = Robolectric.setupActivity(Preferences.class);
		System.out.println("Settings:");
		// Each row prints a label from the settings screen followed by its current value.
		row(settings, R.id.preference_scene_title, text(settings, R.id.preference_scene_value));
		row(settings, R.id.textGasTitle, ((Switch) settings.findViewById(R.id.toggleButtonGas)).isChecked() ? "on" : "off");
		row(settings, R.id.textPanTypeTitle, text(settings, R.id.textPanTypeDesc));
		row(settings, R.id.textIceTypeTitle, text(settings, R.id.textIceTypeDesc));
		SeekBar shake = (SeekBar) settings.findViewById(R.id.shakeSensibility);
		row(settings, R.id.textShakeSensibilityTitle, shake.getProgress() + " of " + shake.getMax());
		row(settings, R.id.textPerformanceTitle, text(settings, R.id.textPerformanceDesc));
	}

	private static String text(Preferences settings, int id) {
		return ((TextView) settings.findViewById(id)).getText().toString();
	}

	private static void row(Preferences settings, int titleId, String value) {
		System.out.println("  " + text(settings, titleId) + ": " + value);
	}
}
