/*
 * Gives a ToggleAction its unquoted name and reports it as not creatable; the token must be
 * non-null.
 */
package app.literal;

import app.action2.ToggleAction;

public class LabelItem extends ToggleAction {
	private String text;
	
	public LabelItem(String token) {
		this.text = TokenText.getInstance().unquote(token);
	}
	
	@Override
	protected String getName() {
		return text;
	}

	@Override
	protected boolean isCreatable() {
		return false;
	}
}
