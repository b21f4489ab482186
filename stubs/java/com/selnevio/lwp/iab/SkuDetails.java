/* Part of the in-app billing stand-in (see IabHelper): an item on sale; the stand-in lists none. */
package com.selnevio.lwp.iab;

public class SkuDetails {

	private final String title;
	private final String price;

	SkuDetails(String title, String price) {
		this.title = title;
		this.price = price;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}
}
