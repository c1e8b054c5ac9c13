/*
 * Popup menu action that asks the table panel's element actions to select the one chosen use case,
 * passing it as a single-element array.
 */
package app.actor.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;
import app.model.UseCase3;

class SelectInTreeListener implements ActionListener {

    final UseCase3 element;
    final TableMouseHandler handler;
    
    SelectInTreeListener(TableMouseHandler h, UseCase3 element) {
        handler = h;
        this.element = element;
    }
    
    public void actionPerformed(ActionEvent e) {
        handler.panel.listener.selectElements(new ModelElement3[] {element});
    }
    
}
