/*
 * Routes the browse button's action to WorkspaceSelector.browse, which opens a chooser and puts
 * the picked path into the field.
 */
package app.workspace2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseListener implements ActionListener{
    final WorkspaceSelector owner;

    BrowseListener(WorkspaceSelector selector) {
        this.owner = selector;
    }

    public void actionPerformed(ActionEvent e) {
        owner.browse();
    }
}
