package app.model8;

import java.util.Date;

/**
 * One changed path at a revision, with an optional display name.
 */
public class ChangeRecord {
    private int revision;
    private String path;
    private String displayName = null;
    private Date modified;
    private String checksum;

    public int getRevision() {
        return revision;
    }

    /** The revision number, as the history panel names it. */
    public int getVersion() {
        return getRevision();
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Falls back to the path while no display name is set, including after setDisplayName(null).
     */
    public String getEffectiveName() {
        if (displayName != null)
            return displayName;
        return path;
    }

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    public Date getModified() {
        return modified;
    }

    public void setModified(Date modified) {
        this.modified = modified;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getChecksum() {
        return checksum;
    }

    /** The member who committed the revision, which the path holds. */
    public String getMember() {
        return path;
    }

    public Date getDate() {
        return modified;
    }

    /** The revision's comment, which the checksum holds. */
    public String getComment() {
        return checksum;
    }

    /** The revision's label; null while no display name is set. */
    public String getLabel() {
        return displayName;
    }
}
