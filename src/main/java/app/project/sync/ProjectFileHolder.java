/*
 * Tracks the project folder being synchronised with the model and opens it. openProject registers
 * the node listener, records the folder as recent, hands the NetBeans project to the session's
 * operation handler, and names the session and its project after the folder. It then creates a new
 * model file, or updates the existing one, at the project file path. currentFile holds the open
 * project, and selectedFile is an optional override taken from the project root. Most
 * current-project getters return null until modified is set, which openProject and setCurrentFile
 * do. The lower block only forwards to these members under other names.
 */
package app.project.sync;

import java.io.File;

import org.netbeans.api.project.Project;
import org.netbeans.api.project.ProjectManager;
import org.openide.filesystems.FileObject;

import app.codegen.nb.ProjectSourceProvider;
import app.codegen.sync.SessionController;
import app.codegen.sync.SessionState;
import app.core.IdeSession;
import app.fileutil.ProjectFileHelper;
import app.fileutil.RecentNames;
import app.project.util.ProjectNodes;
import app.util.Logger;

public class ProjectFileHolder extends SyncServices {

    /**
     * While set, this overrides the current project for getSelectedFile; captureCurrentFile fills
     * it and clearSelectedFile drops it.
     */
    private FileObject selectedFile;

    public void captureCurrentFile() {
        selectedFile = ProjectFileHelper.getInstance().getProjectRoot();
    }

    public void clearSelectedFile() {
        this.selectedFile = null;
    }

    /**
     * Picks selectedFile first, then currentFile, then ProjectFileHelper's project root, so before
     * any project is opened the root is used.
     */
    public synchronized FileObject getSelectedFile() {
        if (selectedFile != null) {
            return selectedFile;
        } else if (currentFile != null) {
            return currentFile;
        } else {
            return ProjectFileHelper.getInstance().getProjectRoot();
        }
    }

    /**
     * Both of these use getSelectedFile's order and pass the chosen file to ProjectFileHelper.
     */
    public synchronized String getSelectedName() {
        return ProjectFileHelper.getInstance().getAbsolutePath2(getSelectedFile());
    }

    public synchronized String getSelectedPath() {
        return ProjectFileHelper.getInstance().getFolderName(getSelectedFile());
    }

    ProjectFileHolder() {
    }
    /**
     * Set by openProject and setCurrentFile, and no member here resets it. The current-project
     * getters return null while it is false.
     */
    private boolean modified = false;
    private FileObject currentFile = null;

    public void refreshCurrent() {
        if (currentFile != null) {
            refreshRecursively(currentFile);
        }
    }

    /**
     * Depth first: every child is refreshed before its parent, so a folder is refreshed after
     * everything under it.
     */
    private void refreshRecursively(FileObject aFile) {
        if (aFile == null) {
            return;
        }
        int count, x;
        FileObject cList[] = aFile.getChildren();
        count = (cList != null ? cList.length : 0);
        for (x = 0; x < count; x++) {
            refreshRecursively(cList[x]);
        }
        aFile.refresh();
    }

    public void openProject(FileObject aFile) {
        // getFileHolder returns the shared UpdatePrompt, whose registered flag attaches the
        // activated-nodes listener on the first call only.
        getFileHolder().registerListener();
        if (aFile != null) {
            // Reopening the same folder skips all setup and only reassigns currentFile; a null
            // folder changes nothing.
            if (currentFile != aFile) {
                RecentNames.replaceRecent(ProjectNodes.getInstance().toFile(aFile).getAbsolutePath());
                // While a sync step runs, the switch stops after the recent-name update, and
                // currentFile keeps the previous folder.
                if (SessionController.getInstance().isActive()) {
                    return;
                }
                // A failure finding the project or casting the operation handler is logged, and
                // the model setup still goes on.
                try {
                    Project lProject = ProjectManager.getDefault().findProject(aFile);
                    ((ProjectSourceProvider) IdeSession.getInstance().getOperationHandler()).setProject(lProject);
                } catch (Exception e) {
                    Logger.logError(e);
                }
                SessionState.getInstance().setNames(ProjectNodes.getInstance().getFileName(aFile), ProjectNodes.getInstance().toFile(aFile).getAbsolutePath());
                SessionState.getInstance().getProject().setNames(ProjectNodes.getInstance().getFileName(aFile), ProjectNodes.getInstance().toFile(aFile).getAbsolutePath());
                SessionState.getInstance().getProject().setFileObject(aFile);
                // The model file's location comes from ProjectFileHelper's project file path, not
                // from aFile.
                String lPath = ProjectNodes.getInstance().getSelectedPathFor(true);
                String lName = ProjectNodes.getInstance().getFileName(aFile);
                String fullNodeName = lPath;
                // With no model file yet, its folders are created, a model is made for the session
                // project and opened, and the name is marked created before it is marked updated.
                if (!new File(fullNodeName).exists()) {
                    modified = true;
                    new File(fullNodeName).getParentFile().mkdirs();
                    IdeSession.getInstance().getProjectService().createModel(SessionState.getInstance().getProject());
                    IdeSession.getInstance().getProjectService().getModelRepository().markCreated(lName);
                    IdeSession.getInstance().getProjectService().openModel(fullNodeName);
                    IdeSession.getInstance().getProjectService().getModelRepository().markUpdated(lName);
                } else {
                    modified = true;
                    IdeSession.getInstance().getProjectService().updateModel(fullNodeName, SessionState.getInstance().getProject());
                    IdeSession.getInstance().getProjectService().getModelRepository().markUpdated(lName);
                }
            }
            // Reached for a new folder after setup, and for the same folder; only the
            // active-session return skips it.
            currentFile = aFile;
        }
    }

    /**
     * Sets the project without opening it: there is no listener, session or model work, but the
     * getters below start answering.
     */
    public void setCurrentFile(FileObject aFile) {
        currentFile = aFile;
        modified = true;
    }

    public boolean isModified() {
        return modified;
    }

    public String getCurrentName() {
        if (isModified()) {
            return ProjectNodes.getInstance().getFileName(currentFile);
        } else {
            return null;
        }
    }

    public File getCurrentSourceDir() {
        if (isModified()) {
            // getSourceRoot falls back to a src folder under the project when it finds no Java
            // source group.
            return ProjectNodes.getInstance().getSourceRoot(currentFile);
        } else {
            return null;
        }
    }

    public File getCurrentBuildDir() {
        if (isModified()) {
            // Taken from build.classes.dir in nbproject/project.properties, or else a classes
            // folder under the project.
            return ProjectNodes.getInstance().getBuildClassesDir(currentFile);
        } else {
            return null;
        }
    }

    public File getCurrentFolder() {
        if (isModified()) {
            return ProjectNodes.getInstance().toFile(currentFile);
        } else {
            return null;
        }
    }

    public FileObject getCurrentObject() {
        if (isModified()) {
            return currentFile;
        } else {
            return null;
        }
    }

    /**
     * Unlike getCurrentObject, this ignores the modified flag.
     */
    public FileObject getCurrentFileObject() {
        return currentFile;
    }

    public String getCurrentPath() {
        if (isModified()) {
            return ProjectNodes.getInstance().toFile(currentFile).getAbsolutePath();
        } else {
            return null;
        }
    }

    // The callers reach the members above under the names of the sync they run.

    public void syncWith(FileObject aFile) {
        openProject(aFile);
    }

    public void startSync(FileObject aFile) {
        openProject(aFile);
    }

    public void setModelFile(FileObject aFile) {
        setCurrentFile(aFile);
    }

    public Object getModelData() {
        return getCurrentFileObject();
    }

    public FileObject getRefreshTarget() {
        return getCurrentFileObject();
    }

    public FileObject getSyncFileObject() {
        return getCurrentFileObject();
    }

    public File getSyncFile() {
        return getCurrentFolder();
    }

    public FileObject getProjectObject() {
        return getCurrentObject();
    }

    public FileObject getSourceObject() {
        return getCurrentObject();
    }

    public File getRootFolder() {
        return getCurrentFolder();
    }

    public File getProjectDir() {
        return getCurrentFolder();
    }

    public File getSourceDir() {
        return getCurrentSourceDir();
    }

    public File getBuildDir() {
        return getCurrentBuildDir();
    }

    public String getProjectName() {
        return getCurrentName();
    }

    public String getProjectLocation() {
        return getCurrentPath();
    }

    public boolean isDirty() {
        return isModified();
    }

    public void refreshSources() {
        refreshCurrent();
    }

    /**
     * A teamwork or sync step runs between begin and end; while one runs, the session
     * controller is active and a project switch is left alone.
     */
    public void beginSync() {
        // Until endSync runs, openProject returns early for any new folder.
        SessionController.getInstance().begin();
    }

    public void endSync() {
        SessionController.getInstance().end();
    }

    public void begin() {
        beginSync();
    }

    public void end() {
        endSync();
    }
}
