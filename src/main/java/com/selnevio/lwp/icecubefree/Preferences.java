/*
 * Settings screen for the wallpaper: each row reads its current value from the "LWP" preference
 * store, shows it, and writes the user's new choice straight back with a synchronous commit.
 * Scene, ice type and the gas switch are premium-only rows; the others are open to everyone.
 * onCreate builds the rows, shows the loader and then starts in-app billing: setup finishes, the
 * inventory query runs, and its listener sets isPremium and paymentEnabled, recolours the rows
 * through updateUI and hides the loader. A purchase runs from the buy dialog through
 * launchPurchaseFlow. The result comes back through onActivityResult into the helper and then to
 * mPurchaseFinishedListener, which stores premium status through setIsPremium.
 */
package com.selnevio.lwp.icecubefree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.selnevio.lcmworld.RateApp;
import com.selnevio.lcmworld.SupportMail;
import com.selnevio.lwp.iab.IabHelper;
import com.selnevio.lwp.iab.IabResult;
import com.selnevio.lwp.iab.Inventory;
import com.selnevio.lwp.iab.Purchase;
import com.selnevio.lwp.iab.SkuDetails;

import java.text.DecimalFormat;

public class Preferences extends Activity {
	/**
	 * Single store behind every setting on this screen, including the cached premium flag under
	 * "IS_PREMIUM".
	 */
	private SharedPreferences preferences;
	
	private SeekBar shakeSensibility;
	
	private View showGasLayout;
	private TextView showGasTitle;
	private Switch showGasToggleButton;
	
	private View panTypeLayout;
	private TextView panTypeDesc;
	/**
	 * Each list row saves the position of the chosen label as a decimal string, so the saved value
	 * is an index into its items array.
	 */
	private CharSequence [] panTypeItems;
	
	private View iceTypeLayout;
	private TextView iceTypeTitle;
	private TextView iceTypeDesc;
	private CharSequence [] iceTypeItems;
	
	private View performanceLayout;
	private TextView performanceDesc;
	private CharSequence [] performanceItems;
	
	private View sceneTypeLayout;
	private TextView sceneTypeTitle;
	private TextView sceneTypeDesc;
	private CharSequence [] sceneTypeItems;
	
	/**
	 * Covers the screen from onCreate until the inventory query listener calls closeLoader.
	 */
	private View loaderView;
	
	// Base64-encoded public key retrieved from the Your app's Developer Console
	private String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwjb8bjDts2lMFEQWyFCtSKIGqPIoAllWAhONBsBF6CIFkxV8LDyrpMPfXJQpd4EgYXG8m8m/6aasa71MXQ88k7nMPUsbonGWf/HYdVODfHptMn9q5S8jEKqu5OqYMdAhQhp+dcrSL2EpcA69eHFT9QD+fiu+kx6Muz/CxUr5NX5ygOEFh8xWXHUnkIhRRglQdy4QEylc8y0TAm2IbOrbCBP6WBnD9RQhWYl1BYY6jEXGLg2gH+bzJ82tA31cIM/31TvOBhoInYeQ9BtaPmKkdFsR3EbX1dCmtm02zxMvpMKpIF5DH9K27m1our4NrJv2AbLhgxEuC8ueDOOGtClZ+wIDAQAB";
	// In-App billing Helper
	private IabHelper mHelper;
	private static final String payload = "payload";
    private static final String SKU_PREMIUM = "premium";
    private static final int RC_REQUEST = 10001; // some arbitrary but unique code to identify the request
	
    // isPremium tracks whether the user is premium or not
    protected boolean isPremium = false;
    /**
     * Starts true and is cleared only when the inventory query fails; while false, the buy dialog
     * shows an error instead of starting a purchase.
     */
    protected boolean paymentEnabled = true;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Mode 0 is Context.MODE_PRIVATE, so the store is private to this app.
		preferences = getSharedPreferences("LWP", 0);
		setContentView(R.layout.preferences);
		
		loaderView = findViewById(R.id.preferences_loading);
		
        // Cached flag from an earlier setIsPremium call, so gated rows react correctly before
        // billing has answered; the inventory query later overwrites it.
        this.isPremium = preferences.getBoolean("IS_PREMIUM", false);
        
        sceneTypeItems = getResources().getStringArray(R.array.scene_label);
        sceneTypeLayout = findViewById(R.id.preference_scene_layout);
        sceneTypeTitle = (TextView)findViewById(R.id.preference_scene_title);
        sceneTypeDesc = (TextView)findViewById(R.id.preference_scene_value);
        // The stored string must parse as an int that lies within sceneTypeItems. A missing key
        // falls back to "0" and shows the first label.
        sceneTypeDesc.setText(sceneTypeItems[Integer.parseInt(preferences.getString("sceneid", "0"))]);
        sceneTypeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read at click time rather than at setup, so a premium status that changes later
				// unlocks the row without rebuilding the listener.
				if(isPremium){
					AlertDialog.Builder builder = new AlertDialog.Builder(Preferences.this);
					builder.setTitle(getResources().getText(R.string.settings_scene));
					builder.setItems(sceneTypeItems, new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int item) {
							SharedPreferences.Editor editor = preferences.edit();
							// Written as a string, not an int, so that the parseInt read above can
							// load it again.
							editor.putString("sceneid", String.valueOf(item));
							editor.commit();
							
							sceneTypeDesc.setText(sceneTypeItems[item]);
					    }
					});
					
					AlertDialog alert = builder.create();
					alert.show();
				}
				else{
					showBuyDialog();
				}
			}
		});
        
        showGasLayout = findViewById(R.id.layoutGas);
        showGasToggleButton = (Switch)findViewById(R.id.toggleButtonGas);
        showGasTitle = (TextView)findViewById(R.id.textGasTitle);
        // A missing key counts as enabled. updateUI later disables this switch for non-premium
        // users, but the stored value is left untouched.
        showGasToggleButton.setChecked(preferences.getBoolean("showGas", true));
        showGasToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        	@Override
        	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        		SharedPreferences.Editor editor = preferences.edit();
        		editor.putBoolean("showGas", isChecked);
        		editor.commit();
        	}
		});
        
        panTypeItems = getResources().getStringArray(R.array.pantype_label);
        panTypeLayout = findViewById(R.id.layoutPanType);
        panTypeDesc = (TextView)findViewById(R.id.textPanTypeDesc);
        // Same index-as-string scheme as the scene row; this row and performance open their
        // dialogs with no premium check.
        panTypeDesc.setText(panTypeItems[Integer.parseInt(preferences.getString("panType", "0"))]);
        panTypeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Preferences.this);
				builder.setTitle(getResources().getText(R.string.settings_pantype));
				builder.setItems(panTypeItems, new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int item) {
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("panType", String.valueOf(item));
						editor.commit();
						
						panTypeDesc.setText(panTypeItems[item]);
				    }
				});
				
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
        
        iceTypeItems = getResources().getStringArray(R.array.icetype_label);
        iceTypeLayout = findViewById(R.id.layoutIceType);
        iceTypeTitle = (TextView)findViewById(R.id.textIceTypeTitle);
        iceTypeDesc = (TextView)findViewById(R.id.textIceTypeDesc);
        // Premium-gated like the scene row; the stored index must lie within iceTypeItems.
        iceTypeDesc.setText(iceTypeItems[Integer.parseInt(preferences.getString("iceType", "0"))]);
        iceTypeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isPremium){
					AlertDialog.Builder builder = new AlertDialog.Builder(Preferences.this);
					builder.setTitle(getResources().getText(R.string.settings_icetype));
					builder.setItems(iceTypeItems, new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int item) {
							SharedPreferences.Editor editor = preferences.edit();
							editor.putString("iceType", String.valueOf(item));
							editor.commit();
							
							iceTypeDesc.setText(iceTypeItems[item]);
					    }
					});
					
					AlertDialog alert = builder.create();
					alert.show();
				}
				else{
					showBuyDialog();
				}
			}
		});
        
        
        shakeSensibility = (SeekBar)findViewById(R.id.shakeSensibility);
        float sensibility = preferences.getFloat("shake_sensibility", LiveWallpaper.SHAKE_SENSIBILITY_DEFAULT);
        // Converts a stored level into a progress position with progress = (3.2 - level) * 100.
        // For example, a level of 2.0 gives (4.2 - 2.0 - 1.0) * 100 = 120. A higher level
        // therefore gives a lower slider position.
        sensibility = (4.2f - sensibility - 1.0f) * 100.0f;
        shakeSensibility.setProgress(Math.round(sensibility));
        Utils.d("shake set start: "+Math.round(sensibility));
        shakeSensibility.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Inverse of the mapping above, level = 3.2 - progress / 100, so progress 120
				// saves 4.2 - (1.0 + 1.2) = 2.0. The value is saved only when the drag ends, not
				// on every step.
				float level = 4.2f - (1.0f + (((float)seekBar.getProgress())/100.0f));
				SharedPreferences.Editor editor = preferences.edit();
				editor.putFloat("shake_sensibility", level);
				editor.commit();
				
				DecimalFormat df = new DecimalFormat();
				df.setMaximumFractionDigits(2);
				Utils.d("Shake save level: "+df.format(level));
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Same formula as on release, but only logged; nothing is written while the thumb
				// moves.
				float level = 4.2f - (1.0f + (((float)progress)/100.0f));
				DecimalFormat df = new DecimalFormat();
				df.setMaximumFractionDigits(2);
				Utils.d("Shake level: "+df.format(level));
			}
		});
        
        
        performanceItems = getResources().getStringArray(R.array.performance_label);
        performanceLayout = findViewById(R.id.layoutPerformance);
        performanceDesc = (TextView)findViewById(R.id.textPerformanceDesc);
        // Same scheme again; the stored index must lie within performanceItems.
        performanceDesc.setText(performanceItems[Integer.parseInt(preferences.getString("performance", "0"))]);
        performanceLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Preferences.this);
				builder.setTitle(getResources().getText(R.string.settings_performance));
				builder.setItems(performanceItems, new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int item) {
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("performance", String.valueOf(item));
						editor.commit();
						
						performanceDesc.setText(performanceItems[item]);
				    }
				});
				
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
        
        ((RateApp) findViewById(R.id.rateApp)).setStoreUrl("market://details?id=com.selnevio.lwp.icecubefree");
        ((SupportMail) findViewById(R.id.supportMail)).setSupportSubject("Support COOL DRINK LWP");
        
        // Billing starts only after every view above is found, because the inventory listener
        // calls updateUI, and that touches those views.
        showLoader();
        initIAB();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	           Utils.d("onActivityResult("+requestCode+","+resultCode+","+data);
	           // After onDestroy has released the helper there is nothing to pass the result to,
	           // and the superclass is not called either.
	           if (mHelper == null) return;
	
	           // Pass on the activity result to the helper for handling
	           if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
	               // not handled, so handle it ourselves (here's where you'd
	               // perform any handling of activity results not related to in-app
	               // billing...
	               super.onActivityResult(requestCode, resultCode, data);
	           }
	           else {
	           	Utils.d("onActivityResult handled by IABUtil.");
	           }
	       }
	       
	       
	   /** 
	     * Listener that's called when we finish querying the items and subscriptions we own
	     */
	    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
	        // Answer to queryInventoryAsync started in initIAB; this is the only place that hides
	        // the loader.
	        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
	        	Utils.d("[IAB] Query inventory finished.");
	

	            // The activity may have been destroyed while the query ran; in that case none of
	            // its state is touched.
	            if (mHelper == null) return;
	
	            // Is it a failure?
	            if (result.isFailure()) {
	            	Utils.e("[IAB] Failed to query inventory: " + result);
	            	// On failure, premium status keeps its cached value; only purchasing is
	            	// blocked until a later successful query.
	            	paymentEnabled = false;
	            	showErrorIAB();
	            }
	            else {
		            Utils.d("[IAB] Query inventory was successful.");

		            // Product details are only logged here. Ownership is decided by getPurchase
		            // below, so a missing detail entry does not block premium.
		            SkuDetails premiumDetails = inventory.getSkuDetails(SKU_PREMIUM);
		            if(premiumDetails!=null){
			            Utils.d("[IAB] Premium found: " + premiumDetails.getTitle()+ ", price: " + premiumDetails.getPrice());
		            }else{
		            	Utils.d("[IAB] Premium inventory not found" );
		            }
		            	// check for premium upgrade
		            Purchase premiumPurchase = inventory.getPurchase(SKU_PREMIUM);

		            // Owning a purchase for SKU_PREMIUM that passes payload checking makes the
		            // user premium. Any other result writes false, also into the stored cache.
		            setIsPremium( (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase)));

		            Utils.d("[IAB] User is " + (isPremium ? "PREMIUM" : "NOT PREMIUM") + " premiumPurchase: "+premiumPurchase);
		            paymentEnabled = true;
	            }
	            // Runs for both success and failure, so the rows are recoloured and the loader
	            // hidden whatever the outcome.
	            updateUI();
	            closeLoader();
	        }
	    };

	       
		
		@Override
		protected void onDestroy() {
		   super.onDestroy();
		
		   Utils.d("Destroying helper.");
		   // Releasing and nulling the helper is what makes every billing listener return early if
		   // it fires after destruction.
		   if (mHelper != null) {
			   mHelper.dispose();
			   mHelper = null;
		   }
		}
		
	
		
		/** Creates the in-app billing helper and starts its setup. */
	    private void initIAB(){
        	Utils.d("[IAB] Creating IAB helper.");
			
			// Helper is built with this activity and the encoded key; it must exist before setup
			// or any purchase call.
			mHelper = new IabHelper(this, base64EncodedPublicKey);
			this.mHelper.enableDebugLogging(true);
	   
	        Utils.d("[IAB] Starting setup.");
	        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
	            public void onIabSetupFinished(IabResult result) {
	            	Utils.d("[IAB] Setup finished.");
	
	                // On a failed setup the method returns before querying; the inventory listener
	                // never runs, and paymentEnabled keeps its starting value.
	                if (!result.isSuccess()) {
	                    // Oh noes, there was a problem.
	                    Utils.e("[IAB] Problem setting up in-app billing: " + result);
	                    return;
	                }
	         
	                // Have we been disposed of in the meantime? If so, quit.
	                if (mHelper == null) return;
	                
	                // IAB is fully set up. Now, let's get an inventory of stuff we own.
	                Utils.d("[IAB] Setup successful. Querying inventory.");
	                // Starts the query only once setup has succeeded and the helper still exists;
	                // its listener then finishes the flow.
	                mHelper.queryInventoryAsync(mGotInventoryListener);
	            }
	        });
	    }
	    
	    /** Updates the User Interface according if the user is premium or not. */
	    private void updateUI(){
	    	// Gray 2 versus gray 8 marks the premium rows as open or locked.
	    	if(isPremium){
	    		sceneTypeTitle.setTextColor(getResources().getColor(R.color.gray_2));
	    		sceneTypeDesc.setTextColor(getResources().getColor(R.color.gray_2));
	    		
	    		showGasTitle.setTextColor(getResources().getColor(R.color.gray_2));
	    		iceTypeTitle.setTextColor(getResources().getColor(R.color.gray_2));
	    		iceTypeDesc.setTextColor(getResources().getColor(R.color.gray_2));
	    		
	    		showGasToggleButton.setEnabled(true);
	    		// Clearing the layout listener lets taps reach the now-enabled switch without also
	    		// opening the buy dialog.
	    		showGasLayout.setOnClickListener(null);
	    	}
	    	else{
	    		sceneTypeTitle.setTextColor(getResources().getColor(R.color.gray_8));
	    		sceneTypeDesc.setTextColor(getResources().getColor(R.color.gray_8));
	    		
	    		showGasTitle.setTextColor(getResources().getColor(R.color.gray_8));
	    		iceTypeTitle.setTextColor(getResources().getColor(R.color.gray_8));
	    		iceTypeDesc.setTextColor(getResources().getColor(R.color.gray_8));
	    		
	    		showGasToggleButton.setEnabled(false);
	    		// The switch itself is disabled, so this listener on the surrounding layout is how
	    		// a non-premium tap on the gas row reaches the buy dialog.
	    		showGasLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showBuyDialog();
					}
				});
	    	}
	    }
	    
	    private void showLoader(){
	    	loaderView.setVisibility(View.VISIBLE);
	    }
	    
	    private void closeLoader(){
	    	loaderView.setVisibility(View.GONE);
	    }
	    
	    /** Function called to make the purchase. */
	    private void purchasePremiumAccount(){
        	Utils.d("[IAB] purchase Premium Account");
	    	
        	String payload = "";
		    // Response arrives through onActivityResult with RC_REQUEST, which hands it to the
		    // helper, which calls mPurchaseFinishedListener.
		    mHelper.launchPurchaseFlow(this, SKU_PREMIUM, RC_REQUEST, 
		    		mPurchaseFinishedListener, payload);
	    }
	    
	    /** Shows the buy full version dialog. */
		private void showBuyDialog(){
	        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			
	        alertDialog.setTitle(getResources().getString(R.string.buy_premium_pack));
	        alertDialog.setMessage(getResources().getString(R.string.buy_full_version));
	 
	        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.buy_confirm), new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	// paymentEnabled is false only after a failed inventory query; in that case an
	            	// error is shown instead of launching the flow.
	            	if(paymentEnabled){
	            		purchasePremiumAccount();
	            	}else{
	            		// If payment is blocked
	            		showError();
	            	}
	                // Dismissed in both branches, so the buy dialog never stays under the purchase
	                // flow or the error dialog.
	                dialog.dismiss();
	            }
	        });
	        
	        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.buy_cancel), new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	                // dismiss the notification
	            	dialog.dismiss();
	            }
	        });
	        
	        alertDialog.show();
		}
		
		/** Shows a message dialog with the given title and text. */
		private void showMessage(String title, String message){
	        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			
	        alertDialog.setTitle(title);
	        alertDialog.setMessage(message);
	 
	        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	// Confirming re-applies the row colours, which picks up a premium status set
	            	// just before the dialog opened.
	            	updateUI();
	            }
	        });
	        
	        alertDialog.show();
		}
		
		private void showError(){
	        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			
	        alertDialog.setTitle(getResources().getString(R.string.buy_error));
	        alertDialog.setMessage(getResources().getString(R.string.buy_error_desc));
	 
	        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	// Refreshes the rows on confirm, the same as the other message dialogs.
	            	updateUI();
	            }
	        });
	        
	        alertDialog.show();
		}
		
		private void showErrorIAB(){
	        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			
	        alertDialog.setTitle(getResources().getString(R.string.buy_error));
	        alertDialog.setMessage(getResources().getString(R.string.buy_error_desc));
	 
	        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	updateUI();
	            }
	        });
		}
	    
	    // Listener that's called when we finish a purchase
	    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
	        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
	        	Utils.d("[IAB] Purchase finished: " + result + ", purchase: " + purchase);
	

	            // if we were disposed of in the meantime, quit.
	            if (mHelper == null) return;
	
	            if (result.isFailure()) {
	            	// A cancel by the user is only logged; every other failure code also shows the
	            	// error dialog.
	            	if(result.getResponse()!=IabHelper.IABHELPER_USER_CANCELLED){
	            		showError();
	            	}
	                Utils.e("[IAB] Error purchasing: " + result);
	                return;
	            }      
	            // Failure branch runs only when verifyDeveloperPayload returns false; it shows the
	            // error and leaves premium status unchanged.
	            if (!verifyDeveloperPayload(purchase)) {
	            	Utils.e("[IAB] Error purchasing: " + result);
	            	showError();
	                return;
	            }
	       
	            Utils.d("[IAB] Purchase successful.");
	       
	            // Only the premium SKU changes state; any other SKU only leads to the updateUI
	            // call below.
	            if (purchase.getSku().equals(SKU_PREMIUM)) {
	                Utils.d("[IAB] Purchase is premium upgrade. Congratulating user.");
	                // Stored as well as set in memory, so the next onCreate starts unlocked even
	                // before billing answers.
	                setIsPremium(true);
	                showMessage("Grazie per il tuo acquisto!",
	                		"L'acquisto \u00e8 stato completato con successo. Grazie per il tuo supporto!");
	            }
	            // Also runs for a non-premium SKU, so the rows always match isPremium after a
	            // successful purchase.
	            updateUI();
	        }
	    };

	    /** 
	     * Verifies the developer payload of a purchase; every purchase is accepted.
	     */
	    boolean verifyDeveloperPayload( Purchase purchase) {
	        return true;
	    }

		/**
		 * Keeps the field and the stored "IS_PREMIUM" value in step; the synchronous commit makes
		 * the value readable by the next onCreate straight away.
		 */
		private void setIsPremium(boolean isPremium) {
			this.isPremium = isPremium;		

	        SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("IS_PREMIUM", isPremium);
			editor.commit();
		}
		
		
	
}
