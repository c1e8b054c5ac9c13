/*
 * Builds the revision list for one project item. It asks the manager's handler, cast to
 * AppContext, for that item's history and turns each ChangeRecord into a RevisionEntry. The
 * manager and target are fixed at construction and read again on every fetchRevisions call.
 */
package teamwork.ui;

import app.model8.ChangeRecord;
import app.model8.RevisionEntry;
import app.model8.ValueItem;
import app.sync2.TeamworkManager;
import app.teamwork3.AppContext;

/**
 * The Revision History Data.
 *
 */
public class HistoryRowsLoader extends RevisionDataSource {

    /**
     * Creates the Revision History Data.
     *
     * @param manager repository manager
     * @param target target item
     */
    public HistoryRowsLoader(final TeamworkManager manager, final ProjectItem target) {
        super();

        m_manager = manager;
        m_target = target;
    }

    /**
     * Returns the repository.
     *
     * @return repository
     */
    private AppContext getRepository() {
        // The cast throws ClassCastException if the manager's handler is not an AppContext.
        return (AppContext)m_manager.getHandler();
    }

    /**
     * Overrides: fetchRevisions() <BR>
     * {@inheritDoc}
     */
    @Override
    protected RevisionEntry[] fetchRevisions() {
        ChangeRecord[] history = null;
        
        AppContext handler = getRepository();
        
        // A null revision argument is passed, and the returned item's value is expected to be a
        // ChangeRecord array.
        ValueItem item = handler.getHistory(m_target, (Integer) null);
        if (item != null) {
            history = (ChangeRecord[])(item.getValue());
        }
        
        // Entries keep the history order one for one, and the record's checksum fills the path
        // slot. If the history item or its value is missing, the result is null rather than an
        // empty array.
        if (history != null) {
            int entry = history.length;

            RevisionEntry[] entries = new RevisionEntry[entry];

            for (int i = 0; i < entry; i++) {
                ChangeRecord record = history[i];

                RevisionEntry revision = new RevisionEntry();
                revision.setAuthor(record.getEffectiveName());
                revision.setDate(record.getModified().getTime());
                revision.setPath(record.getChecksum());
                revision.setRevision(record.getRevision());

                entries[i] = revision;
            }

            return entries;

        } else {
            return null;
        }
    }

    /** Repository manager */
    private final TeamworkManager m_manager;

    /** Target location */
    private final ProjectItem m_target;
}
