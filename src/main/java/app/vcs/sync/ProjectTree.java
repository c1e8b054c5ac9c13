/*
 * Groups ProjectFile entries with ItemSource folders; both arrays are stored as given and start
 * out null.
 */
package app.vcs.sync;

public class ProjectTree {

    private ProjectFile[] projects;
    private ItemSource[] folders;

    public ProjectFile[] getProjects() {
        return projects;
    }

    public void setFolders(ItemSource[] folders) {
        this.folders = folders;
    }

    public void setProjects(ProjectFile[] projects) {
        this.projects = projects;
    }

    public ItemSource[] getFolders() {
        return folders;
    }

}
