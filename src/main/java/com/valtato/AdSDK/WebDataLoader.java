/*
 * Fetches banners from the ad server with one GET request per call and hands the response to the
 * handler registered for its content type. BannerView sets the URI and the query parameters once,
 * then calls loadData from its executor threads.
 */
package com.valtato.AdSDK;

import android.net.Uri;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public class WebDataLoader {

	/**
	 * Keyed by MIME type, with one entry from each TypeOfRespose constant.
	 */
	private static final Map<String, ResponseHandler> handlers;
	static {
		handlers = new HashMap<String, ResponseHandler>();
		for (TypeOfRespose type : TypeOfRespose.values()) {
			handlers.put(type.getType(), type.getHandler());
		}
	}

	private String uri;
	private BannersArray result;
	private Map<String, String> entity;
	
	public WebDataLoader(){ 
		entity = new HashMap<String, String>();
	}
	public void setUri(String uri) {
		this.uri = uri;
	}

	public BannersArray loadData() throws IOException {
		assert (null != uri);
		Uri.Builder uriBuilder = Uri.parse(uri).buildUpon();
	    // Each entity pair becomes a query parameter, encoded by Uri.Builder.
	    for (String key : entity.keySet()) {
	    	uriBuilder.appendQueryParameter(key, entity.get(key));
		}
		Log.v("Uri for request banner: " +  uriBuilder.toString());
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(uriBuilder.toString());
		HttpConnectionParams.setConnectionTimeout(httpGet.getParams(),
				Constants.CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpGet.getParams(),
				Constants.SOCKET_TIMEOUT);
		HttpResponse response = null;
		boolean isError = false;
		Log.v("Exec GET request with parameters");
		try {
			response = httpclient.execute(httpGet);
			// A Content-Type of "text/html; charset=utf-8" has the first element name "text/html",
			// which matches the HTML handler. Any status other than 200, or a type with no
			// handler, gives null.
			isError = !(HttpStatus.SC_OK == response.getStatusLine()
					.getStatusCode() && handlers.keySet().contains(
					response.getEntity().getContentType().getElements()[0].getName()));

		} catch (SocketTimeoutException ste) {
			// A timeout also yields null; any other IOException propagates to the caller.
			isError = true;
		}
		if (isError) {
			Log.v("Was some error");
			result = null;
		} else {
			result = handlers.get(
					response.getEntity().getContentType().getElements()[0].getName()).handle(
					response);
			Log.v("Was exec GET request");
		}
		// Each call uses a new client and closes its connections here.
		httpclient.getConnectionManager().shutdown();
		return result;
	}
	
	public BannersArray getData() {
		return result;
	}
	
	public void setEntity(Map<String, String> entity) {
	
		this.entity = entity; 
	}

}
