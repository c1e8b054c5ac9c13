package app.devtest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.document.Document2;
import app.persistence.ProjectFile;

/**
 * Writes the active view to the fixed test file that "input VPS" reads.
 */
class ExportVpsAction implements ActionListener {
    ExportVpsAction(DevTestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        Document2 dc = owner.getActiveView();
        if (dc == null) {
            return;
        }
        new ProjectFile().saveProject(DevTestPanel.TEST_FILE, dc);
    }

    final DevTestPanel owner;
}
