package app.text;

import model.convert.TextUtil;

/** Compares the texts of mapped code and model: null compares as an empty text. */
public final class StringUtil {

	private StringUtil() {
	}

	public static boolean equal(String text1, String text2) {
		return TextUtil.isEqual(text1, text2);
	}
}
