package app.links;

import app.util.ColorUtil;

/**
 * A link to an element's page in a text's link markup, [[element:id]]: the element's id.
 */
public class DiagramLinkInfo {

	private final String id;

	public DiagramLinkInfo(String id) {
		this.id = id;
	}

	/** The link of a link's content, with or without its "element:" prefix. */
	public static DiagramLinkInfo of(String content) {
		String s = content.startsWith(ColorUtil.ELEMENT_PREFIX) ? content.substring(ColorUtil.ELEMENT_PREFIX.length()) : content;
		return new DiagramLinkInfo(s.trim());
	}

	/**
	 * The text made fit to stand between the '\2' marks of a link in a text: a mark it holds
	 * becomes a space.
	 */
	public static String encode(String text) {
		return text == null ? "" : text.replace('\2', ' ');
	}

	public static DiagramLinkInfo parse(String content) {
		return of(content);
	}

	public String getId() {
		return id;
	}

	public String getElementId() {
		return id;
	}
}
