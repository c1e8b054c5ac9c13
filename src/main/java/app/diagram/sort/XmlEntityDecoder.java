package app.diagram.sort;

import v.format.TextCodec;

/**
 * Turns "&lt;" and "&gt;" back into angle brackets, but only when isIgnoreErrors is set; encode
 * returns the text unchanged.
 */
public class XmlEntityDecoder implements TextCodec {
	private final ReportOptionsBase options;

	public XmlEntityDecoder(ReportOptionsBase options) {
		this.options = options;
	}

	public String decode(String text) {
		if (options.isIgnoreErrors()) {
			if (text != null) {
				// replaceAll takes a regex, but these patterns contain no metacharacters, so they
				// match literally.
				text = text.replaceAll("&lt;", "<");
				text = text.replaceAll("&gt;", ">");
			}
			return text;
		}
		return text;
	}

	public String encode(String text) {
		return text;
	}
}
