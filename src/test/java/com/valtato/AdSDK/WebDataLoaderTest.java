package com.valtato.AdSDK;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class WebDataLoaderTest {

	private static BannersArray load(String uri) throws IOException {
		WebDataLoader loader = new WebDataLoader();
		loader.setUri(uri);
		return loader.loadData();
	}

	private static void answer(HttpServer server, String path, int status, String type) {
		server.createContext(path, exchange -> {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(status, 2);
			exchange.getResponseBody().write("{}".getBytes());
			exchange.close();
		});
	}

	@Test
	public void rejectsAnswerNotOkOrOfOtherTypeAndThrowsWhenUnreachable() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		answer(server, "/missing", 404, Constants.JSON_CONTENT);
		answer(server, "/plain", 200, "text/plain");
		server.start();
		String base = "http://localhost:" + server.getAddress().getPort();
		try {
			assertNull(load(base + "/missing"));
			assertNull(load(base + "/plain"));
		} finally {
			server.stop(0);
		}
		assertThrows(IOException.class, () -> load(base + "/plain"));
	}
}
