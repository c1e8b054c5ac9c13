/*
 * Backs the New Diagram... item by passing the scope string "All" and the bound diagram's type to
 * the menu's createDiagram.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewDiagramListener implements ActionListener {
    final NewDiagramMenu menu;
    
    NewDiagramListener(NewDiagramMenu menu) {
        this.menu = menu;
    }
    
    public void actionPerformed(ActionEvent e) {
        this.menu.createDiagram("All", this.menu.diagram.getType());
    }
}
