package app.model18;

import app.mapping4.ParameterMapping;
import app.signature.TypeReference;

/**
 * Represents a method parameter.
 */
public interface FieldModel extends ElementModel
{

    public void setParameterRef (ParameterMapping parameterRef);
    public ParameterMapping getParameterRef ();

    public void setDescriptor (String descriptor);
    public String getDescriptor ();

    public void setType (TypeReference type);
    public TypeReference getType ();

    /**
     * Returns the positional index of this parameter, or <code>0</code> if
     * unavailable.
     */
    public int getIndex ();
    /**
     * Zero also means unavailable, so such parameters sort first in getParameters.
     */
    public void setIndex (int index);
    /** The position that orders the parameters (getIndex). */
    public default int getOffset () { return getIndex(); }

    /** The Javadoc text of the parameter. */
    public String getComment ();
    public void setComment (String comment);
    /** A parameter's doc comment is its comment. */
    public default void setDocComment (String doc) { setComment(doc); }
    public default String getDocumentation () { return getComment(); }

    public default void setMapping (ParameterMapping parameterRef) { setParameterRef(parameterRef); }
    public default ParameterMapping getMapping () { return getParameterRef(); }
    public default ParameterMapping getMemberMapping () { return getParameterRef(); }


    // the same members under the names the parameter mappings use

    public default void setFeature (TypeReference type) { setType(type); }
    public default TypeReference getFeature () { return getType(); }
    public default void setRoleName (String typeName) { setDescriptor(typeName); }
    public default String getTypeName () { return getDescriptor(); }
    public default void setDirection (int index) { setIndex(index); }
    public default int getDirection () { return getIndex(); }

    public default void setTypeReference (TypeReference type) { setType(type); }
    public default TypeReference getTypeReference () { return getType(); }

    /** The mapping of the parameter while the entity processor changes its method. */
    app.association.ParameterElement getElement();

    void setElement(app.association.ParameterElement element);
}
