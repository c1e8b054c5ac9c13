/*
 * Refreshes the owning listener's layer panel whenever its frame is activated or deactivated, so
 * the layer table follows whichever document is current.
 */
package app.layers.ui;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

class InternalFrameRefreshListener extends InternalFrameAdapter {
    final DocumentFrameListener owner;

    InternalFrameRefreshListener(DocumentFrameListener owner) {
        this.owner = owner;
    }

    public void internalFrameActivated(InternalFrameEvent e) {
        owner.panel.refresh();
    }

    public void internalFrameDeactivated(InternalFrameEvent e) {
        owner.panel.refresh();
    }
}
