package app.i18n;

/**
 * Static access to the current language's translations, handed on to {@link LanguageManager}.
 */
public final class TranslationProvider {

	private TranslationProvider() {
	}

	/** The text in the current language. */
	public static String translate(String text) {
		return LanguageManager.getInstance().translate(text);
	}

	/** The text in the current language, with {0}, {1}, ... replaced by the arguments. */
	public static String format(String text, String... args) {
		return LanguageManager.getInstance().format(text, args);
	}
}
