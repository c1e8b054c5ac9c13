package app.markup;

/**
 * Where a link markup stands in a text, as ColorUtil.findLinks reports it: the index of its first
 * character and of its last (inclusive), what kind of span it is, and the text between its tags.
 */
public class LinkSpan {

	/** Index of the span's first character. */
	public int start;

	/** Index of the span's last character (inclusive). */
	public int end;

	/** An open tag with no close tag after it. */
	public boolean open;

	/** A close tag with no open tag before it. */
	public boolean close;

	/** An open tag, its content and its close tag. */
	public boolean fullLink;

	/** The text between the tags of a full link; null for a lone tag. */
	public String content;

	/**
	 * The kind of a full link, by the prefix of its content (ColorUtil): "url:" a web link
	 * (urlLink), "element:" a link to an element's page, "diagram:" a link to a
	 * diagram; an id alone stands for the element's name (valueLink).
	 */
	public boolean urlLink;
	public boolean elementLink;
	public boolean diagramLink;
	public boolean valueLink;

	/** A full link that leads to an element or a diagram of the model (not a web link). */
	public boolean resolved;

	/** The id of the element or diagram a resolved link leads to: its content past the prefix. */
	public String targetId;
}
