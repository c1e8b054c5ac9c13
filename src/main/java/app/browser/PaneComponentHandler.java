/*
 * Renderer hook that attaches each component it is handed to the pane's context; a reset does
 * nothing here.
 */
package app.browser;

import java.awt.Component;

import app.panes.TextCellRenderer;

class PaneComponentHandler extends TextCellRenderer {
    final BrowserPane pane;

    PaneComponentHandler(BrowserPane browser) {
        this.pane = browser;
    }

    @Override
    protected void onComponent(Component component) {
        pane.context.attach(component);
    }

    @Override
    protected void onReset() {
    }
}
