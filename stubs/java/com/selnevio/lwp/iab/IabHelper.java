/*
 * Stand-in for the in-app billing service and its helper, which are not here. It answers as the
 * store does for a user who has not paid: setup succeeds, the inventory holds no purchase, and a
 * purchase flow fails with BILLING_UNAVAILABLE. Only a test's own call to holdPurchase makes it
 * hold a purchase.
 */
package com.selnevio.lwp.iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class IabHelper {

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_UNAVAILABLE = 3;
	public static final int IABHELPER_USER_CANCELLED = 1;

	/** The SKU the stand-in's user owns, or null: set only by tests. */
	private static String heldSku = null;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean disposed = false;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	/**
	 * Both arguments are ignored; the library helper keeps the key to verify purchase signatures.
	 */
	public IabHelper(Context context, String base64PublicKey) {
	}

	/** Makes the stand-in's user own sku (null: own nothing). For tests only. */
	public static void holdPurchase(String sku) {
		heldSku = sku;
	}

	public void enableDebugLogging(boolean enable) {
	}

	/**
	 * Setup always succeeds here; the library helper binds the billing service and can report
	 * failure.
	 */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		post(new Runnable() {
			public void run() {
				listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		final Inventory inventory = new Inventory();
		if (heldSku != null) {
			inventory.addPurchase(new Purchase(heldSku));
		}
		post(new Runnable() {
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."),
						inventory);
			}
		});
	}

	public void launchPurchaseFlow(Activity act, final String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener, String extraData) {
		post(new Runnable() {
			public void run() {
				if (sku.equals(heldSku)) {
					listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(sku));
				} else {
					listener.onIabPurchaseFinished(new IabResult(BILLING_UNAVAILABLE, "Billing service unavailable"), null);
				}
			}
		});
	}

	/** The stand-in starts no store activity, so no result is its own. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		disposed = true;
	}

	private void post(final Runnable answer) {
		handler.post(new Runnable() {
			public void run() {
				if (!disposed) {
					answer.run();
				}
			}
		});
	}
}
