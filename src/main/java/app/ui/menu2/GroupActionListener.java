/*
 * Action listener that asks the owning DiagramCreationMenu2 to create a document in its category,
 * passing null as the second argument.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GroupActionListener implements ActionListener {
    final DiagramCreationMenu2 owner;

    GroupActionListener(DiagramCreationMenu2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.createDocument(this.owner.category, (String) null);
    }
}
