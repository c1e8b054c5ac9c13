/*
 * On every selection change in the type tree, asks the owning ModelBrowserPanel to recompute its
 * buttons; the event details are not used.
 */
package app.editor.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TypeTreeSelectionListener
	implements TreeSelectionListener
{

	TypeTreeSelectionListener(ModelBrowserPanel modelbrowserpanel) {
		owner = modelbrowserpanel;
	}

	public void valueChanged(TreeSelectionEvent treeselectionevent) {
		owner.updateButtons();
	}

	final ModelBrowserPanel owner;
}
