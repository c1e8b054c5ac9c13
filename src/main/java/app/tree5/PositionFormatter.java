package app.tree5;

import app.lexer2.NodeInfo;

/**
 * Writes a token with the comments and blanks in front of it; a token that has none but was read
 * from the source keeps its place against the token before it: a line break when it starts on a
 * later line than that one ends, a blank when a gap lies between them on the same line.
 */
public class PositionFormatter implements Formatter {

	@Override
	public CharSequence format(NodeInfo token) {
		String leading = TreeNodes.getLeadingText(token);
		NodeInfo before = token.faceInfo;
		if (leading.isEmpty() && before != null && token.top > 0) {
			if (token.top > before.bottom) {
				leading = "\n";
			} else if (token.right > before.level + 1) {
				leading = " ";
			}
		}
		return leading + NodeFormatter.escapeText(token.label);
	}
}
