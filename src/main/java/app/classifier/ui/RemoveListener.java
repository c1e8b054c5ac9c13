/*
 * Forwards clicks on the Remove button to removeSelected; nothing is removed unless the user
 * confirms the dialog.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveListener implements ActionListener {
    final ClassifierPanel owner;

    RemoveListener(ClassifierPanel classifierpanel) {
        owner = classifierpanel;
    }

    public void actionPerformed(ActionEvent actionevent) {
        owner.removeSelected();
    }
}
