package app.editor.menu;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.settings.StyleSheet2;

/**
 * Keeps the snap check items in step with the snapping of the active frame's style sheet.
 */
class SnapStateListener implements ChangeListener {

    final MainMenu mainMenu;
    final StyleSheet2 model;

    SnapStateListener(MainMenu mainMenu, StyleSheet2 model) {
        this.mainMenu = mainMenu;
        this.model = model;
    }

    public void stateChanged(ChangeEvent e) {
        mainMenu.syncSnapStates(model);
    }
}
