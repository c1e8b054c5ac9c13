/*
 * Forwards the context menu's Remove item to removeSelected, which asks for confirmation before
 * deleting the selected rows.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveActionListener implements ActionListener {
    final ClassifierPanel owner;

    RemoveActionListener(ClassifierPanel classifierpanel) {
        owner = classifierpanel;
    }

    public void actionPerformed(ActionEvent actionevent) {
        owner.removeSelected();
    }
}
