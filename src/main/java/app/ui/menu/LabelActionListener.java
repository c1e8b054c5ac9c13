package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dialog.Dialogs;

/**
 * The label item of an element's context menu: shows the element's description.
 */
class LabelActionListener implements ActionListener {

    final ElementContextMenu menu;

    LabelActionListener(ElementContextMenu menu) {
        this.menu = menu;
    }

    public void actionPerformed(ActionEvent e) {
        Dialogs.showInfo(menu.getInvoker(), menu.getDescription());
    }
}
