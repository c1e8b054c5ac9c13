/*
 * JTree whose tooltip shows the full text of the scrapbook under the pointer as preformatted HTML.
 */
package app.selrinor;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import app.text.TextUtils;

class ScrapbookTree extends JTree {
	
	final ScrapbookPanel host;
	ScrapbookTree(ScrapbookPanel host, TreeModel treeModel) {
		super(treeModel);
		this.host = host;
	}

	@Override
	public String getToolTipText(MouseEvent event) {
		Point _pt = event.getPoint();
		TreePath path = host.tree.getPathForLocation(_pt.x, _pt.y);
		if (path != null) {
			DefaultMutableTreeNode leaf = (DefaultMutableTreeNode) path.getLastPathComponent();
			// Category nodes hold strings and get no tooltip.
			if (leaf == null || !(leaf.getUserObject() instanceof ScrapbookNode))
				return null;
			ScrapbookNode sbNode = (ScrapbookNode) leaf.getUserObject();
			// The content is HTML-escaped so markup characters show literally, and CRLF becomes LF
			// so each line break is one newline in the pre block.
			return "<html><pre>" + TextUtils.escapeHtml(sbNode.getScrapbook().getContent().replaceAll("\r\n", "\n")) + "</pre></html>";
		}
		return null;
	}

}
