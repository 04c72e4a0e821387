/*
 * Runs the launcher activity under Robolectric against a local AdServer, which answers from files
 * written into a temporary folder. The tests check what the ad place asks the server for and what
 * it shows. Each test first writes a zone file and starts the server, then builds either the
 * activity or a bare AdPlace, keeping the place, its banner view and the last page seen in fields.
 * Pages are watched through the shadow web view: one helper waits for a new load, and another then
 * plays the renderer's part so the place schedules its next step. The server's recorded queries
 * show how often the place asked.
 */
package com.valtato.AdSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.webkit.WebViewClient;

import com.dordalor.programmi_trenirovok.MainActivity;
import com.dordalor.programmi_trenirovok.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import adserver.AdServer;

/** The launcher activity against the ad server's stand-in, serving the layout's zone 7. */
@RunWith(RobolectricTestRunner.class)
public class AdPlaceTest {

	/**
	 * The link in banner A is the one the link-handling test clicks.
	 */
	private static final String A = "<a href='http://example.com/a'>A</a>";
	private static final String B = "<b>B</b>";
	/**
	 * The list is not cycled: A stays 2 seconds, and B's displayTime of 0 falls back to the
	 * layout's 5 seconds, as the rotation test traces.
	 */
	private static final String TWO_BANNERS = "{\"isCycled\": false, \"banners\": [{\"text\": \"" + A
			+ "\", \"displayTime\": 2}, {\"text\": \"" + B + "\", \"displayTime\": 0}]}";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private AdServer server;
	private ActivityController<MainActivity> controller;
	private Activity activity;
	private AdPlace adPlace;
	private BannerView banner;
	/**
	 * Compared by reference with each new load record, so a record already returned is never
	 * reported twice.
	 */
	private ShadowWebView.LoadDataWithBaseURL shown;

	/**
	 * Each test must call serve or start first, since server is null otherwise.
	 */
	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * The file name is the zone plus .json or .html, which is how the server picks its answer.
	 * Port 80 is fixed, so only one server can run at a time.
	 */
	private void serve(String file, String data) throws Exception {
		Files.write(folder.getRoot().toPath().resolve(file), data.getBytes(StandardCharsets.UTF_8));
		server = new AdServer(folder.getRoot().toPath(), 80);
	}

	private void start(String file, String data) throws Exception {
		serve(file, data);
		// setup() takes the activity through create, start and resume, so the place is laid out
		// and has begun asking before the fields below are read.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		adPlace = activity.findViewById(R.id.adPlace);
		banner = adPlace.adView;
	}

	// idles the main looper until the AdPlace loads another page; null after 10 seconds
	private String nextPage() throws InterruptedException {
		// Each round idles the main looper, then sleeps 50 ms in real time, because the answer
		// comes over a real socket. 200 rounds make the ten-second limit.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			ShadowWebView.LoadDataWithBaseURL page = shadowOf(banner).getLastLoadDataWithBaseURL();
			if (page != null && page != shown) {
				shown = page;
				return page.data;
			}
			Thread.sleep(50);
		}
		return null;
	}

	// does the renderer's part and returns how long the page stays before the next one
	private long finishPage() {
		banner.getWebViewClient().onPageFinished(banner, null);
		shadowOf(Looper.getMainLooper()).idle();
		// The next task's due time minus the current uptime gives the delay. For example, banner A
		// has displayTime 2, so the next task falls 2000 ms ahead.
		return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
	}

	private static String styled(String text) {
		// The text is placed into the default style template. The loader feeds the view pages
		// wrapped this same way, so expected pages are built here the same way.
		return Constants.Style.DEFSTYLE.replace(Constants.Style.DEFSTYLE_TAG, text);
	}

	@Test
	public void startCreatesBannerViewThatAsksServer() throws Exception {
		start("7.json", TWO_BANNERS);
		assertSame(banner, adPlace.getChildAt(0));
		nextPage();
		assertEquals(1, server.queries.size());
	}

	@Test
	public void requestCarriesDeviceAppAndZone() throws Exception {
		TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
		// The expected ein value below depends on this id; change both together.
		shadowOf(phone).setDeviceId("356938035643809");
		start("7.json", TWO_BANNERS);
		nextPage();
		String query = server.queries.get(0);
		assertTrue(query, query.contains("ein=af2d48f2495881aed1737bb21017f9b6"));
		assertTrue(query, query.contains("app=programmi_trenirovok"));
		assertTrue(query, query.contains("zone=7"));
	}

	@Test
	public void jsonAnswerShowsFirstBannerStyled() throws Exception {
		start("7.json", TWO_BANNERS);
		assertEquals(styled(A), nextPage());
	}

	@Test
	public void htmlAnswerIsOneBannerShownForHeaderTime() throws Exception {
		// The server copies this meta content into the X-AdCode-Display header. The 6 then comes
		// back as a 6000 ms stay, so the header is read as seconds.
		String page = "<meta http-equiv=\"X-AdCode-Display\" content=\"6\"><p>Run</p>";
		start("7.html", page);
		assertEquals(styled(page), nextPage());
		assertEquals(6000, finishPage());
	}

	@Test
	public void rotationFollowsDisplayTimesThenAsksAgain() throws Exception {
		start("7.json", TWO_BANNERS);
		assertEquals(styled(A), nextPage());
		assertEquals(2000, finishPage());
		// Moving the clock past A's 2 seconds runs the rotation task, which loads B.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(styled(B), nextPage());
		assertEquals(5000, finishPage()); // the layout's displayTime
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// The list is not cycled, so after B runs out the place asks the server again and gets A
		// first. That makes two queries.
		assertEquals(styled(A), nextPage());
		assertEquals(2, server.queries.size());
	}

	@Test
	public void noDisplayTimeInLayoutOrAnswerKeepsBannerShown() throws Exception {
		// Zone 0 is served because an AdPlace built in code, without the layout, asks for zone 0
		// here.
		serve("0.json", "{\"banners\": [{\"text\": \"a\"}]}");
		adPlace = new AdPlace(RuntimeEnvironment.getApplication());
		banner = adPlace.adView;
		assertEquals(styled("a"), nextPage());
		finishPage();
		// The real-time wait lets any stray request reach the server before the query count is
		// checked.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, server.queries.size());
	}

	@Test
	public void closedScreenNoLongerRotatesOrAsks() throws Exception {
		start("7.json", "{\"banners\": [{\"text\": \"a\", \"displayTime\": 1}]}");
		nextPage();
		finishPage();
		// The screen is closed after one page. The clock then moves past that banner's 1-second
		// stay, and no second request may follow.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Thread.sleep(500);
		assertEquals(1, server.queries.size());
	}

	@Test
	public void networkDownShowsNothingAndRetriesAfterFiveSeconds() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// The start time is taken before the activity is built, so the 5-second check below
		// measures from the first attempt.
		long begin = System.currentTimeMillis();
		start("7.json", TWO_BANNERS);
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		// While offline, nothing is loaded and the server gets no query.
		assertNull(shadowOf(banner).getLastLoadDataWithBaseURL());
		assertTrue(server.queries.isEmpty());
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// nextPage waits up to ten seconds, long enough to cover the 5-second retry once the
		// network is back.
		assertEquals(styled(A), nextPage());
		assertTrue(System.currentTimeMillis() - begin >= 5000);
	}

	@Test
	public void httpLinkOpensBrowserOtherLinksStay() throws Exception {
		start("7.json", TWO_BANNERS);
		nextPage();
		WebViewClient client = banner.getWebViewClient();
		// Only http links are taken over: about:blank stays in the view and starts no activity.
		assertFalse(client.shouldOverrideUrlLoading(banner, "about:blank"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(client.shouldOverrideUrlLoading(banner, "http://example.com/a"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://example.com/a", intent.getDataString());
	}

	@Test
	public void bannerTakesServerSizeAndPlaceAndUnknownPlaceKeepsIt() throws Exception {
		// The second banner's layoutx "middle" makes getPositionFlags throw IncorrectPosition, as
		// BannerInfoTest checks, yet the place goes on showing it.
		start("7.json", "{\"banners\": [{\"text\": \"a\", \"displayTime\": 1, \"width\": 200, \"height\": 50,"
				+ " \"layoutx\": \"center\", \"layouty\": \"bottom\"}, {\"text\": \"b\", \"layoutx\": \"middle\"}]}");
		nextPage();
		// center on the x axis and bottom on the y axis combine to BOTTOM with CENTER_HORIZONTAL.
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, adPlace.getGravity());
		assertEquals(200, banner.getLayoutParams().width);
		assertEquals(50, banner.getLayoutParams().height);
		finishPage();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(styled("b"), nextPage());
		// The unknown place leaves the gravity from the first banner unchanged.
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, adPlace.getGravity());
	}
}
