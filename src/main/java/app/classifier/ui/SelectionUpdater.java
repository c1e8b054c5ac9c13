/*
 * Recomputes the panel's button states on each table selection event, so Open Specification and
 * Remove follow the selected row count.
 */
package app.classifier.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionUpdater implements ListSelectionListener {
    final ClassifierPanel owner;

    SelectionUpdater(ClassifierPanel classifierpanel) {
        owner = classifierpanel;
    }

    public void valueChanged(ListSelectionEvent listselectionevent) {
        owner.updateButtonStates();
    }
}
