/*
 * Checks how a banner's layoutx and layouty strings map to Gravity flags, where center means the
 * centre of whichever axis it is given for.
 */
package com.valtato.AdSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.Gravity;

import com.google.gson.Gson;
import com.valtato.AdSDK.exceptions.IncorrectPosition;

import org.junit.Test;

public class BannerInfoTest {

	/**
	 * Built through Gson from JSON, so only the two position fields are set.
	 */
	private static BannerInfo at(String layoutx, String layouty) {
		return new Gson().fromJson("{\"layoutx\": \"" + layoutx + "\", \"layouty\": \"" + layouty + "\"}",
				BannerInfo.class);
	}

	@Test
	public void positionFlagsCentreOnEitherAxisAndRejectUnknown() {
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, at("center", "top").getPositionFlags());
		assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, at("left", "center").getPositionFlags());
		// An unknown name throws only when the flags are asked for, not when the JSON is read.
		assertThrows(IncorrectPosition.class, () -> at("middle", "top").getPositionFlags());
	}
}
