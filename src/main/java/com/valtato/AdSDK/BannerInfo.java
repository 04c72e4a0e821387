/*
 * Holds one banner: its HTML text, its display time in seconds, an optional size, and a horizontal
 * and a vertical position word. The fields are filled either by Gson from the server's JSON or by
 * the HTML response handler. The position words are checked against a fixed table and combined
 * into Android Gravity flags for BannerView.
 */
package com.valtato.AdSDK;

import android.view.Gravity;

import com.valtato.AdSDK.exceptions.IncorrectPosition;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BannerInfo implements Serializable {

	private String text = null;
	/**
	 * A value of -1 in displayTime, width or height means unset: BannerView keeps its current size
	 * for -1 and replaces any non-positive time with the layout's displayTime.
	 */
	private int displayTime = -1; //in seconds
	private int width = -1;
	private int height = -1;
	private String layoutx = null;
	private String layouty = null;
	
	/**
	 * Both x and y are looked up in this one table, so either of them may hold any of the five
	 * words.
	 */
	private static final Map<String, Integer> positions =  new HashMap<String, Integer>();
	
	static {
		positions.put(Constants.LEFT, Gravity.LEFT);
		positions.put(Constants.CENTER, Gravity.CENTER);
		positions.put(Constants.RIGHT, Gravity.RIGHT);
		positions.put(Constants.TOP, Gravity.TOP);
		positions.put(Constants.BOTTOM, Gravity.BOTTOM);
	}
	
	public BannerInfo() {}
	public BannerInfo(String text, int displayTime) {
		this.text = text;
		this.displayTime = displayTime;
	}
	
	public BannerInfo(String text) {
		this(text, 0);
	}
	
	public String getDebugInfo() {
		return 
				"{\n" +
				"displayTime = " + getDisplayTime() + 
				"\nlayoutx =" + layoutx + 
				"\nlayouty = " + layouty +
				"\n}";
	}

	public String getText() {
		return text;
	}
	
	public void setText(String text) {
		this.text = text;
	}

	public int getDisplayTime() {
		return displayTime;
	}

	public void setDisplayTime(int displayTime) {
		this.displayTime = displayTime;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setLayoutPosition(String x, String y) throws IncorrectPosition {
		// The values are stored before the check, so after an IncorrectPosition they stay set and
		// getPositionFlags throws as well.
		this.layoutx = x; this.layouty = y;
		if (!(positions.keySet().contains(layoutx) && positions.keySet().contains(layouty))) 
		{
			throw new IncorrectPosition();
		}
	}

	public int getPositionFlags() throws IncorrectPosition {
		int result = Gravity.NO_GRAVITY;
		if (!(positions.keySet().contains(layoutx) && positions.keySet().contains(layouty))) 
		{
			throw new IncorrectPosition();
		}
		if (null != layoutx)
		{
			// For example, x "left" and y "top" give Gravity.LEFT | Gravity.TOP.
			result |= positions.get(layoutx);
		} 
		if (null != layouty)
		{
			result |= positions.get(layouty);
		} 
		return result;
	}

}
