/*
 * Immutable holder for a type reference gathered during XMI import: an id, a reference, a name and
 * a generic type string, any of which may be null.
 */
package importer.core;

public class TypeReference {
    public final String typeId;
    public final String typeRef;
    public final String typeName;
    public final String genericType;

    public TypeReference(String typeId, String typeRef, String typeName, String genericType) {
        this.typeId = typeId;
        this.typeRef = typeRef;
        this.typeName = typeName;
        this.genericType = genericType;
    }
}
