package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Makes a new diagram of the menu's diagram type and selects it when the New item is clicked.
 */
class ResetSelectionListener implements ActionListener {
    final NewDiagramMenu menu;
    
    ResetSelectionListener(NewDiagramMenu menu) {
        this.menu = menu;
    }
    
    public void actionPerformed(ActionEvent e) {
        this.menu.getSelectedNodeObjects();
    }
}
