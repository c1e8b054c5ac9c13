/*
 * Forwards each action of the context menu's Add item to addClassifiers on the owning
 * ClassifierPanel.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddActionListener implements ActionListener {
    final ClassifierPanel owner;

    AddActionListener(ClassifierPanel classifierpanel) {
        owner = classifierpanel;
    }

    public void actionPerformed(ActionEvent actionevent) {
        owner.addClassifiers();
    }
}
