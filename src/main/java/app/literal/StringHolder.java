/*
 * Makes a SequenceBuilder's quoteName strip surrounding double quotes from its token.
 */
package app.literal;

import app.action2.SequenceBuilder;

public class StringHolder extends SequenceBuilder {
	
	public StringHolder(String token) {
		super(token);
	}

	@Override
	protected String quoteName(String token) {
		return TokenText.getInstance().unquote(token);
	}
}
