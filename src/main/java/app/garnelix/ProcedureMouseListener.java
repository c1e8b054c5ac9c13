/*
 * Opens a context menu for the procedure list on the platform's popup trigger, checked on both
 * press and release because platforms raise it on different ones. Before building the menu it
 * selects the row under the pointer, or clears the selection, so the menu's items act on that row
 * through the chooser's methods. A new menu is built for each trigger, with items enabled from the
 * selection index and the list size.
 */
package app.garnelix;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.i18n.LanguageManager;
import app.altalix.IconLoader;

class ProcedureMouseListener implements MouseListener {
    final ProcedureChooser panel;

    ProcedureMouseListener(ProcedureChooser panel) {
        this.panel = panel;
    }

    public void mouseClicked(MouseEvent evt) {
    }

    public void mouseEntered(MouseEvent evt) {
    }

    public void mouseExited(MouseEvent evt) {
    }

    public void mousePressed(MouseEvent evt) {
        this.showPopupMenu(evt);
    }

    public void mouseReleased(MouseEvent evt) {
        this.showPopupMenu(evt);
    }

    private void showPopupMenu(MouseEvent evt) {
        if (evt.isPopupTrigger()) {
            // locationToIndex gives -1 only when no row can be mapped, for example in an empty
            // list.
            int index = this.panel.procedureList.locationToIndex(evt.getPoint());
            if (index > -1) {
                // Changing the selection here fires ProcedureSelectionListener, so the toolbar
                // matches the menu.
                this.panel.procedureList.getSelectionModel().setSelectionInterval(index, index);
            } else {
                this.panel.procedureList.getSelectionModel().clearSelection();
            }

            JPopupMenu popupMenu = new JPopupMenu();
            LanguageManager l = LanguageManager.getInstance();
            JMenuItem addItem = new JMenuItem(l.translate("New"), IconLoader.getIcon("icons/JALTATOR/diagram/usecasedescription/UCDAddFlowOfEvent.png"));
            popupMenu.add(addItem);
            addItem.addActionListener(new PopupNewListener(this));
            JMenuItem renameItem = new JMenuItem(l.translate("Rename"), IconLoader.getIcon("icons/JALTATOR/diagram/usecasedescription/UCDRename.png"));
            popupMenu.add(renameItem);
            // Rename and delete get a listener only when a row is selected; otherwise the item is
            // shown but disabled.
            if (this.panel.procedureList.getSelectedIndex() > -1) {
                renameItem.addActionListener(new PopupRenameListener(this));
            } else {
                renameItem.setEnabled(false);
            }

            JMenuItem deleteItem = new JMenuItem(l.translate("Delete"), IconLoader.getIcon("icons/toolbar/Delete.png"));
            popupMenu.add(deleteItem);
            if (this.panel.procedureList.getSelectedIndex() > -1) {
                deleteItem.addActionListener(new PopupDeleteListener(this));
            } else {
                deleteItem.setEnabled(false);
            }

            JMenuItem upItem = new JMenuItem(l.translate("Move Up"), IconLoader.getIcon("icons/toolbar/Up.png"));
            popupMenu.add(upItem);
            // Up needs a row above, so an index of 0 or -1 disables it.
            if (this.panel.procedureList.getSelectedIndex() > 0) {
                upItem.addActionListener(new PopupMoveUpListener(this));
            } else {
                upItem.setEnabled(false);
            }

            JMenuItem downItem = new JMenuItem(l.translate("Move Down"), IconLoader.getIcon("icons/toolbar/Down.png"));
            popupMenu.add(downItem);
            // Example: in a three-row list, row 1 gives 1 < 2 and is enabled, while row 2 is
            // disabled. Here no selection occurs only for an empty list, where -1 < -1 fails.
            if (this.panel.procedureList.getSelectedIndex() < this.panel.model.getSize() - 1) {
                downItem.addActionListener(new PopupMoveDownListener(this));
            } else {
                downItem.setEnabled(false);
            }

            // Shown at the event's point in whichever component was clicked, the list or the
            // scroll pane.
            popupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
    }
}
