/*
 * Element delete listener for the column list panel. Each element is deleted with delete(null),
 * and when a current undo manager exists, an undo change event is created for the element before
 * it is deleted.
 */
package app.grid2;

import app.actions.ActionRegistry;
import app.undo.ChangeEvent2;
import app.model.ElementDeleteListener;
import app.model.ModelElement3;
import app.undo4.UndoManager2;

/** Deletes elements, recording undo steps when an undo manager is present. */
class ElementDeleter implements ElementDeleteListener {
    final ColumnListPanel owner;

	ElementDeleter(ColumnListPanel owner) {
		this.owner = owner;
    }

	public void delete(ModelElement3 element) {
		UndoManager2 undoMgr = UndoManager2.getCurrent();

		if (undoMgr != null) {
			undoMgr.remember(new ChangeEvent2(element, false));
		}

		element.delete(null);
	}

	public void deleteAll(ModelElement3[] elements) {
		int n = elements.length;
		UndoManager2 undoMgr = UndoManager2.getCurrent();
		ActionRegistry changes = null;

		// For a batch, a single registry sized to the element count collects one undo action per
		// element. With no undo manager the registry stays null and the elements are simply
		// deleted; an empty array deletes nothing.
		if (undoMgr != null) {
			changes = new ActionRegistry(n);
		}

		for (int i = 0; i < n; i++) {
			ModelElement3 element = elements[i];

			// Record the undo step before deleting the element.
			if (changes != null) {
				changes.add(undoMgr.createAction(new ChangeEvent2(element, false)));
			}

			element.delete(null);
		}
	}
}
