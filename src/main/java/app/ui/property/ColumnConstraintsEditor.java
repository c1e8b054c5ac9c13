/*
 * Switches an ORM diagram between showing column constraints by class mapping (code 0) or by
 * attribute mapping (code 1).
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.model.ORMDiagramUI;

public class ColumnConstraintsEditor extends ChoiceModel {

	private final ORMDiagramUI target;

	public ColumnConstraintsEditor(ORMDiagramUI target) {
		this.target = target;
	}

	private static final String[] labels = new String[]{   "Class Mapping", "Attribute Mapping" };

	@Override
	public String getValue() {
		// Modes other than 0 and 1 show no label.
		int mode = target.getColumnConstraintsDisplayOption();
		if(mode == 0) {
			return labels[0];
		}
		else if(mode == 1) {
			return labels[1];
		}
		return null;
	}

	@Override
	public void setValue(String value) {
		// The change is recorded even when the value matches neither label; in that case the
		// option stays as it was.
		CommandHistory.getInstance().recordChange(target, "_columnConstraintsDisplayOption", int.class);
		if(labels[0].equals(value)) {
			target.setColumnConstraintsDisplayOption(0);
		}
		else if(labels[1].equals(value)) {
			target.setColumnConstraintsDisplayOption(1);
		}
	}

	@Override
	public String[] getChoices() {
		return labels;
	}

}
