package app.markup;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the spans of a documentation text that lie between two 0x02 delimiters, in text order.
 */
public class MarkupScanner {

	public static final char DELIMITER = (char) 0x02;

	/** The delimited spans of the text; null when it holds none. A lone delimiter opens no span. */
	public static MarkupSpan[] findSpans(String text) {
		if (text == null) {
			return null;
		}
		List<MarkupSpan> spans = new ArrayList<MarkupSpan>();
		int open = text.indexOf(DELIMITER);
		while (open >= 0) {
			int close = text.indexOf(DELIMITER, open + 1);
			if (close < 0) {
				break;
			}
			MarkupSpan span = new MarkupSpan();
			span.start = open;
			span.end = close;
			span.content = text.substring(open + 1, close);
			span.isLink = LinkMarkup.isLink(span.content);
			spans.add(span);
			open = text.indexOf(DELIMITER, close + 1);
		}
		return spans.isEmpty() ? null : spans.toArray(new MarkupSpan[spans.size()]);
	}
}
