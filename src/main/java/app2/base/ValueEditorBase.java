package app2.base;

import app.model.ExpressionProperty;
import model.node.Entry;

/**
 * The base of the editor of the values every entry has: the entry it edits is the one its
 * subclass names.
 */
public abstract class ValueEditorBase extends EntryBase {

	protected abstract Entry getEditedNode();

	@Override
	protected Entry getBoundEntry() {
		return getEditedNode();
	}

	/** The description of the edited entry's element ("documentation"). */
	public ExpressionProperty getExpressionProperty() {
		return getExpressionProperty("documentation");
	}
}
