/*
 * Action listener bound to one element and a TableMouseHandler; when fired it asks the handler's
 * panel to showView for that element.
 */
package app.search;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;

class ModelRemoveActionListener implements ActionListener {
    ModelRemoveActionListener(TableMouseHandler owner, ModelElement3 element) {
        this.owner = owner;
        this.element = element;
    }

    public void actionPerformed(ActionEvent evt) {
        this.owner.panel.showView(element);
    }

    final ModelElement3 element;
    final TableMouseHandler owner;
}
