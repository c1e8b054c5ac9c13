package app2.format;

import java.awt.Color;

import app.util.MiscUtil;

/**
 * The names under which colours are shown in the property tables.
 */
public class ColorNames {

	/** A colour's name, as its #rrggbb code; null for no colour. */
	public static String toName(Color color) {
		return MiscUtil.toHex(color);
	}
}
