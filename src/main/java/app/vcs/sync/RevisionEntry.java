package app.vcs.sync;

/**
 * A path entry inside a revision, shown with a "(Deleted)" suffix when it was removed.
 */
public class RevisionEntry extends Revision implements app.source.SourceModel {

    private final Revision parent;
    private String path;
    private String author;
    private String note;
    private boolean deleted;
    private int revision;

    public RevisionEntry(String uuid, String name, int revision, Revision parent, boolean deleted, String note, String author) {
        // Takes its name and title from the parent, so the parent must not be null.
        super(uuid, parent.getName(), parent.getDisplayTitle());
        this.revision = revision;
        this.parent = parent;
        path = name;
        this.deleted = deleted;
        this.note = note;
        this.author = author;
    }

    
    public RevisionEntry(String id, String title, String displayTitle, String path, int revision, boolean deleted) {
      super(id, title, displayTitle);
      this.path = path;
      this.revision = revision;
      this.deleted = deleted;
      // Entries made this way have no parent, so getParent returns null.
      parent = null;
    }
    
    
    public Revision getParent() {
        return parent;
    }

    public String getPath() {
        return path;
    }

    public int getRevision() {
        return revision;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String getNote() {
        return note;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The id of the entry, as the project info codec names its uuid. */
    public String getId() {
        return getUuid();
    }

    /** The version of the entry: its revision number. */
    public int getVersion() {
        return getNumber();
    }

    public void setVersion(int version) {
        setNumber(version);
    }

    /** The thumbnail image of the entry, kept as its data. */
    public void setThumbnail(byte[] thumbnail) {
        setData(thumbnail);
    }

    @Override
    public String getTitle() {
        String text = path;

        if (deleted) {
            // For example, path "a/b" with deleted true gives "a/b (Deleted)".
            text += " (Deleted)";
        }

        return text;
    }

    /** The branch the entry stands for: its path, as the workspace file stores it. */
    public String getBranchName() {
        return getPath();
    }

    /** A placeholder entry takes the name typed for it as its name and title. */
    public void initName(String name) {
        setName(name);
        setTitle(name);
    }
}
