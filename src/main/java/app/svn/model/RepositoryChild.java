package app.svn.model;

import app.checkin.serial.ViewStateBase;

/**
 * View-state node that carries only a name.
 */
public class RepositoryChild extends ViewStateBase {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // The merge options this child carries (see LocalMergeContext.createMergeOptions): the start
    // and end revisions in width and height, exclude-merged in the enabled flag, the project URL
    // in the user name and the branch in the caption.

    public String getUser() {
        return getUserName();
    }

    public String getBranchName() {
        return getCaption();
    }

    public int getMergeFrom() {
        return getFromRevision();
    }

    public int getMergeTo() {
        return getToRevision();
    }

    public boolean isSelective() {
        return isEnabled();
    }
}
