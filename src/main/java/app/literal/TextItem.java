/*
 * Builds a table through TableBuilder whose quoteName strips surrounding double quotes, with no
 * related table and without skipping when it exists.
 */
package app.literal;

import app.action2.TableBuilder;

public class TextItem extends TableBuilder {

	public TextItem(String token) {
		super(token);
	}
	
	@Override
	protected String quoteName(String token) {
		return TokenText.getInstance().unquote(token);
	}

	@Override
	protected String getRelatedTable() {
		return null;
	}

	@Override
	protected boolean isSkipIfExists() {
		return false;
	}
}
