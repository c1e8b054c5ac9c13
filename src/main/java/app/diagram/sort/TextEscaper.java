package app.diagram.sort;

import v.format.TextTransformer;
import app.text.TextUtils;

/**
 * Escapes through TextUtils.escape; the options and mode arguments of the constructors are
 * ignored.
 */
public class TextEscaper implements TextTransformer {
	public TextEscaper() {
	}

	public TextEscaper(ReportOptionsBase options) {
	}

	public TextEscaper(ReportOptionsBase options, int mode) {
	}

	public String transform(String text) {
		return TextUtils.escape(text);
	}

	public String escape(String text) {
		return transform(text);
	}
}
