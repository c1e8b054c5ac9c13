package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Provides a UI action to select the previous change.
 */
class SelectPreviousChangeAction implements ActionListener {

    final ConflictToolBar toolBar;

    SelectPreviousChangeAction(ConflictToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        toolBar.selectPreviousChange();
    }

}
