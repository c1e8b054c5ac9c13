/*
 * Gives a RemoveItemAction under the given parent the unquoted token as its column label.
 */
package app.literal;

import app.action2.RemoveItemAction;
import app.action2.TableScopedBuilder;

public class TitledItem extends RemoveItemAction {
	private String label;

	public TitledItem(String token, TableScopedBuilder parent) {
		super(parent);
		token = TokenText.getInstance().unquote(token);
		this.label = token;
	}

	@Override
	public String getColumnLabel() {
		return label;
	}
}
