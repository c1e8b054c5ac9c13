package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Provides a UI action to select the next change.
 */
class SelectNextChangeAction implements ActionListener {

    final ConflictToolBar toolBar;

    SelectNextChangeAction(ConflictToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        toolBar.selectNextChange();
    }

}
