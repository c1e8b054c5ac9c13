/*
 * Forwards each click of the panel's Add button to addClassifiers, which ignores it unless that
 * button is visible and enabled.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddClassifierListener implements ActionListener {
    final ClassifierPanel owner;

    AddClassifierListener(ClassifierPanel classifierpanel) {
        owner = classifierpanel;
    }

    public void actionPerformed(ActionEvent actionevent) {
        owner.addClassifiers();
    }
}
