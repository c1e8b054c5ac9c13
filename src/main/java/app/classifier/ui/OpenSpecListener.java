/*
 * Forwards clicks on the Open Specification button to openSelectedSpec, which acts only while that
 * button is visible and enabled.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenSpecListener implements ActionListener {
    final ClassifierPanel owner;

    OpenSpecListener(ClassifierPanel classifierpanel) {
        owner = classifierpanel;
    }

    public void actionPerformed(ActionEvent actionevent) {
        owner.openSelectedSpec();
    }
}
