/*
 * Turns a TextStyle's font and colour fields into AWT objects. The style words are translated
 * through LanguageManager once, when the class loads, so createFont compares the style string
 * against the translated words and not the English ones. createColor folds the style's
 * transparency percentage into the colour's alpha channel.
 */
package app.diagram.sort;

import java.awt.Color;
import java.awt.Font;

import app.i18n.LanguageManager;

public class FontUtil {

	public static final String STYLE_REGULAR = LanguageManager.getInstance().translate("Regular");
	public static final String STYLE_ITALIC = LanguageManager.getInstance().translate("Italic");
	public static final String STYLE_BOLD = LanguageManager.getInstance().translate("Bold");
	public static final String STYLE_BOLD_ITALIC = LanguageManager.getInstance().translate("Bold Italic");
	public static final String STYLE_STRIKETHRU = LanguageManager.getInstance().translate("Strikethru");
	public static final String STYLE_UNDERLINE = LanguageManager.getInstance().translate("Underline");

	public static Font createFont(TextStyle textStyle) {
		return createFont(textStyle.getFontFamily(), textStyle.getFontStyle(), textStyle.getFontSize());
	}

	/**
	 * Returns null when the size string does not parse to a positive int, whether it is missing,
	 * non-numeric, zero or negative. Any style string other than the translated Bold, Italic or
	 * Bold Italic, null included, gives Font.PLAIN; the strikethru and underline words have no
	 * case here.
	 */
	public static Font createFont(String family, String sstyle, String ssize) {
		Font font = null;
		int ifont_size = 0;
		try {
			ifont_size = Integer.parseInt(ssize);
		} catch (Exception ex) {
		}
		if (ifont_size > 0) {
			String name = family;
			int style = Font.PLAIN;
			if (STYLE_BOLD.equals(sstyle))
				style = Font.BOLD;
			else if (STYLE_ITALIC.equals(sstyle))
				style = Font.ITALIC;
			else if (STYLE_BOLD_ITALIC.equals(sstyle))
				style = Font.BOLD | Font.ITALIC;
			font = new Font(name, style, ifont_size);
		}
		return font;
	}

	public static Color createColor(TextStyle textStyle) {
		return applyTransparency(textStyle.getColor(), textStyle.getTransparency());
	}

	/**
	 * pct is a transparency percentage. For example, 25 gives alpha (int)(255 * 75 / 100.0) = 191,
	 * and 0 or less returns the same Color object. Above 100 the alpha drops below 0, and the
	 * Color constructor throws IllegalArgumentException.
	 */
	public static Color applyTransparency(Color cx, int pct) {
		Color color = cx;
		if (pct > 0) {
			color = new Color(color.getRed(), color.getGreen(), color.getBlue(), (int) (255 * (100 - pct) / 100.0));
		}
		return color;
	}
}
