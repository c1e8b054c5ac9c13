package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Creates a document in the owner's category with no name given.
 */
class GroupActionListener implements ActionListener {
    final DiagramCreationMenu owner;

    GroupActionListener(DiagramCreationMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.createDocument(this.owner.category, (String) null);
    }
}
