/*
 * OK handler for the activity reorder dialog. It checks that the diagram can be edited, then walks
 * the rows in their displayed order, collecting the ids before the marker as top ids and the ids
 * after it as bottom ids. It registers both properties with the active undo manager inside a
 * CompoundEdit, writes the two arrays, sets result 0 and disposes the dialog.
 */
package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import app.access.AccessControl;
import app.undo.CompoundEdit;
import app.model.ModelElement4;
import app2.changes.DiagramElementChange;
import app.tree.TreeItem;
import app.undo4.UndoManager2;

class ReorderActivityOkListener implements ActionListener {

	final ReorderActivityDialog owner;

	ReorderActivityOkListener(ReorderActivityDialog _owner) {
		owner = _owner;
	}

	public void actionPerformed(ActionEvent actionevent) {
		// When the diagram cannot be edited, the dialog stays open and nothing is written.
		if (!AccessControl.canEdit(owner.owner.diagramElement.getDiagram())) {
			return;
		}
		ArrayList top = new ArrayList(10);
		ArrayList bottom = new ArrayList(10);
		// Ids go into top until the marker row is reached, and into bottom after it.
		ArrayList b = top;
		for (Iterator iterator = owner.participants.iterator(); iterator
				.hasNext();) {
			TreeItem ti = (TreeItem) iterator.next();
			Object value = ti.getValue();
			ModelElement4 elem;
			if (value == owner.blankKey) {
				b = bottom;
				continue;
			}
			elem = (ModelElement4) value;
			b.add(elem.getId());
		}

		// Runs before the setters, so both property changes are registered with the undo manager
		// before the new values are written.
		saveWithTransaction();
		owner.element.setTopParticipantIds(toStringArray(top));
		owner.element.setBottomParticipantIds(toStringArray(bottom));
		owner.setResult(0);
		owner.dispose();
	}// end public void actionPerformed(ActionEvent actionevent)

	private void saveWithTransaction() {
		UndoManager2 manager = UndoManager2.getActive();
		// With no active undo manager nothing is registered, but the ids are still written
		// afterwards.
		if (manager == null)
			return;
		CompoundEdit compoundedit = new CompoundEdit();
		compoundedit.begin();
		try {
			registerParticipantIds(manager);
		} finally {
			// Ending the edit in finally keeps it balanced even if registering a change throws.
			compoundedit.end();
		}
	}// end private void saveWithTransaction()

	private void registerParticipantIds(UndoManager2 manager) {
		manager.remember(new DiagramElementChange(owner.element, "topParticipantIds",
				String[].class));
		manager.remember(new DiagramElementChange(owner.element,
				"bottomParticipantIds", String[].class));
	}

	private String[] toStringArray(ArrayList result) {
		int n = result.size();
		// An empty list is stored as null rather than an empty array. For example, with the marker
		// first, the top ids become null.
		return n != 0 ? (String[]) result.toArray(new String[n]) : null;
	}

}
