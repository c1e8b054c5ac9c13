/*
 * Opens a new DevTestPanel frame for the owner's editor when the listened component gets a double
 * click with Control held; MainMenu attaches it to the Window menu only when debug logging is on.
 */
package app.editor.menu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.devtest.DevTestPanel;

class CtrlDoubleClickListener extends MouseAdapter {

    final MainMenu owner;

    CtrlDoubleClickListener(MainMenu owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.isControlDown() && e.getClickCount() == 2) {
            new DevTestPanel(owner.editor).showFrame();
        }
    }
}
