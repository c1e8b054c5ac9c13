/*
 * Holds a property name, its type, the accessor kind and an optional comment, as derived from an
 * accessor method. AccessorNames creates it, and it is used to compare accessors and to cache the
 * result on parse nodes.
 */
package app.binding2;

import app.signature.TypeReference;

public class AccessorInfo {

    TypeReference type;
    String property;
    static final short GETTER = 1;
    static final short SETTER = 2;
    short kind;
    String comment;

    /**
     * The first letter of the property is lowercased, so "Count" is stored as "count" and "X" as
     * "x".
     */
    AccessorInfo(TypeReference type, String property, short kind, String comment) {
        String propertyName;
        if (property.length() > 1) {
            propertyName = Character.toLowerCase(property.charAt(0)) + property.substring(1);
        } else {
            propertyName = property.toLowerCase();
        }
        this.type = type;
        this.property = propertyName;
        this.kind = kind;
        this.comment = comment;
    }

    public String getProperty() {
        return property;
    }

    public TypeReference getType() {
        return type;
    }

    public boolean isGetter() {
        return kind == GETTER;
    }

    public boolean isSetter() {
        return kind == SETTER;
    }

    public String getName() {
        return getProperty();
    }

    public String getDocComment() {
        return getComment();
    }

    public String getComment() {
        return comment;
    }

}
