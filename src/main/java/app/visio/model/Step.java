/*
 * Element carrying a title, note, owner name, due, source, an enabled flag, a result and an array
 * of Binding entries. The result and the done flag move together: setResult with a non-null value
 * marks the step done, and null clears both. A non-null primary key id makes isPrimaryKey true,
 * and setKeyGroupMemberId writes the same field. Group and Phase lookups by code compare against
 * this result.
 */
package app.visio.model;

public class Step extends Element2 {
    private String title;
    private String note;
    private String ownerName;
    private String due;
    private String source;

    /**
     * Steps start enabled.
     */
    private boolean enabled = true;
    /**
     * Changed only by setResult, so it always agrees with whether result is null.
     */
    private boolean done;
    private String result;

    private Binding[] bindings;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public boolean isDone() {
        return done;
    }

    /**
     * For example, setResult("X") makes isDone true and getResult "X"; a later setResult(null)
     * makes isDone false and getResult null.
     */
    public void setResult(String result) {
        if (result != null) {
            this.done = true;
            this.result = result;
        } else {
            this.done = false;
            this.result = null;
        }
    }

    public String getResult() {
        return result;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getDue() {
        return due;
    }

    public void setDue(String due) {
        this.due = due;
    }

    public Binding[] getBindings() {
        return bindings;
    }

    /**
     * Replaces the array as given; a later addBinding grows whatever array was set here.
     */
    public void setBindings(Binding[] bindings) {
        this.bindings = bindings;
    }

    /**
     * Each call copies into an array one slot longer; duplicates are kept.
     */
    public void addBinding(Binding binding) {
        if (bindings == null) {
            bindings = new Binding[1];
            bindings[0] = binding;
        } else {
            int n = bindings.length;
            Binding[] a = new Binding[n + 1];
            System.arraycopy(bindings, 0, a, 0, n);
            a[n] = binding;
            bindings = a;
        }
    }

    /**
     * Returns the same array as getBindings.
     */
    public Binding[] getBindingArray() {
        return bindings;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    /**
     * Null until setPrimaryKeyId or setKeyGroupMemberId is called.
     */
    private String primaryKeyId;
    private String typeCategory;
    private String compoundType;
    private String baseType;

    /** The id of the primary key the column belongs to. */
    public void setPrimaryKeyId(String primaryKeyId) {
        this.primaryKeyId = primaryKeyId;
    }

    public boolean isPrimaryKey() {
        // True once any non-null id has been set, whichever of the two setters wrote it.
        return primaryKeyId != null;
    }

    public String getTypeCategory() {
        return typeCategory;
    }

    public String getCompoundType() {
        return compoundType;
    }

    public String getBaseType() {
        return baseType;
    }

    /** The id of the primary key member the attribute is. */
    public void setKeyGroupMemberId(String id) {
        // Same field as setPrimaryKeyId, so either call makes isPrimaryKey true.
        setPrimaryKeyId(id);
    }
}
