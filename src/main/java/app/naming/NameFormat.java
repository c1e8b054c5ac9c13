package app.naming;

/**
 * The nickname of an element as a list shows it and as the list stores what is typed: shown on
 * one line (line breaks as spaces, none as empty text), stored without the blanks around it.
 */
public final class NameFormat {

	private NameFormat() {
	}

	public static String format(String nickname) {
		return nickname == null ? "" : nickname.replace("\r\n", " ").replace('\n', ' ').replace('\r', ' ');
	}

	public static String display(String nickname) {
		return format(nickname);
	}

	public static String toDisplay(String nickname) {
		return format(nickname);
	}

	public static String parse(String text) {
		return text == null ? null : text.trim();
	}

	public static String normalize(String text) {
		return parse(text);
	}

	public static String toStored(String text) {
		return parse(text);
	}
}
