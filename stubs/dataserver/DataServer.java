// Stand-in for the app's data servers (updates.example, www.fantahelper.example, foto.example): a small
// local HTTP server that answers GET and HEAD with <root>/<Host header>/<path>, 200 with Content-Length
// and Last-Modified, or 404. It never redirects. stubs/hosts points those host names at 127.0.0.1.
package dataserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DataServer {
	private final HttpServer server;

	private DataServer(HttpServer server) {
		this.server = server;
	}

	public static DataServer start(File root, int port) throws IOException {
		final File base = root.getCanonicalFile();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				serve(base, exchange);
			} finally {
				exchange.close();
			}
		});
		server.start();
		return new DataServer(server);
	}

	private static void serve(File base, HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String host = exchange.getRequestHeaders().getFirst("Host");
		if (host == null || !(method.equals("GET") || method.equals("HEAD"))) {
			exchange.sendResponseHeaders(host == null ? 404 : 405, -1);
			return;
		}
		host = host.replaceFirst(":\\d+$", "");
		File file = new File(new File(base, host), exchange.getRequestURI().getPath()).getCanonicalFile();
		if (!file.getPath().startsWith(base.getPath() + File.separator) || !file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		SimpleDateFormat rfc1123 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
		rfc1123.setTimeZone(TimeZone.getTimeZone("GMT"));
		exchange.getResponseHeaders().set("Last-Modified", rfc1123.format(new Date(file.lastModified())));
		if (method.equals("HEAD")) {
			exchange.getResponseHeaders().set("Content-Length", String.valueOf(file.length()));
			exchange.sendResponseHeaders(200, -1);
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public void stop() {
		server.stop(0);
	}

	/** Serves stubs/data on port 80, as the app's URLs have no port. */
	public static void main(String[] args) throws IOException {
		start(new File("stubs/data"), 80);
	}
}
