/* Part of the in-app billing stand-in (see IabHelper): what the user owns and what is on sale. */
package com.selnevio.lwp.iab;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

	private final Map<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();
	private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	public SkuDetails getSkuDetails(String sku) {
		return skuDetails.get(sku);
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	void addPurchase(Purchase purchase) {
		purchases.put(purchase.getSku(), purchase);
	}
}
