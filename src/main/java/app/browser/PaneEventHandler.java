/*
 * Wraps the given EventSource in the base adapter and holds the pane; a reset does nothing here.
 */
package app.browser;

import app.panes.EventSource;
import app.panes.EventSourceAdapter;

class PaneEventHandler extends EventSourceAdapter {
    final BrowserPane pane;

    PaneEventHandler(BrowserPane browser, EventSource source) {
        super(source);
        this.pane = browser;
    }

    @Override
    protected void onReset() {
    }
}
