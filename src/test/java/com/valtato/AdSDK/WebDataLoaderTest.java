/*
 * Exercises WebDataLoader against local HTTP servers. A 404 answer and an answer of another
 * content type both give null, while a server that no longer listens makes loadData throw
 * IOException. A 200 answer with an unusual reason phrase and a charset parameter on the JSON type
 * is still accepted, and its banner text comes back styled.
 */
package com.valtato.AdSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class WebDataLoaderTest {

	/**
	 * Uses a new loader for each call; the URI must be set before loadData.
	 */
	private static BannersArray load(String uri) throws IOException {
		WebDataLoader loader = new WebDataLoader();
		loader.setUri(uri);
		return loader.loadData();
	}

	private static void answer(HttpServer server, String path, int status, String type) {
		server.createContext(path, exchange -> {
			exchange.getResponseHeaders().set("Content-Type", type);
			// The length 2 matches the "{}" body. Both paths send the same body, so only the
			// status or the type can make the result null.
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
		// After stop(0) nothing listens on the port, so the connection fails and the error
		// propagates instead of giving null.
		assertThrows(IOException.class, () -> load(base + "/plain"));
	}

	@Test
	public void acceptsStatus200WithOtherPhraseAndTypeWithCharset() throws Exception {
		String body = "{\"banners\": [{\"text\": \"a\"}]}";
		// A plain socket lets the test write the status line by hand, so it can carry the reason
		// phrase "Fine".
		try (ServerSocket listener = new ServerSocket(0)) {
			new Thread(() -> {
				try (Socket socket = listener.accept()) {
					// The request is read up to its empty line before the single answer is
					// written.
					BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
					while (!request.readLine().isEmpty());
					// Content-Length uses the character count, which equals the byte count because
					// the body is ASCII.
					socket.getOutputStream().write(("HTTP/1.1 200 Fine\r\nContent-Type: application/json; charset=utf-8\r\n"
							+ "Content-Length: " + body.length() + "\r\n\r\n" + body).getBytes());
				} catch (IOException e) {
				}
			}).start();
			BannersArray banners = load("http://localhost:" + listener.getLocalPort() + "/");
			// The styled form of "a" shows the loader applies the default style to JSON answers.
			assertEquals(Constants.Style.DEFSTYLE.replace(Constants.Style.DEFSTYLE_TAG, "a"), banners.getNext().getText());
		}
	}
}
