/*
 * Keeps a source's TeamworkItem entries and a ProjectCollection's ProjectStatus entries in step,
 * pairing them through ProjectStatus.matches. Subclasses supply the config writer and reader, the
 * local and remote item providers and a project name. The settings path is the base path, a slash
 * and that name, so base path /ws and name demo give /ws/demo. Settings flow from statuses into
 * items through copyProjectSettings, and a missing project id can be filled in from the
 * checked-out file's version info.
 */
package app.solsatia;

import java.io.File;

import app.checkin.serial.TeamworkItem;
import app.checkout.ConfigReader;
import app.checkout.ConfigWriter;
import app.checkout.ProjectCollection;
import app.checkout.ProjectStatus;
import app.project.VersionInfo;
import app.project.VersionReader;

public abstract class AbstractProjectRegistry implements ProjectSource {
    public TeamworkItem getProjectEntry(ProjectStatus status) {
        return getProjectOf(status);
    }

    /**
     * Returns the first item the status matches, or null for a null status, no items or no match.
     */
    public TeamworkItem getProjectOf(ProjectStatus status) {
        if (status == null) {
            return null;
        }

        TeamworkItem[] projects = getProjects();
        if (projects == null) {
            return null;
        }

        for (TeamworkItem project : projects) {
            if (status.matches(project)) {
                return project;
            }
        }

        return null;
    }

    protected abstract ConfigWriter getStore();
    protected abstract ConfigReader getLoader();
    protected abstract ItemProvider getLocalRepo();
    protected abstract ItemProvider getRemoteRepo();
    protected abstract String getProjectName();

    public void importProject(String basePath, ProjectCollection collection, String source) {
        // Writes through the local provider only, without the remote fallback that openRepo uses.
        getStore().handleEntry(basePath + "/" + getProjectName(), getLocalRepo(), source, collection);
    }

    public ItemProvider openRepo(String basePath, String projectRoot, ProjectCollection collection) {
        StringBuffer pathBuffer = new StringBuffer(basePath);
        pathBuffer.append('/');
        pathBuffer.append(getProjectName());
        String repoPath = pathBuffer.toString();

        // The local provider is preferred, and the remote one is used only when there is no local
        // one.
        ItemProvider repo = getLocalRepo();
        if (repo == null) {
            repo = getRemoteRepo();
        }

        // A failed read returns null, so the caller gets no provider.
        if (!getLoader().handleEntry(repoPath, repo, projectRoot, collection)) {
            return null;
        }
        return repo;
    }

    public void updateItem(ProjectStatus info) {
        // Does nothing when no item matches, since copyProjectSettings ignores a null item.
        copyProjectSettings(getProjectOf(info), info);
    }

    public void copyProjectSettings(TeamworkItem item, ProjectStatus info) {
        if (item == null || info == null) {
            return;
        }
        // The file path is kept in the item's description field, the checkout state in its
        // flag, and the revision the copy is at in its revision number, as the settings file records them.
        item.setDescription(info.getFilePath());
        item.setFlagged(info.isCheckedOut());
        item.setRevisionNumber(info.getRevision());
    }

    public void deleteItems(ProjectCollection collection) {
        if (collection == null) {
            return;
        }

        // Copies each local item's settings from the collection entry that matches it; items
        // without a match are left unchanged.
        TeamworkItem[] projects = null;
        if (getLocalRepo() != null) {
            projects = getLocalRepo().getItems();
        }
        if (projects == null) {
            return;
        }

        for (int i = 0; i < projects.length; i++) {
            TeamworkItem project = projects[i];
            ProjectStatus matchingStatus = collection.findMatching(project);
            copyProjectSettings(project, matchingStatus);
        }
    }

    public void removeItem(ProjectStatus status) {
        if (status == null) {
            return;
        }

        // Only a status with no id, or a blank one, is filled in; one that already has an id is
        // left as it is.
        if (status.getProjectId() != null && !status.getProjectId().trim().equals("")) {
            return;
        }

        if (!status.isCheckedOut()) {
            return;
        }

        String filePath = status.getFilePath();
        if (filePath == null) {
            return;
        }

        // The id is read from the checked-out file's version info, then given to the status and to
        // every local item the status matches.
        VersionInfo info = VersionReader.read(new File(filePath));
        if (info == null) {
            return;
        }

        String projectId = info.getProjectId();
        status.setProjectId(projectId);

        ItemProvider repo = getLocalRepo();
        if (repo == null) {
            return;
        }

        TeamworkItem[] projects = repo.getItems();
        if (projects == null) {
            return;
        }

        for (TeamworkItem project : projects) {
            if (status.matches(project)) {
                project.setProjectId(projectId);
            }
        }
    }

    protected String resolveProjectName(String projectId, String filePath) {
        // A non-blank id wins. Otherwise the id is read from the file, and the given id is
        // returned unchanged when the file is missing or unreadable.
        if (projectId != null && !projectId.trim().equals("")) {
            return projectId;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return projectId;
        }

        VersionInfo info = VersionReader.read(file);
        if (info == null) {
            return projectId;
        }

        return info.getProjectId();
    }
}
