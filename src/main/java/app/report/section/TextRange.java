/*
 * Holds one matched span of text with a start offset and an end offset one past its last
 * character.
 */
package app.report.section;

// Used internally to store information about ranges.
class TextRange {

	private String text;
	private int start;
	private int end;

	public TextRange(String text, int start, int end) {
		this.text = text;
		this.start = start;
		this.end = end;
	}

	/**
	 * End is derived from the text length: "abc" at start 4 ends at 7.
	 */
	public TextRange(String text, int start) {
		this.text = text;
		this.start = start;
		this.end = start + text.length();
	}

	public int getEnd() {
		return this.end;
	}

	public int getStart() {
		return this.start;
	}

	public String getText() {
		return this.text;
	}
}
