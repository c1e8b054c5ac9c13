package app.ast2;

/**
 * The position in the token list of the Java source parser whose nodes this package holds. The
 * nodes read it while they are built (SimpleNode.openScope and closeScope): token is the last
 * token consumed and the tokens after it hang from its next links.
 */
public class JavaParser {

	/** The last token consumed. */
	public Token token;

	public JavaParser(Token first) {
		token = first;
	}

	/**
	 * The token index places after the last one consumed: 0 is that token itself, 1 the next one;
	 * null past the end of the list.
	 */
	public final Token getToken(int index) {
		Token t = token;
		for (int i = 0; i < index && t != null; i++) {
			t = t.next;
		}
		return t;
	}
}
