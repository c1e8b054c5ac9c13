package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action that exports the logical view.
 */
class ExportModelListener implements ActionListener {

        final FolderMenu owner;

        ExportModelListener(FolderMenu menu) {
            owner = menu;
        }

        public void actionPerformed(ActionEvent e) {
            owner.exportModel();
        }
    }
