/*
 * Data source for NewProjectDialog, built by RepositoryNodeActions.addProjectStructure. It holds
 * the label, the project folder URL, the missing standard folders as remote items and the existing
 * listing as local items. validateName creates each missing folder under the project folder, then
 * refreshes the tree node's selection.
 */
package app.branch;

import app.util.PathUtils;
import app.midavex.MidaVex;

class ProjectStructureCallback implements ProjectStructureSource {
    final String displayName;
    final String projectName;
    final ProjectItem items[];
    /**
     * Folder listing at the time the dialog opened; it may be null if the listing returned null.
     */
    final ProjectItem existingItems[];
    final String names[];
    final MidaVex node;
    final RepositoryNodeActions actions;

    ProjectStructureCallback(RepositoryNodeActions actions, String displayName, String projectName, ProjectItem items[], ProjectItem existingItems[], String names[], MidaVex node) {
        this.actions = actions;
        this.displayName = displayName;
        this.projectName = projectName;
        this.items = items;
        this.existingItems = existingItems;
        this.names = names;
        this.node = node;
    }

    public String getRootLabel() {
        return displayName;
    }

    public String getProjectName() {
        return projectName;
    }

    public ProjectItem[] getRemoteItems() {
        return items;
    }

    public ProjectItem[] getLocalItems() {
        return existingItems;
    }

    public String validateName(String comment) {
        int length = names.length;
        // ensureDirectory creates a folder only when it has no head revision, so a name that
        // already exists is left alone.
        for (int i = 0; i < length; i++) {
            String name = names[i];
            String path = PathUtils.join(projectName, name);
            actions.browser.ensureDirectory(path, comment);
        }
        node.refreshSelected();
        // Always returns null, whether or not each folder was created.
        return null;
    }
}
