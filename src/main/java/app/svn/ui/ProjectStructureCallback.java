/*
 * Carries the values the new project dialog shows, including the existing and the missing folder
 * entries, and creates the missing folders once the dialog confirms.
 */
package app.svn.ui;

import ui.midavex.RepositoryTree;
import app.branch.ProjectItem;
import app.branch.ProjectStructureSource;

class ProjectStructureCallback implements ProjectStructureSource {

    final String projectName;
    final SvnTreeProvider owner;
    final String rootLabel;
    final ProjectItem[] remoteItems;
    final ProjectItem[] localItems;
    final String[] names;
    final RepositoryTree tree;

    ProjectStructureCallback(SvnTreeProvider owner, String rootLabel, String projectName, ProjectItem[] remoteItems, ProjectItem[] localItems, String[] names, RepositoryTree tree) {
        this.owner = owner;
        this.rootLabel = rootLabel;
        this.projectName = projectName;
        this.remoteItems = remoteItems;
        this.localItems = localItems;
        this.names = names;
        this.tree = tree;
    }

    public String getRootLabel() {
        return rootLabel;
    }

    /**
     * Creates each listed folder under the project path, using the given text as the commit
     * comment, then refreshes the tree's selected node; the result is always null.
     */
    public String validateName(String comment) {
        for (int i = 0, n2 = names.length; i < n2; i++) {
            String file = names[i];
            owner.repository.createDirIfAbsent(projectName, file, comment);
        }
        tree.refreshSelected();
        return null;
    }

    public String getProjectName() {
        return projectName;
    }

    public ProjectItem[] getRemoteItems() {
        return remoteItems;
    }

    public ProjectItem[] getLocalItems() {
        return localItems;
    }
}
