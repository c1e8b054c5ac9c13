/*
 * Holds one file entry as a mutable bean: its revision, id, name, parent id, checksum, size,
 * deleted and directory flags, and an array of FileAction entries. The status queries scan that
 * array by each action's type character, so a record with a null or empty array reports no status.
 */
package app.bug;

/**
 * A file entry with its revision, status flags and actions.
 */
public class FileRecord {

    private int revision;
    private String twId;
    private String name;
    private String parentTwId;
    private String checksum;
    private boolean deleted;
    private boolean directory;
    /**
     * Actions attached to this entry; may be null, which hasFiles and both status checks treat as
     * having no actions.
     */
    private FileAction[] files;
    private long size;

    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public String getTwId() {
        return twId;
    }

    public void setTwId(String twId) {
        this.twId = twId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentTwId() {
        return parentTwId;
    }

    public void setParentTwId(String parentTwId) {
        // An empty parent id is stored as null, so readers only need to test for null to find an
        // entry without a parent.
        if ("".equals(parentTwId)) {
            parentTwId = null;
        }
        this.parentTwId = parentTwId;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public FileAction[] getFiles() {
        return files;
    }

    public void setFiles(FileAction[] files) {
        this.files = files;
    }

    public boolean hasFiles() {
        return files != null && files.length > 0;
    }

    /**
     * Linear scan that stops at the first action whose type equals the given character; returns
     * false when the array is null.
     */
    public boolean containsStatus(char action) {
        if (files != null) {
            for (FileAction file : files) {
                if (file.getType() == action) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true as soon as any action's type equals any of the given characters; an empty
     * character array therefore always gives false.
     */
    public boolean containsAnyStatus(char[] action) {
        if (files != null) {
            for (FileAction file : files) {
                char t = file.getType();
                for (char c : action) {
                    if (t == c) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
