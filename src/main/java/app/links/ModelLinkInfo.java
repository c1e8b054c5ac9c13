package app.links;

import app.util.ColorUtil;

/**
 * A link to a diagram in a text's link markup, [[diagram:id]]: the id of the diagram's shape (or
 * of the diagram) it leads to.
 */
public class ModelLinkInfo {

	private final String id;

	public ModelLinkInfo(String id) {
		this.id = id;
	}

	/** The link of a link's content, with or without its "diagram:" prefix. */
	public static ModelLinkInfo of(String content) {
		String s = content.startsWith(ColorUtil.DIAGRAM_PREFIX) ? content.substring(ColorUtil.DIAGRAM_PREFIX.length()) : content;
		return new ModelLinkInfo(s.trim());
	}

	/**
	 * The content of a link to the diagram (kind 0) of the id, as the link markup writes it:
	 * "diagram:" and the id.
	 */
	public static String encodeId(String id, int kind) {
		return ColorUtil.DIAGRAM_PREFIX + id;
	}

	public String getId() {
		return id;
	}
}
