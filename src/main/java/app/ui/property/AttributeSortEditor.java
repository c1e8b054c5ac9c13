/*
 * Edits a class node's attribute sort type, one of the codes 0, 1 or 2, recording each change in
 * the command history before it is applied.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.nodes.ClassNode;

public class AttributeSortEditor extends MemberVisibilityChoice {

	private static final int[] values = new int[] {
		0,
		1,
		2 };

	public AttributeSortEditor(ClassNode element) {
		super(element);
	}

	@Override
	protected int getCurrentValue() {
		return element.getAttributeSortType();
	}

	@Override
	protected int[] getValues() {
		return values;
	}

	@Override
	protected void applyValue(int value) {
		CommandHistory.getInstance().recordChange(element, "attributeSortType", int.class);
		element.setAttributeSortType(value);
	}
}
