package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Provides a UI action to select the next conflict.
 */
class SelectNextConflictAction implements ActionListener {

    final ConflictToolBar toolBar;

    SelectNextConflictAction(ConflictToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        toolBar.selectNextConflict();
    }

}
