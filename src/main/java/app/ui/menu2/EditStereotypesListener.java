/*
 * Listener for the Edit Stereotypes item; it calls showStereotypes with a null project, so no
 * StereotypeProject client property is put on the opened view.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.project.Project2;

class EditStereotypesListener implements ActionListener {
    final StereotypeMenuProvider owner;

    EditStereotypesListener(StereotypeMenuProvider owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.showStereotypes((Project2) null);
    }
}
