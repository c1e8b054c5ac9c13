package app.source;

import java.util.Date;

/**
 * One revision on the revision slider: its number and the date it was committed.
 */
public class RevisionEntry {
    private final int revision;
    private final Date date;

    public RevisionEntry(int revision, Date date) {
        this.revision = revision;
        this.date = date;
    }

    public int getRevision() {
        return revision;
    }

    public int getRevisionNumber() {
        return revision;
    }

    public Date getDate() {
        return date;
    }
}
