/*
 * Reverses files into an existing diagram chosen by the clicked menu item, but only while
 * PlatformFlags.fileReverseEnabled is set. Files come from the owner's selected file nodes, or,
 * when none are selected, from the FsFileRegistry behind a selected JavaResourceNode.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

import app.browser3.JavaResourceNode;
import app.codesync4.FileNode2;
import app.codesync4.FsFileRegistry;
import app.config2.PlatformFlags;

class FlaggedElementsAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent evt) {
        if (PlatformFlags.fileReverseEnabled) {            
            // The event source must be a ModelTreeMenuItem, or the cast throws; its modelElement
            // is passed on as the reverse target.
            ModelTreeMenuItem item = (ModelTreeMenuItem) evt.getSource();
            FileNode2[] items = owner.getSelectedFileNodes();
            if (items.length == 0) {
                // Fall back to the files of the selected resource node
                TreePath path = owner.tree.getSelectionPath();
                if ((path != null) && (path.getLastPathComponent() instanceof JavaResourceNode)) {
                    // The resource node's user object is cast to FsFileRegistry, so that node must
                    // carry one.
                    FsFileRegistry reg = (FsFileRegistry) ((JavaResourceNode) path.getLastPathComponent()).getUserObject();
                    items = reg.getFiles();
                }
            }
            // An empty selection with no resource node leaves an empty, non-null array, which is
            // still passed on; a null from getFiles skips the call.
            if (items != null) {
                owner.tree.getDiagramManager().reverseFilesToDiagram(items, item.modelElement, owner.getInvoker());
            }
        }
    }
    final TreeContextMenu2 owner;

    FlaggedElementsAction(TreeContextMenu2 tree) {
        owner = tree;
    }
}
