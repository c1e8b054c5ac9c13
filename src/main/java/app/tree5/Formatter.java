package app.tree5;

import app.lexer2.NodeInfo;

/**
 * Turns one token back into source text.
 */
public interface Formatter {

	CharSequence format(NodeInfo token);
}
