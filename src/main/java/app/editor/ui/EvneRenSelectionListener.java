/*
 * On every selection change in the tree it listens to, asks the owning ModelBrowserPanel to
 * recompute its buttons; the event details are not used.
 */
package app.editor.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class EvneRenSelectionListener
	implements TreeSelectionListener
{

	EvneRenSelectionListener(ModelBrowserPanel modelbrowserpanel) {
		owner = modelbrowserpanel;
	}

	public void valueChanged(TreeSelectionEvent treeselectionevent) {
		owner.updateButtons();
	}

	final ModelBrowserPanel owner;
}
