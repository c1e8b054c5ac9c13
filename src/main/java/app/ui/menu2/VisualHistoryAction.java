/*
 * Shows the teamwork visual history of the menu's diagram; buildMenu adds this item only when
 * history is available for the project and the diagram type.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VisualHistoryAction implements ActionListener {
    final ElementPopupMenu2 owner;

    VisualHistoryAction(ElementPopupMenu2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.element.getTeamwork().showVisualHistory(owner.element3);
    }
}
