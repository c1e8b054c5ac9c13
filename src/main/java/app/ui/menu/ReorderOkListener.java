/*
 * OK handler for the choreography reorder dialog. It splits the rows at the marker into top and
 * bottom id lists and writes both straight to the element, with no edit check and no undo
 * registration. It then sets result 0 and disposes the dialog.
 */
package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import app.model.ModelElement4;
import app.tree.TreeItem;

class ReorderOkListener implements ActionListener {

	final ReorderChoreographyDialog owner;

	ReorderOkListener(ReorderChoreographyDialog _owner) {
		owner = _owner;
	}

	public void actionPerformed(ActionEvent actionevent) {
		ArrayList top = new ArrayList(10);
		ArrayList bottom = new ArrayList(10);
		// b points at top until the marker row is reached, and at bottom after it.
		ArrayList b = top;
		ModelElement4 elem;
		for (Iterator iterator = owner.participants.iterator(); iterator
				.hasNext();) {
			TreeItem ti = (TreeItem) iterator.next();
			Object value = ti.getValue();
			if (value == owner.blankKey) {
				b = bottom;
				continue;
			}
			elem = (ModelElement4) value;
			b.add(elem.getId());
		}

		owner.element.setTopParticipantIds(toStringArray(top));
		owner.element.setBottomParticipantIds(toStringArray(bottom));
		owner.setResult(0);
		owner.dispose();
	}// end public void actionPerformed(ActionEvent actionevent)

	private String[] toStringArray(ArrayList result) {
		int n = result.size();
		// An empty side is written as null. For example, with the marker last, the bottom ids
		// become null.
		return n != 0 ? (String[]) result.toArray(new String[n]) : null;
	}

}
