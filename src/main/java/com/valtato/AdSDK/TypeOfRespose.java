/*
 * Pairs each response MIME type the SDK accepts with the handler that turns its body into a
 * BannersArray, and WebDataLoader builds its lookup table from these constants. Both handlers read
 * the whole body and wrap every banner in the default HTML style.
 */
package com.valtato.AdSDK;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public enum TypeOfRespose {

    JSON(Constants.JSON_CONTENT, new ResponseHandler() {
	
	public BannersArray handle(HttpResponse response) throws IOException {
	    Log.v("Start handler: " + this.getClass().getName() + " : " + this.toString());
	    InputStream input = response.getEntity().getContent();
	    BufferedReader stream = new BufferedReader(new InputStreamReader(input));
	    String nextString;
	    StringBuilder data = new StringBuilder();
	    // readLine drops line breaks, so the JSON is joined into a single line before it is
	    // parsed.
	    while ((nextString = stream.readLine()) != null)
		data.append(nextString);
	    
	    Gson gson = new Gson();
	    // Gson fills BannersArray's fields by name, so the JSON supplies the banners list and the
	    // isCycled flag.
	    BannersArray array = gson.fromJson(data.toString(),
		    BannersArray.class);
	    array.applyStyle(Constants.Style.DEFSTYLE, Constants.Style.DEFSTYLE_TAG);
	    Log.v("Was got BannersArray : "	+ array.getDebugInfo());
	    return array;
	}
    }), 
    HTML(Constants.HTML_CONTENT, new ResponseHandler() {
	
	public BannersArray handle(HttpResponse response) throws IOException {
	    Log.v("Start handler: " + this.getClass().getName() + " : " + this.toString());
	    Header[] headers = response.getHeaders(Constants.DISPLAY_TIME);
	    int timeForShow = -1;
	    // The time is used only when exactly one such header is present. A missing, repeated or
	    // non-numeric value leaves -1, so BannerView falls back to the layout's displayTime. For
	    // example, a header of 15 shows the banner for 15 seconds.
	    if(1 == headers.length)
	    {
		try {
		    timeForShow = Integer.valueOf(headers[0].getValue());
		} catch (RuntimeException error) {}
	    }
	    
	    InputStream input = response.getEntity().getContent();
	    BufferedReader stream = new BufferedReader(new InputStreamReader(input));
	    String nextString;
	    StringBuilder data = new StringBuilder();
	    while ((nextString = stream.readLine()) != null)
		data.append(nextString);
	    
	    BannersArray array = new BannersArray();
	    // The whole body becomes a single banner.
	    BannerInfo newBanner = new BannerInfo(data.toString(), timeForShow);
	    array.addBanner(newBanner);
	    array.applyStyle(Constants.Style.DEFSTYLE, Constants.Style.DEFSTYLE_TAG);
	    Log.v("Was got BannersArray : "	+ array.getDebugInfo());
	    return array;
	}
    }),
	    ;

    public String getType () {
	return type;
    }
    
    public ResponseHandler getHandler() {
	return handler;
    }
    private String type;
    private ResponseHandler handler;
    private TypeOfRespose(String type, ResponseHandler handler){
	this.type = type;
	this.handler = handler;
    }
}
