/*
 * Holds matched text with a half-open range [start, end) in the problem statement. The
 * two-argument constructor derives end from the text length, so "ab" at 3 ends at 5. The
 * three-argument form is used for merged ranges, which carry empty text.
 */
package app.export.sections;

class TextMatch {

	private String text;
	private int start;
	private int end;

	public TextMatch(String value, int start, int end) {
		this.text = value;
		this.start = start;
		this.end = end;
	}

	public TextMatch(String value, int start) {
		this.text = value;
		this.start = start;
		this.end = start + value.length();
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
