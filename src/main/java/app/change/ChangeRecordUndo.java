package app.change;

import app.undo.ModelUndoBase;

/**
 * The undo record of a change record: undo gives the project or border target back what the record
 * kept and keeps what it held instead, which redo gives back.
 */
public class ChangeRecordUndo extends ModelUndoBase {

	private ChangeRecord record;

	public void setValue(Object value) {
		record = (ChangeRecord) value;
	}

	public Object getValue() {
		return record;
	}

	public void apply() {
		ChangeRecord current = record.again();
		record.restore();
		record = current;
	}

	public void clear() {
	}
}
