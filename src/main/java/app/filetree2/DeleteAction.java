/*
 * Menu listener that asks the tree's controller to delete the selected entries when the popup's
 * Delete item fires.
 */
package app.filetree2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteAction implements ActionListener
{

    final FileTree2 tree;

    DeleteAction(FileTree2 tree)
    {
        this.tree = tree;
    }

    public void actionPerformed(ActionEvent e) {
        tree.controller.deleteSelected();
    }
}
