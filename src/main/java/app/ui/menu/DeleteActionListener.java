package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;

/**
 * Delete of an element's context menu: deletes the selected model elements, else the menu's own.
 */
class DeleteActionListener implements ActionListener {

    final ElementContextMenu menu;

    DeleteActionListener(ElementContextMenu menu) {
        this.menu = menu;
    }

    public void actionPerformed(ActionEvent e) {
        for (ModelElement3 element : menu.targets()) {
            element.delete(null);
        }
    }
}
