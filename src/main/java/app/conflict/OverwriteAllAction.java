package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Provides a UI action to overwrite all conflicts.
 */
class OverwriteAllAction implements ActionListener {

    final ConflictToolBar toolBar;

    OverwriteAllAction(ConflictToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        toolBar.overwriteAll();
    }

}
