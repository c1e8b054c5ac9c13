package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Provides a UI action to overwrite selected conflict candidates.
 */
class OverwriteSelectedAction implements ActionListener {

    final ConflictToolBar toolBar;

    OverwriteSelectedAction(ConflictToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        toolBar.overwriteSelected();
    }
}
