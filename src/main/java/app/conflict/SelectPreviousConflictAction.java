package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Provides a UI action to select the previous conflict.
 */
class SelectPreviousConflictAction implements ActionListener {

    final ConflictToolBar toolBar;

    SelectPreviousConflictAction(ConflictToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        toolBar.selectPreviousConflict();
    }

}
