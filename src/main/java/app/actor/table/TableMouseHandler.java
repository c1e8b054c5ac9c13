/*
 * Mouse handling for the use case table: a double click opens the details of the single selected
 * use case, and a popup trigger shows an action menu. Popup handling first makes sure the clicked
 * row is selected, then reads the selection back from the panel. Each menu entry gets its own
 * listener holding this handler and the use case.
 */
package app.actor.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.i18n.LanguageManager;
import app.icons.MenuIcons;
import app.model.UseCase3;
import app.altalix.IconLoader;

class TableMouseHandler implements MouseListener {
    
    final UseCaseTablePanel panel;
    
    TableMouseHandler(UseCaseTablePanel panel) {
        this.panel = panel;
    }
    
    public void mouseClicked(MouseEvent e) {
        // Popup triggers are excluded so a right double click does not also open details; with
        // several rows selected getSelectedElement gives null and nothing happens.
        if (e.getClickCount() == 2 && !e.isPopupTrigger()) {
            // Double-click on a single use case
            UseCase3 uc = panel.getSelectedElement();
            
            if (uc != null) {
                panel.listener.deselectInDiagram(uc);
            }
        }
    }
    
    /**
     * Popup checks run on both press and release because platforms differ in which of the two is
     * the popup trigger.
     */
    public void mousePressed(MouseEvent e) {
        handlePopup(e);
    }
    
    public void mouseReleased(MouseEvent e) {
        handlePopup(e);
    }
    
    public void mouseEntered(MouseEvent e) {
    }
    
    public void mouseExited(MouseEvent e) {
    }
    
    private synchronized void handlePopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            // rowAtPoint gives -1 below the last row, where no menu is shown.
            int ind = panel.table.rowAtPoint(e.getPoint());
            if (ind > -1) {
                boolean found = false;
                int sel[] = panel.table.getSelectedRows();
                int cnt = sel == null ? 0 : sel.length;
                
                for (int i1 = 0; i1 < cnt; i1++) {
                    if (sel[i1] == ind) {
                        found = true;
                    }
                }
                // A right click inside a multi-row selection keeps it, e.g. rows 2 and 5 selected
                // and a click on 5 leaves both; a click on row 3 replaces them with row 3.
                if (!found) {
                    // Select the clicked row when it is not part of the selection:
                    panel.table.getSelectionModel().setSelectionInterval(ind, ind);
                }
                UseCase3[] selU = panel.getSelectedElements();
                
                if (selU != null && selU.length > 0) {
                    final JPopupMenu menu = new JPopupMenu();

                    // With two or more selected use cases the menu stays empty and is not shown.
                    if (selU.length == 1) {
                        final UseCase3 uc = selU[0];
                        JMenuItem item;

                        item = new JMenuItem(LanguageManager.getInstance().translate("Open Use Case Details"));
                        item.setIcon(IconLoader.load("icons/JALTATOR/diagram/usecasedescription/UseCaseDescription.png"));
                        item.addActionListener(new OpenDetailsListener(this, uc));
                        menu.add(item);

                        item = new JMenuItem(LanguageManager.getInstance().translate("Select in Tree"));
                        item.setIcon(MenuIcons.defaultIcon);
                        item.addActionListener(new SelectInTreeListener(this, uc));
                        menu.add(item);

                        item = new JMenuItem(LanguageManager.getInstance().translate("Show View..."));
                        item.setIcon(MenuIcons.defaultIcon);
                        item.addActionListener(new ShowViewListener(this, uc));
                        menu.add(item);
                    }

                    if (menu != null && menu.getComponentCount() > 0) {
                        menu.show(panel.table, e.getX(), e.getY());
                    }
                }
            }
        }
    }

}
