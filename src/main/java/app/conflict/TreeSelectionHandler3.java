/*
 * Keeps the dialog's preview in step with the diagram tree selection; it is registered only when a
 * preview exists. A single selected node holding a ParameterNode selects that parameter's first
 * item, and one holding an ObjectNode selects its object. Anything else, including an empty or
 * multiple selection, sets the preview selection to null.
 */
package app.conflict;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;

class TreeSelectionHandler3 implements TreeSelectionListener {
	final CommitDialog dialog;

	TreeSelectionHandler3(CommitDialog aThis) {
		this.dialog = aThis;
	}

	public void valueChanged(TreeSelectionEvent evt) {
		ModelElement2 selection = null;
		ModelProperty parameter = null;

		JTree tree = (JTree) evt.getSource();
		TreePath[] items = tree.getSelectionPaths();
		if (items != null && items.length == 1) {
			Object obj = items[0].getLastPathComponent();
			if (obj instanceof DefaultMutableTreeNode) {
				obj = ((DefaultMutableTreeNode) obj).getUserObject();
				if (obj instanceof ParameterNode) {
					parameter = ((ParameterNode) obj).getParameter();
				} else if (obj instanceof ObjectNode) {
					selection = ((ObjectNode) obj).getObject();
				}
			}
		}
		if (parameter != null) {
			dialog.preview.selectFirstItem(parameter);
		} else {
			dialog.preview.setSelectedItem(selection);
		}
	} // method valueChanged
}
