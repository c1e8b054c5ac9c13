package app.diagram.sort;

import v.format.TextTransformer;

/**
 * Escapes the text that the report pages write as HTML: each character outside ASCII becomes a
 * numeric character reference, and the markup stays, so a second pass changes nothing. The
 * options and mode arguments of the constructors are ignored.
 */
public class TextEscaper implements TextTransformer {
	public TextEscaper() {
	}

	public TextEscaper(ReportOptionsBase options) {
	}

	public TextEscaper(ReportOptionsBase options, int mode) {
	}

	public String transform(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder escaped = new StringBuilder(text.length());
		for (int c : text.codePoints().toArray()) {
			if (c < 128) {
				escaped.append((char) c);
			} else {
				escaped.append("&#").append(c).append(';');
			}
		}
		return escaped.toString();
	}

	public String escape(String text) {
		return transform(text);
	}
}
