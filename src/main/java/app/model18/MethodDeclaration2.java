package app.model18;

import app.mapping4.AssociationMapping;
import app.mapping4.ParameterMapping;
import app.signature.EnumLiteralList;
import app.model12.AnnotationSet;
import app.signature.NameSet;
import app.signature.TypeReference;

/**
 * A method's full name has the form name(type, type), for example put(java.lang.String, int).
 */
public interface MethodDeclaration2 extends ElementModel
{

    public void addParameter (FieldModel parameter);

    /**
     * Returns the first parameter at the mapping's index that has no parameter mapping yet, or
     * null if there is none.
     */
    public FieldModel findParameter (ParameterMapping ref);

    /**
     * Returns all parameters sorted by positional index.
     */
    public FieldModel[] getParameters ();

    public void setDescriptor (String descriptor);
    public String getDescriptor ();

    public void setReturnType (TypeReference returnType);
    public TypeReference getReturnType ();

    /** The named entries that the operation mapping keeps as its tagged values. */
    public NameSet getTaggedValues ();
    public void setTaggedValues (NameSet names);

    /** The Java annotations of the method. */
    public AnnotationSet getAnnotations ();
    public void setAnnotations (AnnotationSet annotations);

    public EnumLiteralList getThrownTypes ();
    public void setThrownTypes (EnumLiteralList types);

    public void setMethodRef (AssociationMapping methodRef);
    public AssociationMapping getMethodRef ();

    /**
     * Gets the signature attribute, if any.
     */
    public String getSignature ();
    public void setSignature (String signature);

    public String[] getTypeParameterNames ();
    public void setTypeParameterNames (String[] typeParameterNames);

    public String[] getExceptions ();
    public void setExceptions (String[] exceptions);

    public default void setMapping (AssociationMapping methodRef) { setMethodRef(methodRef); }
    public default AssociationMapping getMapping () { return getMethodRef(); }
    public default AssociationMapping getAssociationMapping () { return getMethodRef(); }
    public default FieldModel[] getParams () { return getParameters(); }

}
