package app.signature;

import java.util.ArrayList;
import java.util.Iterator;

public class TypeReference extends TypeSpec {

    /**
     * Wildcard kind. KIND_PLAIN is an ordinary type, and the others print as "?", "? extends " and
     * "? super " before the name.
     */
    public static final short KIND_PLAIN = 0;
    public static final short KIND_UNBOUNDED = 1;
    public static final short KIND_EXTENDS = 2;
    public static final short KIND_SUPER = 3;

    public TypeReference(String shortName, String fullName, String modifier) {
        super(shortName, fullName, modifier);
    }

    public TypeReference(String shortName, String fullName) {
        super(shortName, fullName);
    }

    public TypeReference(String fullName) {
        super(fullName);
    }

    /**
     * Copies the names and modifier only. Kind, arguments and reference start fresh.
     */
    public TypeReference(TypeSpec spec) {
        this(spec.getShortName(), spec.getFullName(), spec.getTypeModifier());
    }

    private short kind = 0;
    private ArrayList arguments = new ArrayList();

    public void setKind(short kind) {
        this.kind = kind;
    }

    public short getKind() {
        return kind;
    }

    public short getWildcard() {
        return getKind();
    }

    public void setWildcard(short kind) {
        setKind(kind);
    }

    public TypeReference[] getTypeArguments() {
        return getArgumentArray();
    }

    public void addTypeArgument(TypeReference t) {
        addArgument(t);
    }

    public boolean hasArguments() {
        return !arguments.isEmpty();
    }

    public void addArgument(TypeReference t) {
        arguments.add(t);
    }

    public void addArgument(String shortName, String name, String modifier) {
        addArgument(new TypeReference(shortName, name, modifier));
    }

    public int getArgumentCount() {
        return arguments.size();
    }

    public Iterator getArguments() {
        return arguments.iterator();
    }

    // the names other callers use for the kind and the type arguments

    /** The name as the source wrote it: with its package when one was written. */
    public String getWrittenName() {
        return getFullName();
    }

    public short getWildcardKind() {
        return getKind();
    }

    public boolean hasTypeArguments() {
        return hasArguments();
    }

    public int getTypeArgumentCount() {
        return getArgumentCount();
    }

    public Iterator typeArguments() {
        return getArguments();
    }

    public Iterator typeArgumentIterator() {
        return getArguments();
    }

    public TypeReference[] getArgumentArray() {
        TypeReference result[] = new TypeReference[arguments.size()];
        arguments.toArray(result);
        return result;
    }

    /**
     * Keeps the names and modifier but drops the kind, the type arguments and the reference.
     */
    public TypeSpec erasure() {
        return new TypeSpec(super.getShortName(), super.getFullName(), getTypeModifier());
    }

    public boolean equals(Object o) {
        if (!(o instanceof TypeReference)) {
            // A plain reference with no arguments can equal a TypeSpec, and the check goes through
            // TypeSpec.equals.
            if (getArgumentCount() == 0 && this.getKind() == 0 && o instanceof TypeSpec)
                return ((TypeSpec) o).equals(this);
            return false;
        }
        TypeReference other = (TypeReference) o;
        // Counts are checked first so that the two argument iterators run out together.
        if (other.getArgumentCount() != getArgumentCount()) return false;
        if (other.getKind() != getKind()) return false;
        if (!super.equals(o)) return false;
        Iterator it1 = getArguments();
        Iterator it2 = other.getArguments();
        while (it1.hasNext()) {
            TypeReference arg1 = (TypeReference) it1.next();
            TypeReference arg2 = (TypeReference) it2.next();
            if (!(arg1.equals(arg2))) return false;
        }
        return true;
    }

    /**
     * For example, java.util.Map with arguments java.lang.String and a KIND_EXTENDS
     * java.lang.Number gives "java.util.Map<java.lang.String, ? extends java.lang.Number>". The
     * modifier is appended last, after any '>'.
     */
    public String toFullString() {
        StringBuffer sb = new StringBuffer();
        // Kind values other than 1 to 3 add no prefix.
        switch (getKind()) {
            case TypeReference.KIND_UNBOUNDED:
                sb.append("?");
                break;
            case TypeReference.KIND_EXTENDS:
                sb.append("? extends ");
                break;
            case TypeReference.KIND_SUPER:
                sb.append("? super ");
                break;
        }

        // An unbounded wildcard prints "?" alone and ignores the name, the arguments and the
        // modifier.
        if (getKind() != KIND_UNBOUNDED) {
            sb.append(super.getFullName());
            if (hasArguments()) {
                sb.append("<");
                Iterator ait = getArguments();
                while (ait.hasNext()) {
                    TypeReference arg = (TypeReference) ait.next();
                    sb.append(arg.toFullString());
                    if (ait.hasNext()) sb.append(", ");
                }
                sb.append(">");
            }
            if (getTypeModifier() != null)
                sb.append(getTypeModifier());
        }
        return sb.toString();
    }

    public String toShortString() {
        StringBuffer sb = new StringBuffer();
        switch (getKind()) {
            case TypeReference.KIND_UNBOUNDED:
                sb.append("?");
                break;
            case TypeReference.KIND_EXTENDS:
                sb.append("? extends ");
                break;
            case TypeReference.KIND_SUPER:
                sb.append("? super ");
                break;
        }

        if (getKind() != KIND_UNBOUNDED) {
            sb.append(super.getShortName());
            if (hasArguments()) {
                sb.append("<");
                Iterator ait = getArguments();
                while (ait.hasNext()) {
                    TypeReference arg = (TypeReference) ait.next();
                    sb.append(arg.toShortString());
                    if (ait.hasNext()) sb.append(", ");
                }
                sb.append(">");
            }
            if (getTypeModifier() != null)
                sb.append(getTypeModifier());
        }
        return sb.toString();
    }

    protected final void copyGenericFieldsTo(TypeReference dup) {
        super.copyResolvedFieldsTo(dup); // chain to superclass
        dup.kind = this.kind;
        for (Iterator it = this.arguments.iterator(); it.hasNext(); ) {
            TypeReference arg = (TypeReference) it.next();
            dup.addArgument(copyOf(arg));
        }
    }

    /**
     * Makes a deep copy. Arguments are copied recursively, while the resolved reference object is
     * shared with the original.
     */
    public static TypeReference copyOf(TypeReference other) {
        TypeReference dup = new
                TypeReference(other.getShortName(), other.getFullName());
        other.copyGenericFieldsTo(dup);
        return dup;
    }

    /** A deep copy (copyOf), under the name the C++ source editors use. */
    public static TypeReference copy(TypeReference other) {
        return copyOf(other);
    }

    /** The type as the model names it: its full name with its type arguments and modifier. */
    public String getDisplayName() {
        return toFullString();
    }

    /** The access keywords written before a base class (such as "public virtual"), its extra text. */
    public String getDocumentation2() {
        return getExtraText();
    }

    /** The keywords written before the type (its extra text), such as "public virtual" for a base class. */
    public String getModifiers() {
        return getExtraText();
    }

    public void setModifiers(String modifiers) {
        setExtraText(modifiers);
    }

    /**
     * The pointer, reference and array parts written after the type (its modifier), such as
     * "*[3]" for "int *a[3]".
     */
    public String getQualifiers() {
        return getTypeModifier();
    }

    public void setQualifiers(String qualifiers) {
        setTypeModifier(qualifiers);
    }

    public String getQualifier() {
        return getQualifiers();
    }

    public void setQualifier(String qualifier) {
        setQualifiers(qualifier);
    }

    /** The type as written in code, with its arguments and modifier, as toFullString. */
    public String toTypeString() {
        return toFullString();
    }

    /** The name of the class referred to, as a base class is listed. */
    public String getParent() {
        return getName();
    }

    public void setClassifier(app.model.Classifier classifier) {
        setModelElement(classifier);
    }

    /** The full name, as the type's path in the model. */
    public String getPathName() {
        return getFullName();
    }

    public String getText() {
        return getFullName();
    }

    public boolean hasBindings() {
        return hasArguments();
    }

    public void setElement(app.model.ModelElement3 element) {
        setModelElement(element);
    }

    /** The text written after the type (its modifier), as the attribute mappings name it. */
    public String getNamespace() {
        return getTypeModifier();
    }

    /** The text written after the type, such as "[]". */
    public String getSuffix() {
        return getTypeModifier();
    }

    public void setSuffix(String suffix) {
        setTypeModifier(suffix);
    }

    public String getSimpleTypeName() {
        return getShortName();
    }

    /** Whether the reference binds type arguments, which only an element's template binding can match. */
    public boolean isFixed() {
        return hasArguments();
    }

    /** The text written after the type, as the operation mappings name it. */
    public String getMultiplicity() {
        return getTypeModifier();
    }

    public String getPath() {
        return getFullName();
    }

    /** The name as the source declared it (getWrittenName). */
    public String getDeclaredName() {
        return getWrittenName();
    }

    /** The type as written, with its modifier (such as "*" or "[]"). */
    public String getTypeText() {
        return getTypeModifier() == null ? getWrittenName() : getWrittenName() + getTypeModifier();
    }

    /** The type modifier written after the type (such as "[]"), which picks the column type of its Java type. */
    public String getPrecision() {
        return getTypeModifier();
    }

    /** The type without its arguments: its names and modifier. */
    public TypeSpec getTypeSpec() {
        return new TypeSpec(getShortName(), getFullName(), getTypeModifier());
    }

    /** Makes the given type the one type argument, as a generic collection of it. */
    public void setTypeSpec(TypeReference argument) {
        arguments.clear();
        addTypeArgument(argument);
    }

    public void copyFrom(TypeReference argument) {
        setTypeSpec(argument);
    }

    public void appendSuffix(String suffix) {
        setTypeModifier(getTypeModifier() == null ? suffix : getTypeModifier() + suffix);
    }

    /** A copy of the type, to which the caller appends the array suffix. */
    public static TypeReference arrayOf(TypeReference type) {
        return copyOf(type);
    }

    /** The type arguments. */
    public Iterator getChildren() {
        return typeArguments();
    }

    /** The type name as set, in place of the full name; null gives the full name again. */
    private String typeName;

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName != null ? typeName : super.getTypeName();
    }
}
