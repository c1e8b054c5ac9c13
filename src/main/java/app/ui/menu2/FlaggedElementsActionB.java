/*
 * Reverses files into a new diagram while PlatformFlags.fileReverseEnabled is set. It uses the
 * owner's selected file nodes, falling back to the registry files of a selected JavaResourceNode
 * when that selection is empty.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

import app.browser3.JavaResourceNode;
import app.codesync4.FileNode2;
import app.codesync4.FsFileRegistry;
import app.config2.PlatformFlags;

class FlaggedElementsActionB implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        if (PlatformFlags.fileReverseEnabled) {
            FileNode2[] items = owner.getSelectedFileNodes();
            if (items.length == 0) {
                // Fall back to the files of the selected resource node
                TreePath path = owner.tree.getSelectionPath();
                if ((path != null) && (path.getLastPathComponent() instanceof JavaResourceNode)) {
                    // The user object of the resource node must be an FsFileRegistry, otherwise
                    // the cast throws ClassCastException.
                    FsFileRegistry reg = (FsFileRegistry) ((JavaResourceNode) path.getLastPathComponent()).getUserObject();
                    items = reg.getFiles();
                }
            }
            // A null from getFiles skips reversal, while an empty selection without a resource
            // node still sends an empty array.
            if (items != null) {
                owner.tree.getDiagramManager().reverseFilesToNewDiagram(items, owner.getInvoker());
            }
        }
    }
    final TreeContextMenu2 owner;

    FlaggedElementsActionB(TreeContextMenu2 tree) {
        owner = tree;
    }
}
