package app.schema;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The schema of one model element type: how elements of the type are held, named and matched,
 * and the attributes the type declares. Each type's schema class (named by
 * DiagramElementClassRegistry) extends this one and sets the fields in its constructor.
 */
public class ElementSchema {

    /** 1: held at the top of the model repository; other kinds are held under an owner. */
    protected int kind;
    /** 0: held in the owner's own collection. */
    protected int scope;
    protected int value;
    /** 0: matched by name and owner; 1 and 2: matched by name alone. */
    protected int matchPolicy;
    /** 1: elements of the type may share a name. */
    protected int duplicateNameMode;
    protected boolean nameOptional;
    protected String defaultName;
    /** Non-zero: may not be created under an owner that does not contain the type. */
    protected int limit;
    /** The stereotype that elements of the type carry (that of the profile defining it), or null. */
    protected String stereotypeName;
    protected final Map<String, SchemaAttribute> attributes = new LinkedHashMap<String, SchemaAttribute>();

    public int getKind() {
        return kind;
    }

    public int getCategory() {
        return getKind();
    }

    public int getScope() {
        return scope;
    }

    public int getValue() {
        return value;
    }

    public int getMatchPolicy() {
        return matchPolicy;
    }

    public int getDuplicateNameMode() {
        return duplicateNameMode;
    }

    public int getAllowDuplicate() {
        return getDuplicateNameMode();
    }

    public int getUniqueNameMode() {
        return getDuplicateNameMode();
    }

    public boolean isNameOptional() {
        return nameOptional;
    }

    public boolean allowsEmptyName() {
        return isNameOptional();
    }

    public String getDefaultName() {
        return defaultName;
    }

    public String getStereotypeName() {
        return stereotypeName;
    }

    public int getLimit() {
        return limit;
    }

    /** The declared properties, in the order declared. */
    public java.util.Iterator<SchemaAttribute> propertyIterator() {
        return attributes.values().iterator();
    }

    public int getPropertyCount() {
        return attributes.size();
    }

    /** The declared attribute of that name, or null. */
    /** The declared property of the name (getAttribute). */
    public SchemaAttribute getPropertyDefinition(String name) {
        return getAttribute(name);
    }

    public SchemaAttribute getAttribute(String name) {
        return attributes.get(name);
    }

    public SchemaAttribute getProperty(String name) {
        return getAttribute(name);
    }

    public SchemaAttribute findProperty(String name) {
        return getAttribute(name);
    }

    public SchemaAttribute getEntry(String name) {
        return getAttribute(name);
    }
}
