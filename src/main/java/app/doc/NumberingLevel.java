package app.doc;

/** One level of the list numbering of the shared document templates: its style pattern and number format. */
public class NumberingLevel {

	private final String style;
	private final NumberFormat2 format;

	public NumberingLevel(String style, NumberFormat2 format) {
		this.style = style;
		this.format = format;
	}

	public String getStyle() {
		return style;
	}

	public NumberFormat2 getFormat() {
		return format;
	}
}
