package app.i18n;

/**
 * The messages the panes show, in the user's language (through Translator).
 */
public final class Messages {

	private static final Messages INSTANCE = new Messages();

	private Messages() {
	}

	public static Messages getInstance() {
		return INSTANCE;
	}

	public String get(String message) {
		return Translator.translate(message);
	}

	public static String translate(String message) {
		return INSTANCE.get(message);
	}
}
