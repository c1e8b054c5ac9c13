/*
 * Supplies Swing transfer handling for the class tree by reusing
 * ClassTreeDragSource.buildTransferable on the current selection, so copy and drag payloads follow
 * the same rules.
 */
package app.browser3;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

class TreeTransferHandler extends TransferHandler {


    final ClassTreeDragSource dragSource;

    TreeTransferHandler(ClassTreeDragSource dragSource) {
        this.dragSource = dragSource;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        // Another component, or an empty selection, gives null, which offers nothing to transfer.
        if (c == this.dragSource.tree) {
            TreePath[] selectionPaths = this.dragSource.tree.getSelectionPaths();
            if (this.dragSource.tree.getSelectionPaths() != null) {
                TreeNode[] nodes = new TreeNode[selectionPaths.length];
                for (int i = 0; i < nodes.length; ++i) {
                    nodes[i] = (TreeNode)selectionPaths[i].getLastPathComponent();
                }
                return this.dragSource.buildTransferable(nodes);
            }
            else {
                return null;
            }
        }
        else {
            return null;
        }
    }

    /**
     * Only copy is offered; this handler never reports move as a source action.
     */
    @Override
    public int getSourceActions(JComponent c) {
        return COPY;
    }
}
