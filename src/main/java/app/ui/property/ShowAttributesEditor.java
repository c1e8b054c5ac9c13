/*
 * Chooses whether a requirement diagram shows all attributes, only non-empty ones or none. The
 * choice is stored as code 1, 2 or 3, and each change is recorded in the command history before it
 * is applied.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.generated.RequirementDiagramUI;

public class ShowAttributesEditor extends MappedChoice {

	private static final String[] labels = new String[] {
			"Show All",
			"Show Non-Empty",
			"Hide All" };

	/**
	 * Listed in the same order as the labels, so no label stands for 0.
	 */
	private static final int[] values = new int[] {
			1,
			2,
			3 };

	private final RequirementDiagramUI target;

	public ShowAttributesEditor(RequirementDiagramUI target) {
		this.target = target;
	}

	@Override
	protected int getCurrentValue() {
		return target.getShowAttributes();
	}

	@Override
	protected void applyValue(int value) {
		CommandHistory.getInstance().recordChange(target, "showAttributes", int.class);
		target.setShowAttributes(value);
	}

	@Override
	protected String[] getLabels() {
		return labels;
	}

	@Override
	protected int[] getValues() {
		return values;
	}

}
