package app.util;

import java.util.UUID;

/**
 * Makes ids that never repeat: random (version 4) UUIDs written as 32 hex digits, or with a given
 * separator between their groups. They are safe as file names and XML ids.
 */
public class IdGenerator {

	private IdGenerator() {
	}

	/** A new id, 32 hex digits. */
	public static String generate() {
		return generate("");
	}

	/** A new id whose five groups of hex digits are joined by the separator. */
	public static String generate(String separator) {
		return UUID.randomUUID().toString().replace("-", separator);
	}
}
