/*
 * Adds a single EnabledFlag, held as revision, to a BaseItem, with no behavior beyond that
 * accessor pair.
 */
package app.checkin.serial;

import app.vcs.model.BaseItem;

public class RevisionHolder extends BaseItem {
    private EnabledFlag revision;

    public RevisionHolder() {
    }

    public EnabledFlag getRevision() {
        return revision;
    }

    public void setRevision(EnabledFlag revision) {
        this.revision = revision;
    }
}
