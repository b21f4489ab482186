/* Part of the in-app billing stand-in (see IabHelper): one owned item. */
package com.selnevio.lwp.iab;

public class Purchase {

	private final String sku;

	Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	@Override
	public String toString() {
		return "Purchase: " + sku;
	}
}
