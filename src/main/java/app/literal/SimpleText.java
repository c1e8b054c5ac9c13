/*
 * Sets the unquoted token as the foreign key builder's column name.
 */
package app.literal;

import app.action2.ForeignKeyBuilder;

public class SimpleText extends ForeignKeyBuilder {

	public SimpleText(String token) {
		token = TokenText.getInstance().unquote(token);
		setColumnName(token);
	}
}
