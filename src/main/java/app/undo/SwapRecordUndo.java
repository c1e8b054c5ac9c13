package app.undo;

/**
 * The undo record of a swap record (a change record, a diagram property's entry): undo gives the
 * owner back what the record kept and keeps what it held instead, which redo gives back.
 */
public class SwapRecordUndo extends ModelUndoBase {

	private SwapRecord record;

	public void setValue(Object value) {
		record = (SwapRecord) value;
	}

	public Object getValue() {
		return record;
	}

	public void apply() {
		SwapRecord current = record.again();
		record.restore();
		record = current;
	}

	public void clear() {
	}
}
