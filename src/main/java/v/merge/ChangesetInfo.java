/*
 * A changeset record that adds label, author, message, created and source strings to the revision
 * and name held by VcsModule. The user and password accessors reread the inherited name and path.
 * withFlag builds a flagged copy that carries every field of this class.
 */
package v.merge;

import app.model8.VcsModule;

public class ChangesetInfo extends VcsModule {
    private String label;
    private String author;
    private String message;
    private String created;
    private String source;

    public ChangesetInfo() {
    }

    public ChangesetInfo(String revision, String name, String label, String author, String message, String created, String source) {
        super(revision, name);
        this.label = label;
        this.author = author;
        this.message = message;
        this.created = created;
        this.source = source;
    }

    /** The user of the connection, held as the module's name. */
    public String getUser() {
        return getName();
    }

    /**
     * Returns the same inherited name as getUser.
     */
    public String getUserName() {
        return getName();
    }

    /** The password of the connection, held as the module's path, as the login dialog stores it. */
    public String getPassword() {
        return getPath();
    }

    public String getLabel() {
        return label;
    }

    public String getAuthor() {
        return author;
    }

    public String getMessage() {
        return message;
    }

    public String getCreated() {
        return created;
    }

    public String getSource() {
        return source;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public VcsModule withFlag(boolean isVcs) {
        // copyTo receives the flag and fills the inherited state of the new instance. The five
        // fields declared here are then copied by hand, so a field added to this class must also
        // be added here.
        ChangesetInfo result = new ChangesetInfo();
        copyTo(result, isVcs);
        result.setAuthor(author);
        result.setMessage(message);
        result.setLabel(label);
        result.setSource(source);
        result.setCreated(created);
        return result;
    }

    @Override
    public int getKind() {
        // Fixed kind 2, the same value that RepositoryPath.getKind returns.
        return 2;
    }
}
