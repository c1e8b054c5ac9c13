/*
 * On each menu action, asks the class tree of the popup's owning class selection dialog to reveal
 * the one model element this listener was built with.
 */
package app.galriza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;

class MenuItemActionListener implements ActionListener {
    final ModelElement3 element;
    final ModelElementMenuItem menu;

    MenuItemActionListener(ModelElementMenuItem menu, ModelElement3 element) {
        this.menu = menu;
        this.element = element;
    }

    public void actionPerformed(final ActionEvent event) {
        menu.owner.classTree.revealObject(this.element);
    }
}
