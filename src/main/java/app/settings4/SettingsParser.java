/*
 * Turns a delimited key=value string into a Settings object, and packs an int into an AWT Color.
 */
package app.settings4;

import java.awt.Color;

public class SettingsParser {
	// A negative value means no color; otherwise the low three bytes hold red, green and blue
	public static Color toColor(int color) {
		if (color < 0) {
			return null;
		} else {
			// Example: 66051 is 3 + 2*256 + 1*65536, giving red 3, green 2, blue 1.
			int red   = (color >> 0)  % 256;
			int green = (color >> 8)  % 256;
			int blue  = (color >> 16) % 256;
			return new Color(red, green, blue);
		}
	}

	public static Settings parse(String string) {
		return parseDelimited(string, ';');
	}

	/**
	 * Each piece between delimiters is split at its first '='; a piece without '=' or with an
	 * empty key is skipped and a repeated key keeps its last value, so "a=1;b=2=3;=x;c" yields a=1
	 * and b=2=3.
	 */
	public static Settings parseDelimited(String string, char delimiter) {
		if (string == null) return new Settings();
		Settings settings = new Settings();
		int offset = 0;
		int index  = string.indexOf(delimiter, offset);
		while (index > -1) {
			String setting = string.substring(offset, index);
			int equal = setting.indexOf('=');
			if (equal > 0) {
				String key = setting.substring(0, equal);
				String value = setting.substring(equal + 1);
				settings.put(key, value);
			}
			offset = index + 1;
			index = string.indexOf(delimiter, offset);
		}
		// Text after the last delimiter has no closing delimiter, so it is parsed here by the same
		// rule; a null or empty string yields empty settings.
		if (string.length() - offset > 0) {
			String angle = string.substring(offset);
			int equal = angle.indexOf('=');
			if (equal > 0) {
				String key = angle.substring(0, equal);
				String value = angle.substring(equal + 1);
				settings.put(key, value);
			}
		}
		return settings;
	}
}
