/*
 * Popup menu action that opens the specification dialog for the chosen use case through the table
 * panel's element actions, casting it to ModelElement3.
 */
package app.actor.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;
import app.model.UseCase3;

class ShowViewListener implements ActionListener {
    final UseCase3 element;
    final TableMouseHandler handler;
    
    ShowViewListener(TableMouseHandler h, UseCase3 element) {
        handler = h;
        this.element = element;
    }
    public void actionPerformed(ActionEvent e) { 
        handler.panel.listener.showSpecificationDialog((ModelElement3) element);
    }
}
