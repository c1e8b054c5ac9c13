package app.signature;

import app.model.ModelElement3;

// Reference to a type by short and full name
public class EnumLiteralRef {
    // fixed at construction time
    private final String shortName;
    private final String fullName;

    // either a resolved model element or a reference name
    private ModelElement3 reference;
    private String referenceName = null;

    /**
     * The names are final, so a copy receives them through its constructor. This method copies
     * only the resolution state.
     */
    protected final void copyFieldsTo(EnumLiteralRef dup) {
        dup.reference = reference;
        dup.referenceName = referenceName;
    }

    public EnumLiteralRef(String shortName, String fullName) {
        this.shortName = shortName;
        this.fullName = fullName;
    }

    /**
     * The short name is the part after the last dot, so "java.util.Map.Entry" gives "Entry". With
     * no dot, only a leading dot, or a null or empty name, the short name equals the full name.
     */
    public EnumLiteralRef(String fullName) {
        this.fullName = fullName;
        if ((fullName != null) && (fullName.length() > 0)) {
            int idx = fullName.lastIndexOf('.');
            if (idx > 0) {
                shortName = fullName.substring(idx + 1);
            } else {
                shortName = fullName;
            }
        } else {
            shortName = fullName;
        }
    }

    public String getFullName() {
        return fullName;
    }

    /** The full name before its last dot, or null when the name has none. */
    public String getPackageName() {
        int idx = fullName == null ? -1 : fullName.lastIndexOf('.');
        return idx > 0 ? fullName.substring(0, idx) : null;
    }

    public String getShortName() {
        return shortName;
    }

    // the names other callers use for the full name and the resolved element

    public String getQualifiedName() {
        return getFullName();
    }

    public String getTypeName() {
        return getFullName();
    }

    public String getName() {
        return getFullName();
    }

    public ModelElement3 getTarget() {
        return getReference();
    }

    public void setResolvedElement(ModelElement3 element) {
        setReference(element);
    }

    /**
     * Compares full names only. The short name and the reference are ignored.
     */
    public boolean equals(Object o) {
        if (o instanceof EnumLiteralRef)
            return java.util.Objects.equals(((EnumLiteralRef) o).getFullName(), getFullName());
        else
            return false;
    }

    /**
     * Reference and reference name exclude each other, because each setter clears the other.
     */
    public void setReference(ModelElement3 reference) {
        this.reference = reference;
        this.referenceName = null;
    }

    public ModelElement3 getReference() {
        return reference;
    }

    public ModelElement3 getModelElement() {
        return getReference();
    }

    public void setModelElement(ModelElement3 element) {
        setReference(element);
    }

    /** The id of an element not found yet, kept so it is written out again. */
    public String getModelId() {
        return getReferenceName();
    }

    public void setModelId(String id) {
        setReferenceName(id);
    }

    public String getReferenceName() {
        return referenceName;
    }

    public void setReferenceName(String t) {
        referenceName = t;
        reference = null;
    }

    public String toString() {
        return "[" + super.toString() + ": short=" + shortName + "; full=" + fullName + "]";
    }
}
