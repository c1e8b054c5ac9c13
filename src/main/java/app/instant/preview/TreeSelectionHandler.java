/*
 * Shows a file's text when the tree's selected node is a PreviewNode whose model is a NamedBuffer.
 * The path is read from the tree's current selection, and a cleared selection or any other node
 * leaves the text area unchanged.
 */
package app.instant.preview;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import app.preview.tree.PreviewNode;
import template.model.NamedBuffer;

class TreeSelectionHandler implements TreeSelectionListener {

	final PreviewDialog owner;

    TreeSelectionHandler(PreviewDialog owner ) {

        this.owner = owner;
    }

	public void valueChanged(TreeSelectionEvent e) {
		TreePath path = this.owner.fileTree
				.getSelectionPath();
		if (path != null) {
			Object aNode = path.getLastPathComponent();

			if (aNode instanceof PreviewNode) {
				if (((PreviewNode) aNode).getModel() instanceof NamedBuffer) {
					this.owner.showFile(
									(NamedBuffer) ((PreviewNode) aNode)
											.getModel());

				}

			}
		}
	}

}
