package app.model18;

import app.mapping4.AttributeMapping;
import app.signature.TypeReference;

/**
 * Field model. ClassDeclaration.findField compares its full name with an AttributeMapping's full
 * name.
 */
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

}
