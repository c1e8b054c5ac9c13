package app.editor.menu;

import app.elements.ChangeAdapter;
import app.elements.ElementEvent;

/**
 * Marks the undo and redo labels stale whenever the active document is edited.
 */
class UndoStateListener extends ChangeAdapter {

    final MainMenu mainMenu;

    UndoStateListener(MainMenu mainMenu) {
        this.mainMenu = mainMenu;
    }

    @Override
    public void onChange(ElementEvent event) {
        mainMenu.invalidateUndoText();
    }
}
