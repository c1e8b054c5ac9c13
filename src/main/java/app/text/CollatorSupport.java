package app.text;

import java.text.Collator;

/**
 * The collator of the user's language (the default locale), where the platform has one.
 */
public class CollatorSupport {

	private CollatorSupport() {
	}

	public static boolean isAvailable() {
		return getCollator() != null;
	}

	public static Collator getCollator() {
		return Collator.getInstance();
	}
}
