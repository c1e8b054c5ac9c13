/*
 * Forwards key presses from the scenario and use case lists to the browser panel, but only those
 * that KeyUtil.shouldDispatch accepts.
 */
package app.ui.scenario;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import app2.keys.KeyUtil;

/**
 * Listener for keyboard navigation in the scenario lists.
 */
class KeyNavigationListener extends KeyAdapter {
    final UseCaseBrowser browser;

    KeyNavigationListener(UseCaseBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (KeyUtil.shouldDispatch(e)) {
            browser.dispatchEvent(e);
        }
    }
}
