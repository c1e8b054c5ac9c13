package app.buy;

import app.host.HostException;
import app.project.Project2;

/**
 * The history view that the compare panes and history tables report to: it opens an entry's
 * history, gives the project at a revision, and is returned to when the user goes back.
 */
public interface HistorySource {

    /** True when the history view is opened from another one, so that going back returns there. */
    boolean isNested();

    void goBack();

    Project2 getProjectAt(int revision) throws HostException;

    /** Opens the history of an updated entry, at the revision level of the table it was listed in. */
    void openUpdated(String key, int level);

    /** Opens the history of a deleted entry, at the revision level of the table it was listed in. */
    void openDeleted(String key, int level);
}
