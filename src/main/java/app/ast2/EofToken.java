package app.ast2;

/**
 * Token created for the kinds 127 to 129.
 */
public class EofToken extends Token {
	/**
	 * Always 129, whichever of the three kinds created the token.
	 */
	int eofKind = 129;
}
