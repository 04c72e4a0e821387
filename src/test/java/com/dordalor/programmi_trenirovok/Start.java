package com.dordalor.programmi_trenirovok;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Paths;
import java.time.Duration;

import adserver.AdServer;

/**
 * Starts the launcher activity with the ad server's stand-in serving stubs/banners, for -Dseconds
 * (default 20). It does only the host's part: it idles the main looper in step with the clock and,
 * as a renderer would, finishes each page that the AdPlace loads, printing it.
 * Run: mvn -q test -Dtest=Start -Dseconds=20 (it is not part of the plain test run).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		AdServer server = new AdServer(Paths.get("stubs/banners"), 80);
		try {
			MainActivity activity = Robolectric.setupActivity(MainActivity.class);
			RelativeLayout adPlace = activity.findViewById(R.id.adPlace);
			WebView banner = (WebView) adPlace.getChildAt(0);
			ShadowWebView.LoadDataWithBaseURL shown = null;
			long start = System.currentTimeMillis();
			// -Dseconds sets the run length, e.g. 20 gives 20000 ms; the long factor keeps large
			// values from overflowing int.
			long end = start + Integer.getInteger("seconds", 20) * 1000L;
			while (System.currentTimeMillis() < end) {
				// Sleeping and idling by the same 100 ms keeps the paused looper clock near wall
				// time, so answers arriving on other threads and scheduled rotations both move on.
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				ShadowWebView.LoadDataWithBaseURL page = shadowOf(banner).getLastLoadDataWithBaseURL();
				// A page counts as new when it is another object than the last one handled.
				if (page != null && page != shown) {
					shown = page;
					ViewGroup.LayoutParams size = banner.getLayoutParams();
					System.out.printf("%5.1fs banner %dx%d gravity 0x%x: %s%n",
							(System.currentTimeMillis() - start) / 1000.0, size.width, size.height,
							adPlace.getGravity(), page.data);
					// Nothing renders here, so the page-finished callback is called by hand, as a
					// renderer would.
					banner.getWebViewClient().onPageFinished(banner, null);
				}
			}
		} finally {
			// Frees port 80 even when the loop throws.
			server.stop();
		}
	}
}
