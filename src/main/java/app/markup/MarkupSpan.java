package app.markup;

/**
 * A span of a documentation text delimited by two 0x02 characters: the index of its opening
 * delimiter, of its closing one (inclusive), the text between them, and whether that text is the
 * markup of a link to a model element.
 */
public class MarkupSpan {

	public int start;

	public int end;

	public String content;

	public boolean isLink;
}
