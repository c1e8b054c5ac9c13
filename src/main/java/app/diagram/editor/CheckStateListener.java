/*
 * Keeps the dialog's selectedNames list in step with the viewer's check boxes, adding an element
 * when it is checked and removing it when it is unchecked.
 */
package app.diagram.editor;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;

class CheckStateListener implements ICheckStateListener {
    final SaveProjectsDialog panel;

    CheckStateListener(SaveProjectsDialog panel) {
        this.panel = panel;
    }

    public void checkStateChanged(CheckStateChangedEvent event) {
        if (event.getChecked()) {
            // The contains check keeps an element from being listed twice if it is reported as
            // checked again.
            if (!this.panel.selectedNames.contains(event.getElement())) {
                this.panel.selectedNames.add(event.getElement());
            }
        } else {
            this.panel.selectedNames.remove(event.getElement());
        }

    }
}
