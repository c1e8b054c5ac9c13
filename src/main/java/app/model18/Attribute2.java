/*
 * Declares a field declaration and maps several alternative names onto the same accessors, so
 * different callers can use one field under their own names. Each default method only forwards.
 * setTypeName and getTypeName reach the type descriptor, setDefaultValue and getDefaultValue the
 * signature, setFeature and setTypeReference the type, and getMapping and getMemberMapping the
 * field ref. setComment and getComment instead go to the element description, so they share
 * storage with setDescription and setDocComment.
 */
package app.model18;

import app.mapping4.AttributeMapping;
import app.signature.TypeReference;

public interface Attribute2 extends ElementModel
{

    public void setFieldRef (AttributeMapping ref);
    public AttributeMapping getFieldRef ();

    public void setTypeDescriptor (String typeDescriptor);
    public String getTypeDescriptor ();

    public void setSignature (String signature);
    public String getSignature ();

    public void setType (TypeReference type);
    public TypeReference getType ();

    public default void setMapping (AttributeMapping ref) { setFieldRef(ref); }
    public default AttributeMapping getMapping () { return getFieldRef(); }


    // the same members under the names the attribute mappings use

    public default void setTypeName (String typeName) { setTypeDescriptor(typeName); }
    public default String getTypeName () { return getTypeDescriptor(); }
    public default void setFeature (TypeReference feature) { setType(feature); }
    public default TypeReference getFeature () { return getType(); }
    public default void setDefaultValue (String value) { setSignature(value); }
    public default String getDefaultValue () { return getSignature(); }

    // under the names the association mappings call
    public default void setTypeReference (TypeReference type) { setType(type); }
    public default TypeReference getTypeReference () { return getType(); }
    public default void setComment (String comment) { setDescription(comment); }
    public default String getComment () { return getDescription(); }

    /** The dependency kind of an entity's field, by name. */
    public default AttributeMapping getMemberMapping () { return getFieldRef(); }
    public void setKindName (String kindName);
    public String getKindName ();
}
