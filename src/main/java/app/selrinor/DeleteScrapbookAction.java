/*
 * Deletes every scrapbook selected in the host panel's tree after a yes/no confirmation, removing
 * each from the controller, from the document collection and from the tree model.
 */
package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

class DeleteScrapbookAction implements ActionListener {
	
	final ScrapbookPanel host;
	DeleteScrapbookAction(ScrapbookPanel host) {
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		int n = JOptionPane.showConfirmDialog(
				SwingUtilities.getRoot(host),
				"Are you sure to delete scrapbook?",
				"Delete scrapbook",
				JOptionPane.YES_NO_OPTION);
		// Any answer but Yes, including closing the dialog, leaves everything untouched.
		if (n != JOptionPane.YES_OPTION)
			return;
		TreePath[] treepaths = host.getTree().getSelectionPaths();
		if (treepaths != null) {
			for (int i = 0; i < treepaths.length; i++) {
				// Each user object is cast to ScrapbookNode, which holds because maybeShowPopup
				// disables Delete whenever a category node is selected.
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) treepaths[i].getLastPathComponent();
				Object obj = node.getUserObject();
				host.controller.removeDocument(((ScrapbookNode) obj).getScrapbook());
				host.controller.getDocuments().removeScrapbook(((ScrapbookNode) obj).getScrapbook());
				DefaultTreeModel treeModel = (DefaultTreeModel) host.getTree().getModel();
				DefaultMutableTreeNode removedNode = (DefaultMutableTreeNode) treepaths[i].getLastPathComponent();
				// removeNodeFromParent fires the model event, so the view updates without a
				// reload.
				treeModel.removeNodeFromParent(removedNode);
			}
		}
	}

}
