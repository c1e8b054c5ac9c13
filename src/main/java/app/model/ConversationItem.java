package app.model;

/**
 * A point of a user story's conversation: its id within the story, its text and how far it is
 * indented under the point before it.
 */
public class ConversationItem {

	private final Integer id;
	private String text;
	private int indent;

	public ConversationItem(Integer id, String text, int indent) {
		this.id = id;
		this.text = text;
		this.indent = indent;
	}

	public Integer getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getIndent() {
		return indent;
	}

	public void setIndent(int indent) {
		this.indent = Math.max(0, indent);
	}

	/** How far the point is indented under the one before it: 0 for a point of the top level. */
	public int getLevel() {
		return getIndent();
	}
}
