/*
 * Holds one change: a group character, a name, a revision, up to three content streams (old, new,
 * merged), a state character and an optional child list, plus server-side fields and a selection
 * flag. isNew, isConflicted and isChanged are worked out from these fields. Two streams count as
 * equal by file content when both are file-backed, and by ModelProperty.valuesEqual otherwise.
 * Many later methods are aliases over the same fields, so setMode and setType write one field, and
 * setStream and setInputStream write another.
 */
package app.checkin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ChangeEntry implements ShapeCode {
    private char type;
    private String name;
    private int revision;
    private InputStream oldStream;
    private InputStream newStream;
    private int index;
    /**
     * 'N' means no state has been recorded. isConflicted returns false for it.
     */
    private char state = 'N';
    private InputStream mergedStream;
    private List children;

    public ChangeEntry(char type, String name, int revision) {
        this.name = name;
        this.type = type;
        this.revision = revision;
    }

    /**
     * Fixed at 'd' for every entry, whatever its group.
     */
    public char getKind() {
        return 'd';
    }

    public char getGroup() {
        return this.type;
    }

    public void setType(char type) {
        this.type = type;
    }

    public String getName() {
        return this.name;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public int getRevision() {
        return this.revision;
    }

    public void setOldStream(InputStream oldStream) {
        this.oldStream = oldStream;
    }

    public InputStream getOldStream() {
        return this.oldStream;
    }

    public void setNewStream(InputStream newStream) {
        this.newStream = newStream;
    }

    public InputStream getNewStream() {
        return this.newStream;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }

    public void setState(char state) {
        this.state = state;
    }

    public char getState() {
        return this.state;
    }

    public void setMergedStream(InputStream stream) {
        this.mergedStream = stream;
    }

    public InputStream getMergedStream() {
        return this.mergedStream;
    }

    /**
     * A revision of -1 marks an entry with no prior revision; for example, new ChangeEntry('A', n,
     * -1) is new.
     */
    public boolean isNew() {
        return this.revision == -1;
    }

    /**
     * Only new entries with a recorded state can conflict. For example, type 'A' with state 'D'
     * conflicts at once. Type 'A' with state 'A' conflicts only when the old and merged contents
     * differ.
     */
    public boolean isConflicted() {
        if (!this.isNew() || this.state == 'N') {
            return false;
        }
        if (this.type != this.state) {
            return true;
        }
        return !this.sameContent(this.oldStream, this.mergedStream);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * When both streams are FileBackedInputStream, the underlying files are compared with
     * FileUtils.filesEqual. Any other pair, including one file-backed stream and one plain stream,
     * is left to ModelProperty.valuesEqual.
     */
    private boolean sameContent(InputStream a, InputStream b) {
        if (a instanceof app.files.FileBackedInputStream && b instanceof app.files.FileBackedInputStream) {
            app.files.FileBackedInputStream fa = (app.files.FileBackedInputStream) a;
            app.files.FileBackedInputStream fb = (app.files.FileBackedInputStream) b;
            return app.tree5.FileUtils.filesEqual(fa.getFile(), fb.getFile());
        } else {
            return ModelProperty.valuesEqual(a, b);
        }
    }

    /**
     * With create false this may return null. With create true the list is made once and the same
     * list is returned on later calls.
     */
    public List getOrCreateChildren(boolean create) {
        if (create && this.children == null) {
            this.children = new ArrayList();
        }
        return this.children;
    }

    public List getChildren() {
        return this.children;
    }

    public void setChildren(List children) {
        this.children = children;
    }

    // The names the check-in comparer, merger and relationship checker call.

    private int serverVersion = -1;
    /**
     * Defaults mirror the entry's own: server mode 'N' and, above, server version -1.
     */
    private char serverMode = 'N';
    private InputStream serverStream;
    /**
     * Entries start selected.
     */
    private boolean selected = true;
    private List referencingProperties;

    public char getMode() {
        return getGroup();
    }

    public char getChangeType() {
        return getGroup();
    }

    public void setMode(char type) {
        setType(type);
    }

    public String getAddress() {
        return getName();
    }

    public String getPath() {
        return getName();
    }

    public int getVersion() {
        return getRevision();
    }

    public void setVersion(int revision) {
        setRevision(revision);
    }

    public InputStream getStream() {
        return getNewStream();
    }

    public InputStream getInputStream() {
        return getNewStream();
    }

    public InputStream getContent() {
        return getNewStream();
    }

    public void setStream(InputStream stream) {
        setNewStream(stream);
    }

    public void setInputStream(InputStream stream) {
        setNewStream(stream);
    }

    public InputStream getBaseInputStream() {
        return getOldStream();
    }

    public InputStream getResultInputStream() {
        return getMergedStream();
    }

    public InputStream getPendingContent() {
        return getMergedStream();
    }

    /**
     * True as soon as a merged stream has been set, whatever it contains.
     */
    public boolean hasPendingContent() {
        return getMergedStream() != null;
    }

    /**
     * Tests only that a new stream is set, not what kind of data it holds.
     */
    public boolean hasBinaryContent() {
        return getNewStream() != null;
    }

    /** An entry is changed when its old and new contents differ. */
    public boolean isChanged() {
        // Compares old against new by the same rule as isConflicted, regardless of revision or
        // state.
        return !sameContent(this.oldStream, this.newStream);
    }

    public int getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(int serverVersion) {
        this.serverVersion = serverVersion;
    }

    public char getServerMode() {
        return serverMode;
    }

    public void setServerMode(char serverMode) {
        this.serverMode = serverMode;
    }

    public InputStream getServerStream() {
        return serverStream;
    }

    public void setServerStream(InputStream serverStream) {
        this.serverStream = serverStream;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Same lazy rule as getOrCreateChildren: null until asked for with create true.
     */
    public List getOrCreateReferencingProperties(boolean create) {
        if (create && this.referencingProperties == null) {
            this.referencingProperties = new ArrayList();
        }
        return this.referencingProperties;
    }
}
