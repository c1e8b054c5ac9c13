/*
 * Refreshes the use case table only when its tab becomes the selected one, so the list is rebuilt
 * from the model on each switch to it.
 */
package app.actor.table;

import java.awt.Component;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {
        final GoalsAndUseCasesPanel owner;
        
    TabChangeListener(GoalsAndUseCasesPanel r_this) {
        owner = r_this;
    }
    
    public void stateChanged(ChangeEvent e) {
        Component comp = owner.tabs.getSelectedComponent();
        
        if(owner.useCasesPanel.getComponent() == comp) {
            owner.useCasesPanel.refresh();
        }
    }
}
