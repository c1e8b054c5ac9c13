/*
 * Holds a token's type and text, fields for its offsets, line and column, and references to a
 * previous and a next token. Token.create picks the class from the type, and toString returns the
 * raw text, which is null for a token built without text.
 */
package app.token;

import java.io.Serializable;

public class Token implements Serializable{

	private static final long VERSION = 1L;
	public int type;
	public int startOffset;
	public int endOffset;
	public int line;
	public int column;
	public String text;
	public Token previous;
	public Token next;


	/**
	 * Always null in this class.
	 */
	public Object getValue() {
		return null;
	}

	public Token() {}

	public Token(int type) {
		this(type, null);
	}

	public Token(int type, String text) {
		this.type = type;
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}

	/**
	 * Types 41 and 45 get a SpecialToken and every other type gets a plain Token. The text may be
	 * null.
	 */
	public static Token create(int ttype, String text) {
		switch(ttype) {
			case 41: case 45:
				return new SpecialToken(ttype, text);
			default:
				return new Token(ttype, text);
		}
	}

	public static Token create(int ttype) {
		return create(ttype, null);
	}

}
