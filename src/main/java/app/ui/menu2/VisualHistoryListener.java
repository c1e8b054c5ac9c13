/*
 * Backs the Visual History... item by asking the tree's teamwork object to show history for the
 * bound diagram's type.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VisualHistoryListener implements ActionListener {    
    final NewDiagramMenu menu;
    
    VisualHistoryListener(NewDiagramMenu menu) {
        this.menu = menu;
    }
    
    public void actionPerformed(ActionEvent e) {
        this.menu.tree.getTeamwork().showHistory(this.menu.diagram.getType());
    }
}
