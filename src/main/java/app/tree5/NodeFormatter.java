package app.tree5;

import app.lexer2.NodeInfo;

/**
 * Writes a token as it stood in the source: the comments and blanks in front of it, then its
 * text.
 */
public class NodeFormatter implements Formatter {

	private static final NodeFormatter INSTANCE = new NodeFormatter();

	public static NodeFormatter getInstance() {
		return INSTANCE;
	}

	@Override
	public CharSequence format(NodeInfo token) {
		return TreeNodes.getLeadingText(token) + escapeText(token.label);
	}

	public static String formatToString(NodeInfo token) {
		return INSTANCE.format(token).toString();
	}

	/** The text as it is written in the source; a missing text is empty. */
	public static String escapeText(String text) {
		return text == null ? "" : text;
	}
}
