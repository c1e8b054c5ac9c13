package app.search;

import java.util.regex.Matcher;

/**
 * Marks the parts of a text that a search pattern matched, as HTML for a list or tree cell.
 */
public class MatchHighlighter {

	/**
	 * The text as HTML with each match of the matcher, from its current state on, in bold; the
	 * expression is the one the pattern was compiled from.
	 */
	public static String highlight(Matcher matcher, String exp, String text) {
		StringBuilder sb = new StringBuilder("<html>");
		int end = 0;
		matcher.reset();
		while (matcher.find()) {
			if (matcher.end() == matcher.start()) {
				continue;
			}
			sb.append(escape(text.substring(end, matcher.start())));
			sb.append("<b>").append(escape(matcher.group())).append("</b>");
			end = matcher.end();
		}
		sb.append(escape(text.substring(end))).append("</html>");
		return sb.toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
