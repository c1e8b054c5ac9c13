package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Provides a UI action to revert selected conflict candidates.
 */
class RevertSelectedAction implements ActionListener {

    final ConflictToolBar toolBar;

    RevertSelectedAction(ConflictToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        toolBar.revertSelected();
    }

}
