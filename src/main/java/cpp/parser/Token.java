/*
 * Mutable lexer token: kind, source span and image, with next linking to the following token and
 * specialToken linking back to the nearest preceding special token, whose own specialToken points
 * further back while next runs forward. Preprocessor edits images and these links in place.
 */
package cpp.parser;

import java.io.Serializable;

public class Token implements Serializable {
	private static final long	serialVersionUID	= 1L;

	public int kind;

	public int beginLine, beginColumn, endLine, endColumn;

	public String image;

	public Token next;

	Token previous;

	public Token specialToken;

	public Token getNext() {
		return next;
	}

	public void setNext(Token next) {
		this.next = next;
	}

	public Token getPrevious() {
		return previous;
	}

	public void setPrevious(Token previous) {
		this.previous = previous;
	}

	public Object getValue() {
		return null;
	}


	public Token() {
	}

	public Token(int kind) {
		this(kind, null);
	}

	public Token(int kind, String image) {
		this.kind = kind;
		this.image = image;
	}

	public String toString() {
		return image;
	}

	public static Token newToken(int ofKind, String image) {
		switch (ofKind) {
		default:
			return new Token(ofKind, image);
		}
	}

	public static Token newToken(int ofKind) {
		return newToken(ofKind, null);
	}
}
