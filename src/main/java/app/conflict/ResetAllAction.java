package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Provides a UI action to reset all conflicts.
 */
class ResetAllAction implements ActionListener {

    final ConflictToolBar toolBar;

    ResetAllAction(ConflictToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        toolBar.resetAll();
    }

}
