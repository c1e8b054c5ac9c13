package app.editor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * The mouse listener of the property picker's tree: a double click on a property accepts the
 * dialog with that property, as OK does; a double click on a category only opens or closes it.
 */
class CollectionGenerator extends MouseAdapter {

    final PropertyPickerDialog dialog;

    CollectionGenerator(PropertyPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2 && dialog.getSelectedProperty() != null) {
            dialog.okPressed();
        }
    }
}
