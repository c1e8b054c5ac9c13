package app.tasks;

import app.changes.ChangeInfo;

/**
 * A change of a use case entry that the use case list applies to its item: the entry before and
 * after, with the kinds of change (UseCaseEntry.CHANGE_*).
 */
public class UseCaseUpdate extends ChangeInfo {

    public UseCaseUpdate(ChangeInfo change) {
        super(change.getOldValue(), change.getNewValue(), change.getChanges());
    }
}
