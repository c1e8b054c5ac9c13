/*
 * Runs the changed-file check. After resetting the editors, it keeps only the change monitor's
 * files that still exist, and if none remain it just clears the list. Otherwise it shows a
 * ProjectSaveDialog listing them. Unless the result is 1, it reattaches the current document,
 * clears the list, closes each selected entry and resumes watching. Every path ends with
 * finishCheck on the monitor.
 */
package app.menu3;

import java.io.File;

import app.view.SdeApplication;
import app.fileutil.ProjectFileHelper;
import diagram.component.ProjectSaveDialog;

class RefreshTask implements Runnable {

    final RefreshScheduler owner;

    RefreshTask(RefreshScheduler owner) {
        this.owner = owner;
    }

    public void run() {
        EditorManager.getInstance().resetEditors();
        String[] files = owner.filterExisting(SdeApplication.getInstance().getUmlController().getChangeMonitor().getChangedFiles());
        File f;
        if (files == null || files.length <= 0) {
            SdeApplication.getInstance().getUmlController().getChangeMonitor().clearChangedFiles();
        } else {
            // Short names are kept for display, index-aligned with the full paths passed
            // alongside; for example, /p/a.uml gives a.uml.
            String[] fileNames = new String[files.length];
            int fileCount = files.length;
            int i = 0;
            while (i < fileCount) {
                f = new File(files[i]);
                fileNames[i] = f.getName();
                ++i;
            }
            ProjectSaveDialog dialog = new ProjectSaveDialog(ProjectFileHelper.getInstance().getMainFrame(), fileNames, files);
            // A result of 1 clears the list and resumes watching, then calls finishCheck and
            // returns early.
            if (dialog.getResult() == 1) {
                SdeApplication.getInstance().getUmlController().getChangeMonitor().clearChangedFiles();
                SdeApplication.getInstance().getUmlController().getChangeMonitor().resumeWatching();
                SdeApplication.getInstance().getUmlController().getChangeMonitor().finishCheck();
                return;
            }
            String[] toSave = dialog.getSelectedNames();
            dialog.getUnselectedNames();
            DocumentSession.getInstance().attachDocument(DocumentSession.getInstance().getCurrentDoc());
            SdeApplication.getInstance().getUmlController().getChangeMonitor().clearChangedFiles();
            // A null or empty selection skips closing, but watching is still resumed.
            if (toSave != null && toSave.length > 0) {
                int selCount = toSave.length;
                int i2 = 0;
                while (i2 < selCount) {
                    DocumentSession.getInstance().closeDocumentSafely(toSave[i2]);
                    ++i2;
                }
            }
            SdeApplication.getInstance().getUmlController().getChangeMonitor().resumeWatching();
        }
        SdeApplication.getInstance().getUmlController().getChangeMonitor().finishCheck();
    }
}
