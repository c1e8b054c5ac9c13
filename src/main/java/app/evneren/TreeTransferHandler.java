/*
 * Lets Swing transfers build the same payload as a tree drag: the selection's last path components
 * go through TreeDragHandler.buildTransferable, and only COPY is offered.
 */
package app.evneren;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

class TreeTransferHandler extends TransferHandler {

	final TreeDragHandler owner;

	TreeTransferHandler(TreeDragHandler owner) {
		super();
		this.owner = owner;
	}

	protected Transferable createTransferable(JComponent component) {
		// Any other component or an empty selection yields null, so nothing is exported.
		if (component != owner.tree || owner.tree.getSelectionPaths() == null) {
			return null;
		}
		TreePath[] draggedPaths = owner.tree.getSelectionPaths();
		TreeNode[] draggedNodes = new TreeNode[draggedPaths.length];
		for (int i=0; i<draggedNodes.length; i++) {
			draggedNodes[i] = (TreeNode)draggedPaths[i].getLastPathComponent();
		}
		return owner.buildTransferable(draggedNodes);
	}

	public int getSourceActions(JComponent comp) {
		return COPY;
	}
}
