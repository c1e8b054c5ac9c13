package teamwork.model;

import app.model8.BaseItem;
import app.vcs.model.RemoteItem;

/**
 * The reply of the teamwork provider to a new project added to the repository: whether it succeeded, and its error message where it failed.
 * It gives the project added.
 */
public class NewProjectResult extends app.model8.BaseItem {
    private boolean added;
    private RemoteItem project;

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public RemoteItem getProject() {
        return project;
    }

    public void setProject(RemoteItem project) {
        this.project = project;
    }
}
