/*
 * Replays a selection requested while the tree was not showing, choosing the tree call by the
 * stored value's type.
 */
package app.evneren;

import app.diagram.Diagram2;
import app.model.ModelElement3;

class PendingSelectionRunnable implements Runnable {
	final Object value;
	final Object flag;
	final DiagramPanel view;

	PendingSelectionRunnable(DiagramPanel view, Object value, Object flag) {
		this.view = view;
		this.value = value;
		this.flag = flag;
	}

	public void run() {
		// Nothing happens if the tree pane was released.
		if (view.owner.treePane != null) {
			if (value instanceof ModelElement3) {
				// A Boolean flag means the edit variant was requested; a null flag means plain
				// selection.
				if (flag instanceof Boolean) {
					view.tree.selectModelElement(
						(ModelElement3)value,
						((Boolean)flag).booleanValue());
				} else {
					view.tree.selectElement((ModelElement3)value);
				}
			} else if (value instanceof ModelElement3[]) {
				view.tree.selectElements((ModelElement3[])value);
			} else if (value instanceof Diagram2[]) {
				view.tree.selectDiagrams((Diagram2[])value);
			}
		}
	}
}
