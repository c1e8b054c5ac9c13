/*
 * Menu listener behind the popup's Rename... item; when fired it asks the controller to rename the
 * selected entry.
 */
package app.filetree2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAction implements ActionListener
{

    final FileTree2 tree;

    RefreshAction(FileTree2 tree)
    {
        this.tree = tree;
    }

    public void actionPerformed(ActionEvent e) {
        tree.controller.renameSelected();
    }
}
