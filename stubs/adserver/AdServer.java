/*
 * A plain stand-in for the ad server that Constants.AD_ACCESS_POINT_URI names: the real ad service
 * is an outside one and is not rebuilt here. It answers GET /delivery/ap.php from a folder of banner
 * files chosen by the zone parameter: <zone>.json as application/json, <zone>.html as text/html with
 * X-AdCode-Display taken from the page's <meta http-equiv="X-AdCode-Display" content="N">, 404 for an
 * unknown zone. It prints each request's query.
 * Runs by itself: java stubs/adserver/AdServer.java [folder, default stubs/banners] [port, default 80]
 * stubs/hosts, handed to the JVM as -Djdk.net.hosts.file, points adserver.example at this machine.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdServer {

	private static final Pattern ZONE = Pattern.compile("(?:^|&)zone=(\\w+)(?:&|$)");
	private static final Pattern DISPLAY = Pattern.compile(
			"http-equiv=\"X-AdCode-Display\"\\s+content=\"(-?\\d+)\"");

	public final List<String> queries = new CopyOnWriteArrayList<String>();
	private final Path folder;
	private final HttpServer server;

	public AdServer(Path folder, int port) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/delivery/ap.php", this::serve);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String query = String.valueOf(exchange.getRequestURI().getQuery());
		System.out.println("ad server: GET ?" + query);
		queries.add(query);
		Matcher zone = ZONE.matcher(query);
		String name = zone.find() ? zone.group(1) : "";
		Path json = folder.resolve(name + ".json");
		Path html = folder.resolve(name + ".html");
		int status = 200;
		byte[] body;
		if (Files.isRegularFile(json)) {
			body = Files.readAllBytes(json);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
		} else if (Files.isRegularFile(html)) {
			body = Files.readAllBytes(html);
			exchange.getResponseHeaders().set("Content-Type", "text/html");
			Matcher display = DISPLAY.matcher(new String(body, StandardCharsets.UTF_8));
			if (display.find()) {
				exchange.getResponseHeaders().set("X-AdCode-Display", display.group(1));
			}
		} else {
			status = 404;
			body = ("unknown zone " + name).getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		Path folder = Paths.get(args.length > 0 ? args[0] : "stubs/banners");
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
		new AdServer(folder, port);
		System.out.println("ad server: serving " + folder + " on port " + port);
	}
}
