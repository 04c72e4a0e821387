/*
 * Checks the banner list by itself: getNext hands out banners in the order they were added and
 * starts over only when the list is cycled, and applyStyle puts each banner's text into a
 * template.
 */
package com.valtato.AdSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class BannersArrayTest {

	/**
	 * The cycled flag is set after the banners are added.
	 */
	private static BannersArray twoBanners(BannerInfo first, BannerInfo second, boolean cycled) {
		BannersArray array = new BannersArray();
		array.addBanner(first);
		array.addBanner(second);
		array.setCycled(cycled);
		return array;
	}

	@Test
	public void getNextStartsOverOnlyWhenCycled() {
		BannerInfo a = new BannerInfo("a"), b = new BannerInfo("b");
		BannersArray cycled = twoBanners(a, b, true);
		assertSame(a, cycled.getNext());
		assertSame(b, cycled.getNext());
		assertSame(a, cycled.getNext());
		BannersArray once = twoBanners(a, b, false);
		assertSame(a, once.getNext());
		assertSame(b, once.getNext());
		// Without cycling the list is used up after the last banner.
		assertNull(once.getNext());
		BannersArray empty = new BannersArray();
		empty.setCycled(true);
		// An empty list yields null even when cycled.
		assertNull(empty.getNext());
	}

	@Test
	public void applyStyleWrapsEachBanner() {
		BannersArray array = twoBanners(new BannerInfo("a"), new BannerInfo("b"), false);
		// The tag is replaced by each banner's text: "a" becomes "<p>a</p>".
		array.applyStyle("<p>TAG</p>", "TAG");
		assertEquals("<p>a</p>", array.get(0).getText());
		assertEquals("<p>b</p>", array.get(1).getText());
	}
}
