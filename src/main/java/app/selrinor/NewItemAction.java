/*
 * Opens a new document of the type that matches the category node selected in the scrapbook tree.
 */
package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.DefaultMutableTreeNode;

class NewItemAction implements ActionListener {
	
	final ScrapbookPanel host;
	NewItemAction(ScrapbookPanel host) {
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		// Assumes a selection exists; maybeShowPopup enables New only when the single selected
		// node is a category, whose user object is one of the panel's label strings.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) (host.getTree()
				.getSelectionPath().getLastPathComponent());
		// Each label maps to the type number that getCategoryNode uses for it, e.g. JAVA to 2 and
		// SQL to 1; a label matching none opens nothing.
		if (node.getUserObject().toString().equals(ScrapbookPanel.JAVA))
			host.controller.openDocument(2);
		else if (node.getUserObject().toString().equals(ScrapbookPanel.SQL))
			host.controller.openDocument(1);
		else if (node.getUserObject().toString().equals(ScrapbookPanel.DB_VA_JAVA))
			host.controller.openDocument(3);
		else if (node.getUserObject().toString().equals(ScrapbookPanel.DB_VA_CSHARP))
			host.controller.openDocument(4);
		else if (node.getUserObject().toString().equals(ScrapbookPanel.DB_VA_VB_NET))
			host.controller.openDocument(5);
		else if (node.getUserObject().toString().equals(ScrapbookPanel.DB_VA_CPP_NET))
			host.controller.openDocument(6);
		else if (node.getUserObject().toString().equals(ScrapbookPanel.DB_VA_PHP))
			host.controller.openDocument(7);
	}

}
