package com.vp.task.model;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

/**
 * Writes and reads the messages of the task manager server as the discussion server's do: a request
 * travels as the Base64 text of its serialized form in one form field, a result as the serialized
 * object itself (the server gzips the reply body, the client unzips it before reading).
 */
public final class TWKTaskManagerSerializer {

	private static final ObjectInputFilter MESSAGE_FILTER = ObjectInputFilter.Config.createFilter("com.vp.**;java.**;!*");

	private TWKTaskManagerSerializer() {
	}

	public static String serialize(TWKTaskManagerRequest request) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream objects = new ObjectOutputStream(bytes)) {
			objects.writeObject(request);
		} catch (IOException e) {
			// only a part that is not serializable fails here, never the memory stream
			throw new IllegalArgumentException(e);
		}
		return Base64.getEncoder().encodeToString(bytes.toByteArray());
	}

	public static TWKTaskManagerResult deserializeResult(InputStream in) throws IOException {
		try {
			ObjectInputStream objects = new ObjectInputStream(in);
			objects.setObjectInputFilter(MESSAGE_FILTER);
			return (TWKTaskManagerResult) objects.readObject();
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}
	}
}
