/*
 * Popup menu action for one use case: passes it to the table panel's element actions through
 * deselectInDiagram, the same call a double click makes.
 */
package app.actor.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.UseCase3;

class OpenDetailsListener implements ActionListener {

    final UseCase3 element;
    final TableMouseHandler handler;
    
    OpenDetailsListener(TableMouseHandler h, UseCase3 element) {
        handler = h;
        this.element = element;
    }
    
    public void actionPerformed(ActionEvent e) {
        handler.panel.listener.deselectInDiagram(element);
    }
    
}
