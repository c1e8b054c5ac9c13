package teamwork.update;

import java.awt.Component;

import app.project.Project2;

/**
 * Operations on the current team project and its server connection. LoggingProjectService
 * implements it by forwarding to another ProjectStore, and ProjectPathBuilder adds a path helper
 * for implementations.
 */
public interface ProjectStore {
    public boolean isOpen();

    public boolean canOpen(String vppPath);

    public boolean isConnected();

    public boolean isLoaded();

    public boolean isBusy();

    public void openProject(String vppPath);

    /** Whether a project is open now: the same as isOpen. */
    public default boolean hasProject() {
        return isOpen();
    }

    /** The file of the project open now: the same as getLocalPath. */
    public default String getCurrentProjectPath() {
        return getLocalPath();
    }

    /** The path a checked-out project's file takes under the local root. */
    public default String getTeamworkPath(String projectName, String mainFile) {
        return getLocalProjectPath(projectName, mainFile);
    }

    /** Ends the edits of the project open now and closes it, before its file is written. */
    public default void unloadProject() {
        prepareClose();
        closeProject();
    }

    public void closeProject();

    /**
     * As the project status's change tracker: while a project is open, its own modified state
     * decides whether a checked-out file changed, not only the checksums.
     */
    public default boolean isForceCheck() {
        return isOpen();
    }

    /** Whether the project open now is the one at this path and has unsaved changes. */
    public default boolean isModified(String vppPath) {
        return isOpened(vppPath) && isModified();
    }

    public boolean isModified();

    public String getLocalPath();

    public String getServerName();

    public String getUserName();

    public Project2 getCurrentProject();

    public boolean isLocked();

    public boolean isSaving();

    public String getVersion();

    public void setOnline(boolean online);

    public String getLocalRoot();

    public boolean isReadOnly();

    public boolean isWorking();

    public void reset();

    public void reportCommitFailure(String vppPath);

    public boolean confirmAction(Component c, String msg);

    /**
     * Whether the project file at the path may be replaced by another copy: the user is asked when
     * it is the project open now and that has unsaved changes; any other file may be.
     */
    public default boolean confirmReplace(Component c, String vppPath) {
        if (isOpened(vppPath) && isModified()) {
            return confirmAction(c, "Checking out project from server will overwrite your existing working project, are you sure want to proceed?");
        }
        return true;
    }

    /** After a commit of the project at that path: the open project counts as unchanged again. */
    public default void clearModified(String vppPath) {
        if (isOpened(vppPath) && getCurrentProject() != null) {
            getCurrentProject().clearModified();
        }
    }

    /** Drops the models a partial commit recorded for the project at that path. */
    public default void clearPartialSelection(String vppPath) {
        ProjectFiles.clearPartialSelection(vppPath);
    }

    public String buildProjectName(Project2 project);

    public String resolveProjectPath(String localPath, String path);

    public void openProjectWithProgress(String localFilePath, ServerConfig[] linkedProjectMappings, Component c);

    public void openProjectWithMappings(String localFilePath, ServerConfig[] linkedProjectMappings);
    /** Whether the project open now is the project file at the path. */
    public boolean isOpened(String vppPath);

    /** Saves the project open now to its file; false when it cannot be written. */
    public boolean saveProject();

    /** The file the teamwork connection settings are kept in. */
    public String getSettingsPath();

    /** Readies the project open now to be closed (its edits are ended). */
    public void prepareClose();

    public boolean isSaveEnabled();

    /** Why saving is off, or null when no reason is known. */
    public String getSaveDisabledReason();

    /** The path of a checked-out project's file under the local root. */
    public String getLocalProjectPath(String projectName, String mainFile);

    /** The repository address the project was checked out from, or null. */
    public String getProjectUrl(Project2 project);
}
