/*
 * Controller behind the project toolbar that takes project and teamwork data from the
 * FileBrowserPanel and the selection from the ProjectTreePanel. setPanel must be called before
 * openFolder or refresh, because both use the panel.
 */
package app.filebrowser;

import java.io.File;

import javax.swing.SwingUtilities;

import app.dependents.FileOpener;
import app.util.PlatformInfo;
import app.project.Project2;
import app.sync2.TeamworkManager;
import teamwork.ui.ProjectItem;

/**
 * Navigation controller.
 */
public class FolderActions {
    private final FileBrowserPanel context;
    private ProjectTreePanel panel;

    public FolderActions(FileBrowserPanel context) {
        this.context = context;
    }

    public void setPanel(ProjectTreePanel panel) {
        this.panel = panel;
    }

    public Project2 getRepository() {
        return context.getProject();
    }

    public TeamworkManager getVcsRoot() {
        return context.getFileSource();
    }

    public void openFolder() {
        File file = panel.getSelectedFile();
        String path = null;
        // With nothing selected, fall back to the project's local files folder, and return without
        // doing anything if no project matches the session's project name or that folder does not
        // exist.
        if (file == null) {
            String localDir = getVcsRoot().getSession().getProjectName(getRepository());
            ProjectItem project = getVcsRoot().findProjectByPath(localDir);
            if (project == null) {
                return;
            }
            File folder = getVcsRoot().getProjectFilesDir(project);
            if (!folder.exists()) {
                return;
            }
            path = folder.getAbsolutePath();
        } else if (!file.isDirectory()) {
            // A selected file opens its containing folder, while a selected directory opens
            // itself.
            final File dir = file.getParentFile();
            path = dir.getAbsolutePath();
        } else {
            path = file.getAbsolutePath();
        }
        if (PlatformInfo.isWindows()) {
            // The replacement needs four backslashes, since both the Java literal and the regex
            // replacement treat a backslash as an escape.
            path = path.replaceAll("/", "\\\\");
        }
        FileOpener.openFolder(path, SwingUtilities.getRoot(context));
    }

    public void refresh() {
        panel.refresh();
    }
}
