/*
 * Fills the popup menu of the action column with an Unshare item and a More Details item. Each
 * item is wired to a listener that reads this editor's value and row and its owning ViewerRow.
 * ViewerRow sets an instance of this class as both the editor and the renderer of that column.
 */
package app.notifications.ui;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.i18n.LanguageManager;
import app.notify.PopupCellEditor;

class ViewerCellEditor extends PopupCellEditor {

    final ViewerRow owner;
    
    ViewerCellEditor(ViewerRow owner) {
        this.owner = owner;
    }

    @Override
    protected void populateMenu(JPopupMenu menu) {
        // Labels go through the translator so they follow the interface language.
        JMenuItem unshareMenuItem = 
                new JMenuItem(
                    LanguageManager.getInstance().translate(
                        "Unshare"));
        unshareMenuItem.addActionListener( new UnshareListener(this) );
        menu.add(unshareMenuItem);

        JMenuItem detailsMenuItem = 
            new JMenuItem(
                LanguageManager.getInstance().translate(
                    "More Details..."));
        detailsMenuItem.addActionListener( new DetailsListener(this) );
        menu.add(detailsMenuItem);
    }
}
