/*
 * A plain record of one change, filled by static factories that each set a different subset of
 * fields. createLabeled sets path, label and revision, and both create overloads route to it.
 * createOwned sets owner, status and version, and createWithKind sets status and kind. Any field a
 * factory leaves out stays null until a setter fills it. The four static instances carry no data,
 * so they differ from each other only by identity.
 */
package teamwork.ui;

public class ChangeRecord {
    public static ChangeRecord LOCAL_CHANGE = new ChangeRecord();
    public static ChangeRecord REMOTE_CHANGE = new ChangeRecord();
    public static ChangeRecord MERGED_CHANGE = new ChangeRecord();
    public static ChangeRecord BASE_CHANGE = new ChangeRecord();
    /** The base and remote sentinels under the names the change preview passes them by. */
    public static ChangeRecord baseKind = BASE_CHANGE;
    public static ChangeRecord remoteKind = REMOTE_CHANGE;
    private String path;
    private String revision;
    private String owner;
    private String version;
    private String status;
    private String kind;
    private String label;

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * The setter is private, so within this class only createLabeled fills the label, and through
     * it both create overloads.
     */
    private void setLabel(String label) {
        this.label = label;
    }

    /** The changed element's id: the path of a record made by create or createLabeled. */
    public String getElementId() {
        return this.path;
    }

    /** The id of the changed element's parent: the label of a record made by createLabeled. */
    public String getParentId() {
        return this.label;
    }

    public String getOwner() {
        return this.owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRevision() {
        return this.revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getKind() {
        return this.kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public static ChangeRecord create(String path, String revision) {
        // With two arguments the label stays null, so getParentId returns null for this record.
        return createLabeled(path, null, revision);
    }

    /**
     * Equivalent to createLabeled with the label last.
     */
    public static ChangeRecord create(String path, String revision, String label) {
        return createLabeled(path, label, revision);
    }

    public static ChangeRecord createLabeled(String path, String label, String revision) {
        ChangeRecord record = new ChangeRecord();
        record.setLabel(label);
        record.setPath(path);
        record.setRevision(revision);
        return record;
    }

    /**
     * A record from this factory has no path, so getPath and getElementId return null for it.
     */
    public static ChangeRecord createOwned(String owner, String status, String version) {
        ChangeRecord record = new ChangeRecord();
        record.setOwner(owner);
        record.setStatus(status);
        record.setVersion(version);
        return record;
    }

    /**
     * Only status and kind are set here; path, label, owner, revision and version stay null.
     */
    public static ChangeRecord createWithKind(String status, String kind) {
        ChangeRecord record = new ChangeRecord();
        record.setStatus(status);
        record.setKind(kind);
        return record;
    }
}
