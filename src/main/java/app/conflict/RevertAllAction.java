package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Provides a UI action to revert all conflicts.
 */
class RevertAllAction implements ActionListener {

    final ConflictToolBar toolBar;

    RevertAllAction(ConflictToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        toolBar.revertAll();
    }

}
