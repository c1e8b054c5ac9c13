/*
 * A Token subclass that Token.create returns for types 41 and 45.
 */
package app.token;

public class SpecialToken extends Token {

	int code = 41;

	public SpecialToken(int type, String text) {
		super(type, text);
	}

	public SpecialToken(int type) {
		super(type);
	}

}
