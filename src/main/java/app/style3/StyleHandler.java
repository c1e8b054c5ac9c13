/*
 * Base class for style handlers: a subclass claims a style tag through matches and writes that
 * value onto a diagram element in apply. The static parsers here turn the text into numbers,
 * booleans and colours; on failure they log and return a default or null instead of throwing.
 */
package app.style3;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import app.util.Logger;
import app.diagram.DiagramElement;
import app.xmi.UmlSemanticNames;
import app.xml.XmlElement;

public abstract class StyleHandler implements UmlSemanticNames {

	public abstract boolean matches(String tag);

	public abstract void apply(DiagramElement target, XmlElement source);

	/**
	 * Any parse failure, including a null value, logs the text and returns defaultValue.
	 */
	protected static int parseIntOrDefault(String value, int defaultValue) {
		int intValue = 0;
		try {
			intValue = Integer.parseInt(value);
		} catch (Exception e) {
			Logger.error("Unknown int: " + value);
			intValue = defaultValue;
		}
		return intValue;
	}

	/**
	 * Like parseIntOrDefault; handlers pass -1 or the current value as the fallback.
	 */
	protected static float parseFloatOrDefault(String value, float defaultValue) {
		float floatValue = 0;
		try {
			floatValue = Float.parseFloat(value);
		} catch (Exception e) {
			Logger.error("Unknown float: " + value);
			floatValue = defaultValue;
		}
		return floatValue;
	}

	protected static boolean parseBoolean(String value) {
		return Boolean.valueOf(value).booleanValue();
	}

	/**
	 * Accepts only exactly seven characters beginning with '#', reading each pair as base 16, so
	 * '#ff8000' gives 255, 128, 0. Any other shape returns null without logging; bad hex digits
	 * log and return null.
	 */
	protected static Color parseHexColor(String value) {
		Color result = null;
		if (value != null && value.length() == 7 && value.charAt(0) == '#') {
			String r = value.substring(1, 3);
			String g = value.substring(3, 5);
			String b = value.substring(5, 7);
			try {
				result = new Color(
					Integer.parseInt(r, 16),
					Integer.parseInt(g, 16),
					Integer.parseInt(b, 16)
				);
			} catch (Exception e) {
				Logger.error("Unknown color: " + value);
				Logger.exception(e);
			}
		}
		return result;
	}

	/**
	 * Reads decimal r, g and b from a bracket list such as 'x[r=255,g=0,b=10]'. A missing or bad
	 * component logs the error and falls back to hex parsing of the whole string.
	 */
	protected static Color parseRgbColor(String value) {
		Color result = null;
		if (value != null) {
			Map attributes = parseBracketAttributes(value);
			try {
				String r = (String)attributes.get("r");
				String g = (String)attributes.get("g");
				String b = (String)attributes.get("b");
				result = new Color(
					Integer.parseInt(r),
					Integer.parseInt(g),
					Integer.parseInt(b)
				);
			} catch (Exception e) {
				Logger.error("Unknown color: " + value);
				Logger.exception(e);
			}
		}
		if (result == null) {
			result = parseHexColor(value);
		}		
		return result;
	}

	/**
	 * Uses only the text between the first '[' and the next ']'. It splits on commas, then at the
	 * first '='. Tokens without '=' are dropped, spaces are kept (so ' g=0' has key ' g'), and a
	 * later duplicate key wins. Without brackets the map is empty.
	 */
	protected static Map parseBracketAttributes(String value) {
		Map result = new HashMap();
		if (value != null) {
			int offset = value.indexOf("[");
			if (offset > -1) {
				int offsetTo = value.indexOf("]", offset);
				if (offsetTo > -1) {
					value = value.substring(offset + 1, offsetTo);
					StringTokenizer tokenizer = new StringTokenizer(value, ",");
					while (tokenizer.hasMoreTokens()) {
						String token = tokenizer.nextToken();
						offset = token.indexOf("=");
						if (offset > -1) {
							String key = token.substring(0, offset);
							String val = token.substring(offset + 1);
							result.put(key, val);
						}
					}
				}
			}
		}
		return result;
	}

}
