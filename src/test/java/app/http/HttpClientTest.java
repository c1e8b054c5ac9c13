package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class HttpClientTest {

	@Test
	public void aBodyComesBackAsItsLinesWithoutTheNullOnesAndAFailureAsNull() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/data", exchange -> {
			byte[] body = ("query " + exchange.getRequestURI().getQuery() + "\nnull\nend\n").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		String host = "localhost:" + server.getAddress().getPort();
		try {
			assertEquals("query id=7\nend", new HttpClient().getString(host, "/data", "id=7"));
		} finally {
			server.stop(0);
		}
		assertNull(new HttpClient().getString(host, "/data", "id=7"));
	}

	@Test
	public void aBodySentInChunksComesBackAsItsBytes() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/data", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write("abc".getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
		try {
			assertEquals("abc", new String(new HttpClient().getBytes2("localhost:" + server.getAddress().getPort(), "/data", "id=7"), StandardCharsets.UTF_8));
		} finally {
			server.stop(0);
		}
	}
}
