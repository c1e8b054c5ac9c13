package app.markup;

import java.util.AbstractMap;
import java.util.Map;

import app.util.ColorUtil;

/**
 * The markup of a link to a model element in a documentation text, "element:reference", the
 * reference being "model#id" for an element of another model; a "|" may follow it with the label
 * the link shows.
 */
public class LinkMarkup {

	public static boolean isLink(String content) {
		return content != null && content.startsWith(ColorUtil.ELEMENT_PREFIX);
	}

	/** The link's reference (key) and label (value, null without one); null for no link markup. */
	public static Map.Entry<String, String> find(String content) {
		if (!isLink(content)) {
			return null;
		}
		String link = content.substring(ColorUtil.ELEMENT_PREFIX.length());
		int bar = link.indexOf('|');
		return bar < 0 ? new AbstractMap.SimpleEntry<String, String>(link, null)
				: new AbstractMap.SimpleEntry<String, String>(link.substring(0, bar), link.substring(bar + 1));
	}

	/** The markup of a link to this reference. */
	public static String format(String reference) {
		return ColorUtil.ELEMENT_PREFIX + reference;
	}
}
