package teamwork.update;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

import app.project.Project2;
import app.project.ProjectInfo;
import app.settings2.WorkspaceManager;
import app.tree5.FileUtils;
import app.util.Logger;
import v.project.ProjectHost;

/**
 * The team project store of a program that holds its project in a ProjectHost (the workbench):
 * it opens, saves and closes the project files that the teamwork client checks out, under the
 * workspace's "teamwork_client" folder, and keeps the connection settings in the workspace's
 * "teamworkUser.xml", the folder and file the teamwork controller uses.
 */
public class HostProjectStore extends ProjectPathBuilder {

    private final ProjectHost host;

    private final Component parent;

    private boolean online;

    private boolean saving;

    private boolean working;

    public HostProjectStore(ProjectHost host, Component parent) {
        this.host = host;
        this.parent = parent;
    }

    public Project2 getCurrentProject() {
        return host.getProject();
    }

    public boolean isOpen() {
        Project2 project = host.getProject();
        return project != null && project.isOpen();
    }

    public boolean isOpened(String vppPath) {
        return isOpen() && FileUtils.isSameFilePath(vppPath, getLocalPath());
    }

    public boolean canOpen(String vppPath) {
        return vppPath != null && new File(vppPath).isFile();
    }

    public boolean isConnected() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isLoaded() {
        return host.getProject() != null;
    }

    public boolean isBusy() {
        return saving || working;
    }

    public boolean isSaving() {
        return saving;
    }

    public boolean isWorking() {
        return working;
    }

    public void openProject(String vppPath) {
        working = true;
        try {
            host.openProject(vppPath, parent != null);
        } finally {
            working = false;
        }
    }

    /** The linked projects' mappings are kept in the project file itself, so the file is opened as it is. */
    public void openProjectWithMappings(String localFilePath, ServerConfig[] linkedProjectMappings) {
        openProject(localFilePath);
    }

    public void openProjectWithProgress(String localFilePath, ServerConfig[] linkedProjectMappings, Component c) {
        openProjectWithMappings(localFilePath, linkedProjectMappings);
    }

    public void prepareClose() {
        Project2 project = host.getProject();
        if (project != null && project.isModified() && project.getFile() != null) {
            saveProject();
        }
    }

    public void closeProject() {
        Project2 project = host.getProject();
        if (project != null && project.isOpen()) {
            project.closeProject();
        }
    }

    public boolean saveProject() {
        Project2 project = host.getProject();
        if (project == null || project.getFile() == null || !isSaveEnabled()) {
            return false;
        }
        saving = true;
        try {
            return project.saveTo(project.getFile());
        } finally {
            saving = false;
        }
    }

    public boolean isSaveEnabled() {
        Project2 project = host.getProject();
        return project != null && !project.isReadOnly();
    }

    public String getSaveDisabledReason() {
        Project2 project = host.getProject();
        if (project == null) {
            return "no project is open";
        }
        return project.isReadOnly() ? "the project is read-only" : null;
    }

    public boolean isModified() {
        Project2 project = host.getProject();
        return project != null && project.isModified();
    }

    public boolean isReadOnly() {
        Project2 project = host.getProject();
        return project != null && project.isReadOnly();
    }

    public boolean isLocked() {
        return isReadOnly();
    }

    public String getLocalPath() {
        Project2 project = host.getProject();
        return project == null || project.getFile() == null ? null : project.getFile().getAbsolutePath();
    }

    public String getLocalRoot() {
        return new File(WorkspaceManager.getWorkspaceDir(), "teamwork_client").getAbsolutePath();
    }

    public String getLocalProjectPath(String projectName, String mainFile) {
        return buildVppPath(getLocalRoot(), projectName, mainFile);
    }

    public String resolveProjectPath(String localPath, String path) {
        return new File(localPath, path).getAbsolutePath();
    }

    public String getSettingsPath() {
        return new File(WorkspaceManager.getWorkspaceDir(), "teamworkUser.xml").getAbsolutePath();
    }

    public String getServerName() {
        ProjectInfo info = getInfo();
        return info == null ? null : info.getLocation();
    }

    public String getUserName() {
        ProjectInfo info = getInfo();
        return info == null ? null : info.getOwnerName();
    }

    public String getVersion() {
        ProjectInfo info = getInfo();
        return info == null ? null : String.valueOf(info.getVersion());
    }

    public String getProjectUrl(Project2 project) {
        ProjectInfo info = project == null ? null : project.getInfo();
        return info == null ? null : info.getPath();
    }

    public String buildProjectName(Project2 project) {
        ProjectInfo info = project == null ? null : project.getInfo();
        return info == null ? null : info.getName();
    }

    public boolean confirmAction(Component c, String msg) {
        return JOptionPane.showConfirmDialog(c == null ? parent : c, msg, "Teamwork",
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    public void reportCommitFailure(String vppPath) {
        Logger.error("Commit failed: " + vppPath);
    }

    public void reset() {
        online = false;
        saving = false;
        working = false;
    }

    private ProjectInfo getInfo() {
        Project2 project = host.getProject();
        return project == null ? null : project.getInfo();
    }
}
