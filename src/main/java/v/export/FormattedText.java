package v.export;

/**
 * The text of a use case step read back from its Word cell: the flow control keyword, written
 * in green, and the statement, the rest of the text.
 */
public class FormattedText {
	private String rawText;
	private String highlightedText;

	public void setRawText(String rawText) {
		this.rawText = rawText;
	}

	public void setHighlightedText(String highlightedText) {
		this.highlightedText = highlightedText;
	}

	public String getStatement() {
		return rawText;
	}

	public String getFlowControl() {
		return highlightedText;
	}
}
