package app.newdiagram;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * When the type list fires an action, a valid selection regenerates the name, and anything else
 * attempts createElement.
 */
class CreateButtonListener implements ActionListener {
    final NewElementDialog owner;

    CreateButtonListener(NewElementDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if (owner.elementTypeList.isSelectionValid()) {
            owner.generateName();
        }
        else
        	owner.createElement();
    }
}
