package app.commit;

import app.undo.ModelUndoBase;

/**
 * The undo record of a diagram property's entry: undo gives the diagram back the value the entry
 * kept and keeps the one it held instead, which redo gives back.
 */
public class CommitEntryUndo extends ModelUndoBase {

	private CommitEntry entry;

	public void setValue(Object value) {
		entry = (CommitEntry) value;
	}

	public Object getValue() {
		return entry;
	}

	public void apply() {
		CommitEntry current = entry.again();
		entry.restore();
		entry = current;
	}

	public void clear() {
	}
}
