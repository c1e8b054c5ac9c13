package app.text;

/**
 * A piece of a text: its characters and where it stands in the whole text (start inclusive, end
 * exclusive), as the wrapping of a text into lines and words gives it.
 */
public class TextSegment {

	public final String text;

	public final int start;

	public final int end;

	public TextSegment(String text, int start, int end) {
		this.text = text;
		this.start = start;
		this.end = end;
	}

	@Override
	public String toString() {
		return text;
	}
}
