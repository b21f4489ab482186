/*
 * Opens the Preferences activity under Robolectric against the LWP shared preferences file, then
 * taps rows and reads the shown texts, the AlertDialogs the taps open and the stored values. A
 * purchase held through IabHelper.holdPurchase decides whether the premium rows unlock, and
 * tearDown clears it so no test sees another's purchase. The tests cover the free choices, a buy
 * flow that fails with no held purchase and succeeds with one, and the unlocked scene, ice and gas
 * settings.
 */
package com.selnevio.lwp.icecubefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.selnevio.lwp.iab.IabHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	private SharedPreferences preferences;
	private Preferences activity;

	@Before
	public void setUp() {
		// This is the file the activity reads, so values committed here before open() are the ones
		// it shows.
		preferences = RuntimeEnvironment.getApplication().getSharedPreferences("LWP", Context.MODE_PRIVATE);
	}

	@After
	public void tearDown() {
		IabHelper.holdPurchase(null);
	}

	/** Opens the screen and lets the billing inventory answer. */
	private void open() {
		activity = Robolectric.setupActivity(Preferences.class);
		// Once setupActivity returns, the loading view must already be gone, meaning the billing
		// inventory answered during setup; otherwise later asserts would read a screen that is not
		// ready.
		assertEquals(View.GONE, activity.findViewById(R.id.preferences_loading).getVisibility());
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private AlertDialog tap(int id) {
		activity.findViewById(id).performClick();
		// Returns the newest dialog shown. That is the tapped row's dialog only if the tap opened
		// one; otherwise it is an earlier dialog or null.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void theStoredValuesAreShownAndThePanPerformanceAndShakeChoicesSaved() {
		preferences.edit().putString("panType", "1").putString("performance", "2").putString("iceType", "1")
				.putFloat("shake_sensibility", 2.2f).commit();
		open();
		// Stored values are indexes: with no sceneid the screen shows Scene 1, iceType "1" shows
		// Ice type 2, and performance "2" shows 35 FPS.
		assertEquals("Scene 1", text(R.id.preference_scene_value));
		assertEquals("Follow the home screen", text(R.id.textPanTypeDesc));
		assertEquals("Ice type 2", text(R.id.textIceTypeDesc));
		assertEquals("35 FPS", text(R.id.textPerformanceDesc));
		SeekBar shake = (SeekBar) activity.findViewById(R.id.shakeSensibility);
		// A stored 2.2 shows as progress 100, and below, progress 40 saves 2.8, so a higher
		// progress stands for a lower threshold.
		assertEquals(100, shake.getProgress());

		shadowOf(tap(R.id.layoutPanType)).clickOnItem(2);
		assertEquals("2", preferences.getString("panType", null));
		assertEquals("Manual scrolling", text(R.id.textPanTypeDesc));

		shadowOf(tap(R.id.layoutPerformance)).clickOnItem(1);
		assertEquals("1", preferences.getString("performance", null));
		assertEquals("45 FPS", text(R.id.textPerformanceDesc));

		shake.setProgress(40);
		// setProgress called from code fires no stop-tracking callback, so the test calls
		// onStopTrackingTouch itself, as a finger lift would. The assert below expects the value
		// to be saved by then.
		shadowOf(shake).getOnSeekBarChangeListener().onStopTrackingTouch(shake);
		assertEquals(2.8f, preferences.getFloat("shake_sensibility", 0), 0.001f);
	}

	@Test
	public void unpaidTheLockedRowsOpenTheBuyDialogAndBuyingFailsUntilThePurchaseIsHeld() {
		open();
		Switch gas = (Switch) activity.findViewById(R.id.toggleButtonGas);
		assertFalse(gas.isEnabled());
		// While unpaid, the locked rows' titles are drawn in gray_8; the premium test expects
		// gray_2.
		assertEquals(activity.getResources().getColor(R.color.gray_8), ((TextView) activity.findViewById(R.id.preference_scene_title)).getCurrentTextColor());
		assertEquals("Premium", shadowOf(tap(R.id.layoutGas)).getTitle());
		assertEquals("Premium", shadowOf(tap(R.id.layoutIceType)).getTitle());
		AlertDialog buy = tap(R.id.preference_scene_layout);
		assertEquals("Premium", shadowOf(buy).getTitle());

		// The positive button starts the purchase, whose result arrives through the main looper;
		// idle() runs it before the dialog title is read.
		buy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Purchase failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertFalse(preferences.getBoolean("IS_PREMIUM", false));

		// With a purchase held, the same button sets IS_PREMIUM and enables the gas switch on the
		// screen that is already open.
		IabHelper.holdPurchase("premium");
		tap(R.id.preference_scene_layout).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(preferences.getBoolean("IS_PREMIUM", false));
		assertTrue(gas.isEnabled());
	}

	@Test
	public void aHeldPurchaseUnlocksTheSceneIceAndGasSettings() {
		// Held before open(), so the inventory check during setup already finds the purchase and
		// stores IS_PREMIUM.
		IabHelper.holdPurchase("premium");
		open();
		assertTrue(preferences.getBoolean("IS_PREMIUM", false));
		assertEquals(activity.getResources().getColor(R.color.gray_2), ((TextView) activity.findViewById(R.id.textIceTypeTitle)).getCurrentTextColor());

		// Item 2 is the third scene: it is stored as "2" and shown as Scene 3.
		shadowOf(tap(R.id.preference_scene_layout)).clickOnItem(2);
		assertEquals("2", preferences.getString("sceneid", null));
		assertEquals("Scene 3", text(R.id.preference_scene_value));

		shadowOf(tap(R.id.layoutIceType)).clickOnItem(1);
		assertEquals("1", preferences.getString("iceType", null));

		Switch gas = (Switch) activity.findViewById(R.id.toggleButtonGas);
		assertTrue(gas.isChecked());
		// Gas starts checked here; the click toggles it off and must store false.
		gas.performClick();
		assertFalse(preferences.getBoolean("showGas", true));
	}
}
