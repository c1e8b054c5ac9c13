/*
 * Handles the input VPS button: loads the fixed test file into the active diagram through
 * ProjectFile.loadProject, passing null as its third argument.
 */
package app.devtest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import app.persistence.ProjectFile;

class SaveVpsAction implements ActionListener {
    SaveVpsAction(DevTestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        new ProjectFile().loadProject(new File(DevTestPanel.TEST_FILE), owner.getActiveView(), null);
    }

    final DevTestPanel owner;
}
