/*
 * Document element observer that reloads the margin panel's spinners from its shape on every
 * change notice, whatever the event.
 */
package app.shape3;

import app.elements.ChangeAdapter;
import app.elements.ElementEvent;

class MarginRefreshListener extends ChangeAdapter {
    MarginRefreshListener(MarginPanel panel) {
        this.panel = panel;
    }

    public void onChange(ElementEvent notice) {
        panel.updateFromShape();
    }

    final MarginPanel panel;
}
