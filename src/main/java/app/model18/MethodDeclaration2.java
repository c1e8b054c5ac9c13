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
    // under the names the declaration writer reads them by
    public default NameSet getTypeParams () { return getTaggedValues(); }
    public default EnumLiteralList getThrows () { return getThrownTypes(); }


    // the same members under the names the operation mappings use

    public default void setFeature (TypeReference returnType) { setReturnType(returnType); }
    public default TypeReference getFeature () { return getReturnType(); }
    public default void setStereotypes (EnumLiteralList types) { setThrownTypes(types); }
    public default EnumLiteralList getStereotypes () { return getThrownTypes(); }
    public default void setQualifiers (String[] exceptions) { setExceptions(exceptions); }
    public default String[] getQualifiers () { return getExceptions(); }
    public default void setOrderedNames (String[] names) { setTypeParameterNames(names); }
    public default String[] getOrderedNames () { return getTypeParameterNames(); }
    public default void setTypeName (String typeName) { setDescriptor(typeName); }
    public default String getTypeName () { return getDescriptor(); }
    public default void setRoleName (String roleName) { setSignature(roleName); }
    public default String getRoleName () { return getSignature(); }

    public default void setDocumentation (String documentation) { setDescription(documentation); }
    public default String getDocumentation () { return getDescription(); }
    /** The return type, whose multiplicity the operation mapping reads. */
    public default TypeReference getOwnerSpec () { return getReturnType(); }
    /** The dependency kind of an entity's method, by value. */
    public void setDependencyKind (String dependencyKind);
    public String getDependencyKind ();

    /** The pre- and postconditions of the method; a method model that keeps none gives null. */
    public default String[] getPreConditions () { return null; }
    public default String[] getPostConditions () { return null; }
}
