/*
 * Describes one project file: its name, path, title, comment, owner, size, deleted state and named
 * FileFlag switches. Flags are found by name for reading and changing, in the same way as in
 * FolderInfo.
 */
package app.vcs.sync;

public class ProjectFile {

    private String name;
    private String path;
    private String title;
    private FileFlag[] flags;
    private String comment;
    private boolean deleted;
    private String owner;
    /**
     * A Long that is null until set, so callers must check for null before unboxing it.
     */
    private Long size;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public FileFlag[] getFlags() {
        return flags;
    }

    public void setFlags(FileFlag[] flags) {
        this.flags = flags;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    /**
     * The local size holds the flag count and hides the size field. Every flag with a matching
     * name is changed, and a null array or a null name does nothing.
     */
    public void setFlag(String name, boolean value) {
        if (flags == null || name == null) return;
        int size = flags.length;
        for (int i = 0; i < size; i++) {
            if (name.equals(flags[i].getName())) {
                flags[i].setEnabled(value);
            }
        }
    }

    /**
     * Returns the first matching flag's state; no match, a null array or a null name gives false.
     */
    public boolean isFlagged(String name) {
        if (flags == null || name == null) return false;
        int size = flags.length;
        for (int i = 0; i < size; i++) {
            if (name.equals(flags[i].getName())) {
                return flags[i].isEnabled();
            }
        }
        return false;
    }

}
