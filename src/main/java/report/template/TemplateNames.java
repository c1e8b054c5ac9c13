package report.template;

import java.nio.charset.StandardCharsets;

/**
 * Names of the files a report writes, as its pages link to them.
 */
public final class TemplateNames {

	private static final String KEPT = "-_.~#/:";

	private TemplateNames() {
	}

	/**
	 * The name as a link: letters, digits and the characters of a path or anchor stay, every
	 * other character becomes its UTF-8 bytes in %XX form, so a space gives "%20".
	 */
	public static String encode(String name) {
		if (name == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if ((c < 128 && Character.isLetterOrDigit(c)) || KEPT.indexOf(c) >= 0) {
				sb.append(c);
			} else {
				int end = Character.isHighSurrogate(c) && i + 1 < name.length() ? i + 2 : i + 1;
				for (byte b : name.substring(i, end).getBytes(StandardCharsets.UTF_8)) {
					sb.append('%').append(String.format("%02X", b & 0xff));
				}
				i = end - 1;
			}
		}
		return sb.toString();
	}
}
