package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Provides a UI action to reset all selected conflict candidates.
 */
class ResetSelectedAction implements ActionListener {

    final ConflictToolBar toolBar;

    ResetSelectedAction(ConflictToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        toolBar.resetSelected();
    }

}
