package com.vp.selritia.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import app.connection.ServerConnection;

/**
 * A discussion request goes to a server on this machine as the client sends it (a form field,
 * no file part) and its gzipped reply is read back.
 */
public class TWKSelritiaSerializerTest {

	@Test
	public void aRequestPostedAsAFormFieldIsReadByTheServerAndItsReplyByTheClient() throws Exception {
		final TWKSelritiaRequest[] received = new TWKSelritiaRequest[1];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = exchange.getRequestBody()) {
				in.transferTo(body);
			}
			Matcher field = Pattern.compile("name=\"tmData\"\r\n[^\r]*\r\n\r\n([^\r]*)\r\n")
					.matcher(body.toString(StandardCharsets.UTF_8));
			field.find();
			received[0] = TWKSelritiaSerializer.deserializeRequest(field.group(1));
			TWKSelritiaResultData data = new TWKSelritiaResultData();
			data.setClientRefreshHash(new TWKSelriTiaClientRefreshHash());
			exchange.sendResponseHeaders(200, 0);
			try (OutputStream out = new GZIPOutputStream(exchange.getResponseBody())) {
				TWKSelritiaSerializer.serializeResult(new TWKSelritiaResult(data), out);
			}
		});
		server.start();
		try {
			String address = "127.0.0.1:" + server.getAddress().getPort();
			Map<String, String> fields = new HashMap<>();
			TWKSelritiaRequest request = new TWKSelritiaRequest(TWKSelritiaRequestType.OpenTopic,
					new TWKSelritiaOpenTopicRequestData(new TWKSelriTiaClientRefreshHash(), 7).setLastReplyAt(5L));
			fields.put("tmData", TWKSelritiaSerializer.serialize(request));

			InputStream reply = new ServerConnection(address).post(address, new Hashtable(), fields, null, null);
			TWKSelritiaResult result = TWKSelritiaSerializer.deserializeResult(new GZIPInputStream(reply));

			assertSame(TWKSelritiaRequestType.OpenTopic, received[0].getType());
			assertEquals(TWKSelritiaOpenTopicRequestData.class, received[0].getRequestData().getClass());
			assertNull(result.getResultData().getErrorMessage());
			assertEquals(TWKSelriTiaClientRefreshHash.class, result.getResultData().getClientRefreshHash().getClass());
		} finally {
			server.stop(0);
		}
	}
}
