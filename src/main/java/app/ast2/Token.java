package app.ast2;

/**
 * Describes the input token stream.
 */
public class Token {

	/**
	 * An integer that describes the kind of this token.
	 */
	public int kind;

	/**
	 * beginLine and beginColumn describe the position of the first
	 * character of this token; endLine and endColumn describe the
	 * position of the last character of this token.
	 */
	public int beginLine;
	public int beginColumn;
	public int endLine;
	public int endColumn;

	/**
	 * The string image of the token.
	 */
	public String image;

	/**
	 * Next Token
	 */
	Token next;

	/**
	 * Previous Token
	 */
	Token previous;

	/**
	 * A token separate from the next/previous chain, which is reachable only inside the package or
	 * through the accessors.
	 */
	public Token specialToken;

	public Token getNext() {
		return next;
	}

	public void setNext(final Token next) {
		this.next = next;
	}

	public Token getPrevious() {
		return previous;
	}

	public void setPrevious(final Token previous) {
		this.previous = previous;
	}

	// the same links under the names the source editors call
	public Token next() {
		return next;
	}

	public Token previous() {
		return previous;
	}

	public void setNextToken(Token next) {
		this.next = next;
	}

	public void setPreviousToken(Token previous) {
		this.previous = previous;
	}

	/**
	 * Returns the image.
	 */
	@Override
	public String toString() {
		// Can be null if image was never set.
		return image;
	}

	/**
	 * Returns a new Token object; kinds 127 to 129 get an EofToken.
	 */
	public static final Token newToken(int ofKind) {
		// Only kinds 127, 128 and 129 create an EofToken; kind itself is not set here.
		switch (ofKind)
		{
			case 127 :
			case 128 :
			case 129 :
				return new EofToken();
			default :
				return new Token();
		}
	}

}
