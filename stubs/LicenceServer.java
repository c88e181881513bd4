/*
 * Stand-in for the registration server that IdConfirmListener posts to (deedee.php looks a typed
 * id up, udoodoo.php registers a device). The real server can't be had here, and the registration
 * check stays in force: this one always refuses. Every request gets an empty JSON array, so no
 * typed id ever matches. Run: java stubs/LicenceServer.java PORT, then store
 * "http://127.0.0.1:PORT" under "server" in the app's default shared preferences.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LicenceServer {
	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			exchange.getRequestBody().readAllBytes();
			byte[] body = "[]".getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("LicenceServer refusing on 127.0.0.1:" + args[0]);
	}
}
