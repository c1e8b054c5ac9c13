/*
 * Backs the sort-by-name item by having the menu sort the bound diagram's elements through
 * getSelectedDbTables.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortListener implements ActionListener {
    final NewDiagramMenu menu;
    
    SortListener(NewDiagramMenu menu) {
        this.menu = menu;
    }
    
    public void actionPerformed(ActionEvent e) {
        this.menu.getSelectedDbTables();
    }
}
