package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

import app.browser3.JavaResourceNode;
import app.codesync4.FileNode2;
import app.codesync4.FsFileRegistry;
import app.config2.PlatformFlags;
import app.diagram.ClassDiagramUI;

/**
 * {@code ActionListener} that applies the tree controller's action to the selected
 * elements while the active view is a {@code ClassDiagramUI}. If nothing is returned
 * for the selection, the elements are taken from the selected resource node instead.
 *
 */
class ModelTreeInvokeListener implements ActionListener {
    /**
     * Back-reference to the owning {@code TreeContextMenu2}, used to access
     * the model tree, its controller and the invoker of the popup.
     */
    final TreeContextMenu2 pane;

    ModelTreeInvokeListener(TreeContextMenu2 pane) {
        this.pane = pane;
    }

    /**
     * Collects the selected elements, falling back to the files of the selected
     * {@code JavaResourceNode}, and passes them with the active view and the
     * popup invoker to the tree controller.
     *
     * @param e the {@code ActionEvent} triggered by the menu item click
     */
    public void actionPerformed(ActionEvent e) {
        // Nothing happens unless this flag is set, whatever the selection or view.
        if (PlatformFlags.selectionActionEnabled) {
            // Only a ClassDiagramUI as the active view gets the action; any other view makes the
            // click do nothing.
            if (pane.tree.getController().getActiveView() instanceof ClassDiagramUI) {
                // Selected resource objects
                FileNode2[] selected = pane.getSelectedFileNodes();
                // An empty selection means no elements were returned, so the files of the selected
                // tree node are used instead.
                if (selected.length == 0) {
                    // The selection path is null when no tree row is selected; the empty array is
                    // then kept.
                    TreePath treePath = pane.tree.getSelectionPath();
                    if (treePath != null) {
                        if (treePath.getLastPathComponent() instanceof JavaResourceNode) {
                            JavaResourceNode node = (JavaResourceNode) treePath.getLastPathComponent();
                            // The user object of a JavaResourceNode is cast to FsFileRegistry; any
                            // other user object type throws ClassCastException here.
                            selected = ((FsFileRegistry) node.getUserObject()).getFiles();
                        }
                    }
                }
                // getFiles() may return null, and the controller is then not called. An empty
                // array still reaches the controller.
                if (selected != null) {
                    pane.tree.getController().invokeOnElements(selected, pane.tree.getController().getActiveView(), pane.getInvoker());
                }
            }
        }
    }
}
