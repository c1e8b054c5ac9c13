package app.signature;

import model.convert.TextUtil;

public class TypeSpec extends EnumLiteralRef {
    private String typeModifier;

    /**
     * Chains to copyFieldsTo and then copies the modifier. The names must already be set on the
     * copy through its constructor.
     */
    protected final void copyResolvedFieldsTo(TypeSpec dup) {
        super.copyFieldsTo(dup); // chain to superclass
        dup.typeModifier = typeModifier;
    }

    public TypeSpec(String shortName, String fullName, String modifier) {
        this(shortName, fullName);
        typeModifier = modifier;
    }

    public TypeSpec(String shortName, String fullName) {
        super(shortName, fullName);
    }

    public TypeSpec(String fullName) {
        super(fullName);
    }

    /** The short name, as callers that list types by name read it. */
    public String getName() {
        return getShortName();
    }

    /** The name of the Javadoc tag (@name) a marker of this type is written as. */
    public String getTagName() {
        return getName();
    }

    public String getSimpleName() {
        return getShortName();
    }

    public String getQualifiedName() {
        return getFullName();
    }

    public String getTypeModifier() {
        return typeModifier;
    }

    public void setTypeModifier(String modifier) {
        typeModifier = modifier;
    }

    /** The text written beside the type: its modifier, or the access keywords of a base class. */
    public String getExtraText() {
        return getTypeModifier();
    }

    public void setExtraText(String text) {
        setTypeModifier(text);
    }

    /**
     * Full name and modifier must both match under TextUtil.namesEqual. The short name and the
     * reference are not compared.
     */
    public boolean equals(Object o) {
        if (!(o instanceof TypeSpec)) return false;
        TypeSpec other = (TypeSpec) o;
        return (TextUtil.namesEqual(other.getFullName(), getFullName())
                && TextUtil.namesEqual(other.getTypeModifier(), getTypeModifier()));
    }

    public String toString() {
        // Shows the resolved element's id, or else the unresolved reference name.
        String ref = (getReference() != null) ? getReference().getId() : getReferenceName();
        return "[" + super.toString() + ": short=" + getShortName() + "; full=" + getFullName()
                + "; typeModifier=" + typeModifier + "; model=" + ref + "]";
    }

    /** The text written after the type (such as "[]"), which already gives a collection form. */
    public String getAlias() {
        return getTypeModifier();
    }
}
