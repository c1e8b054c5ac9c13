package app.util;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Makes ids that never repeat: random (version 4) UUIDs written as 32 hex digits, or with a given
 * separator between their five groups. They are safe as file names and XML ids. Callers use one
 * operation under several names; each name hands on to one body.
 */
public class IdGenerator {

	/** The name of the id scheme. */
	public static final String NAME = "UUID";

	private static final Pattern ID = Pattern.compile("[0-9a-fA-F]{16}|[0-9a-fA-F]{8}([^0-9a-fA-F]?)[0-9a-fA-F]{4}\\1[0-9a-fA-F]{4}\\1[0-9a-fA-F]{4}\\1[0-9a-fA-F]{12}");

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

	public static String nextId() {
		return generate();
	}

	public static String newId() {
		return generate();
	}

	public static String generateId() {
		return generate();
	}

	public static String next() {
		return generate();
	}

	/**
	 * Whether the text is an id of this scheme, its groups joined by one separator or none, or the
	 * first 16 hex digits of one, the id the model repository gives an element.
	 */
	public static boolean isId(String text) {
		return text != null && ID.matcher(text).matches();
	}

	public static boolean isValid(String text) {
		return isId(text);
	}

	public static boolean isValidId(String text) {
		return isId(text);
	}

	public static String getName() {
		return NAME;
	}

	/** The prefix of names made from ids where no other is given: none. */
	public static String getDefaultPrefix() {
		return "";
	}
}
