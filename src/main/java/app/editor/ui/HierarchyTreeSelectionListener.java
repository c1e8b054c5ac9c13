/*
 * On every selection change in the hierarchy tree, asks the owning ModelBrowserPanel to recompute
 * its buttons; the event details are not used.
 */
package app.editor.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class HierarchyTreeSelectionListener
	implements TreeSelectionListener
{

	HierarchyTreeSelectionListener(ModelBrowserPanel modelbrowserpanel) {
		owner = modelbrowserpanel;
	}

	public void valueChanged(TreeSelectionEvent treeselectionevent) {
		owner.updateButtons();
	}

	final ModelBrowserPanel owner;
}
