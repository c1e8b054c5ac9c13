/*
 * While file reversal is enabled, sends the owner's selected file nodes to the repository through
 * the diagram manager; unlike the other flagged actions it has no resource-node fallback, so the
 * selection goes through as returned.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.codesync4.FileNode2;
import app.config2.PlatformFlags;

class FlaggedElementsActionC implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        if (PlatformFlags.fileReverseEnabled) {
            FileNode2[] items = owner.getSelectedFileNodes();
            owner.tree.getDiagramManager().reverseFilesToRepository(items, owner.getInvoker());
        }
    }
    final TreeContextMenu2 owner;

    FlaggedElementsActionC(TreeContextMenu2 tree) {
        owner = tree;
    }
}
