/*
 * Renames the selected scrapbook through an input dialog prefilled with its current name, then
 * updates the editor tab title and repaints its tree node.
 */
package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

class RenameScrapbookAction implements ActionListener {
	
	final ScrapbookPanel host;
	RenameScrapbookAction(ScrapbookPanel host) {
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		// Assumes one scrapbook node is selected, which maybeShowPopup ensures before enabling
		// Rename.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) host.tree.getSelectionPath().getLastPathComponent();
		ScrapbookNode sbNode = (ScrapbookNode) node.getUserObject();
		String newName = JOptionPane.showInputDialog(SwingUtilities.getRoot(host), "Rename scrapbook:", sbNode.getScrapbook().getName());
		// A cancelled dialog gives null and an unchanged name is skipped, so neither touches the
		// document or the tab.
		if (newName != null && !newName.equals(sbNode.getScrapbook().getName())) {
			sbNode.getScrapbook().setName(newName);
			host.controller.getEditorPanel().setTitleFor(sbNode.getScrapbook(), newName);
			DefaultTreeModel treeModel = (DefaultTreeModel) host.tree.getModel();
			treeModel.nodeChanged(node);
		}
	}

}
