package com.vp.selritia.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Base64;

/**
 * Writes and reads the messages of the discussion server: a request travels as the Base64 text of
 * its serialized form in one form field, a result as the serialized object itself (the server
 * gzips the reply body, the client unzips it before reading).
 */
public final class TWKSelritiaSerializer {

	private static final ObjectInputFilter MESSAGE_FILTER = ObjectInputFilter.Config.createFilter("com.vp.**;java.**;!*");

	private TWKSelritiaSerializer() {
	}

	public static String serialize(TWKSelritiaRequest request) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			write(request, bytes);
		} catch (IOException e) {
			// only a part that is not serializable fails here, never the memory stream
			throw new IllegalArgumentException(e);
		}
		return Base64.getEncoder().encodeToString(bytes.toByteArray());
	}

	public static TWKSelritiaRequest deserializeRequest(String text) throws IOException {
		return (TWKSelritiaRequest) read(new ByteArrayInputStream(Base64.getDecoder().decode(text)));
	}

	public static void serializeResult(TWKSelritiaResult result, OutputStream out) throws IOException {
		write(result, out);
	}

	public static TWKSelritiaResult deserializeResult(InputStream in) throws IOException {
		return (TWKSelritiaResult) read(in);
	}

	private static void write(Object value, OutputStream out) throws IOException {
		ObjectOutputStream objects = new ObjectOutputStream(out);
		objects.writeObject(value);
		objects.flush();
	}

	private static Object read(InputStream in) throws IOException {
		try {
			ObjectInputStream objects = new ObjectInputStream(in);
			objects.setObjectInputFilter(MESSAGE_FILTER);
			return objects.readObject();
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}
	}
}
