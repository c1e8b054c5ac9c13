package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;

/**
 * Duplicate of an element's context menu: copies the selected model elements, else the menu's own,
 * beside the originals.
 */
class DuplicateActionListener implements ActionListener {

    final ElementContextMenu menu;

    DuplicateActionListener(ElementContextMenu menu) {
        this.menu = menu;
    }

    public void actionPerformed(ActionEvent e) {
        ModelElement3[] elements = menu.targets();
        if (elements.length > 0) {
            new DuplicateTriggerTask(elements[0].getModelRepository().getProject(), elements).run();
        }
    }
}
