package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.DefaultMutableTreeNode;

class NewItemAction implements ActionListener {
	
	final ScrapbookPanel host;
	NewItemAction(ScrapbookPanel host) {
		this.host = host;
	}

	/**
	 * Assumes a selection exists; the menu enables New only when exactly one category node is
	 * selected.
	 */
	public void actionPerformed(ActionEvent e) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) (host.getTree()
				.getSelectionPath().getLastPathComponent());
		// The category label selects the type id passed to newDocument; the mapping matches
		// getCategoryNode.
		if (node.getUserObject().toString().equals(ScrapbookPanel.JAVA))
			host.controller.newDocument(2);
		else if (node.getUserObject().toString().equals(ScrapbookPanel.SQL))
			host.controller.newDocument(1);
		else if (node.getUserObject().toString().equals(ScrapbookPanel.DB_VA_JAVA))
			host.controller.newDocument(3);
		else if (node.getUserObject().toString().equals(ScrapbookPanel.DB_VA_CSHARP))
			host.controller.newDocument(4);
		else if (node.getUserObject().toString().equals(ScrapbookPanel.DB_VA_VB_NET))
			host.controller.newDocument(5);
		else if (node.getUserObject().toString().equals(ScrapbookPanel.DB_VA_CPP_NET))
			host.controller.newDocument(6);
		else if (node.getUserObject().toString().equals(ScrapbookPanel.DB_VA_PHP))
			host.controller.newDocument(7);
	}

}
