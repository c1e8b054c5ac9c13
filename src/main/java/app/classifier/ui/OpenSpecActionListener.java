/*
 * Forwards the context menu's Open Specification item to openSelectedSpec on the owning panel,
 * which opens the one selected row.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenSpecActionListener implements ActionListener {
    final ClassifierPanel owner;

    OpenSpecActionListener(ClassifierPanel classifierpanel) {
        owner = classifierpanel;
    }

    public void actionPerformed(ActionEvent actionevent) {
        owner.openSelectedSpec();
    }
}
