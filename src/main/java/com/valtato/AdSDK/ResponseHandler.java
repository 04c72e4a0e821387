/*
 * Turns one HTTP response into banners; WebDataLoader picks an implementation by content type.
 */
package com.valtato.AdSDK;

import java.io.IOException;

import org.apache.http.HttpResponse;

public interface ResponseHandler {
	BannersArray handle(HttpResponse response) throws IOException;
}
