/*
 * Keeps the banner list and a read cursor for BannerView's rotation; isCycled decides whether the
 * cursor wraps around or stops at the end. Gson fills the list and the flag directly from JSON
 * responses.
 */
package com.valtato.AdSDK;

import java.util.ArrayList;
import java.util.List;

public class BannersArray { 
	private List<BannerInfo> banners;
	private boolean isCycled;
	private int nextBannerIndex;

	public BannersArray() {
		nextBannerIndex = 0;
		isCycled = false;
		banners = new ArrayList<BannerInfo>();
	}

	public String getDebugInfo() {
		return 
			"{\n" +
			"\nsize =" + size() +
			"\nisCycled = " + isCycled() +
			"\n}\n"
			;
	}

	public boolean isCycled() {
		return isCycled;
	}

	public void setCycled(boolean isCycled) {
		this.isCycled = isCycled;
	}

	public void addBanner(BannerInfo bannerInfo) {
		banners.add(bannerInfo);
	}

	public void clear() {
		banners.clear();
		isCycled = false;
		nextBannerIndex = 0;
	}

	public void addAll(BannersArray from) {
		// Adds without touching the cursor or isCycled; copyFrom resets both through clear.
		banners.addAll(from.banners);
	}
	
	public void addAll(List<BannerInfo> banners) {
		this.banners.addAll(banners);
	}

	public void copyFrom(BannersArray from) {
		this.clear();
		this.addAll(from);
		this.setCycled(from.isCycled());
	}

	public int size() {
		return banners.size();
	}

	public BannerInfo get(int i) {
		return banners.get(i);
	}
	
	public void applyStyle(String style, String bannerTextIndicator) {
		// style must split into at least two parts around bannerTextIndicator; each call wraps
		// every text again, and a null text becomes the string "null".
		String[] cover = style.split(bannerTextIndicator);
		for (BannerInfo banner : banners) {
			banner.setText(cover[Constants.BEGIN_COVER] + banner.getText() + cover[Constants.END_COVER]);
		}
	}

	public BannerInfo getNext() {
		// should be called from one thread only
		return (banners.size() > 0) && (isCycled || (banners.size() > nextBannerIndex)) ? 
				banners.get(nextBannerIndex++ % banners.size()) : null;
	}
}
