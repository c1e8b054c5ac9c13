/*
 * Declares a class declaration: its identity, type lists, documentation and four member
 * collections, each with add, remove, find, count and array access. Most default methods are
 * aliases that forward to one core accessor, so a change in a core accessor's behaviour reaches
 * every alias of it. Only a few defaults compute anything. getAnnotationCount and
 * getInterfaceCount count a null collection as 0, getMemberCount adds the four member counts, and
 * getKey puts the package in front of getFullName. With package "p", enclosing name "A" and name
 * "B", getKey gives "p.A.B", and with a null or empty package it gives "A.B".
 */
package app.model18;

import app.mapping.store.DeclarationBase;

import model.convert.NameContext;
import app.mapping4.AssociationMapping;
import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.mapping4.OperationMapping;
import app.signature.ClassKind;
import app.signature.MemberList;
import app.model12.AnnotationSet;
import app.signature.NameSet;

public interface ClassDeclaration extends ElementModel, DeclarationBase
{

    /**
     * In AbstractClass the class comment is its own field, separate from the description that
     * ElementModel's setDocComment writes.
     */
    public void setComment (String comment);
    public String getComment ();

    public void setEnclosingName (String enclosingName);
    public String getEnclosingName ();

    public void setAccess (ClassKind access);
    public ClassKind getAccess ();

    public void setPackageName (String name);
    public String getPackageName ();

    /**
     * AbstractClass returns its live list, so changes made through the result change the class.
     */
    public MemberList getSuperTypes ();
    public void setSuperTypes (MemberList types);

    public MemberList getInterfaces ();
    public void setInterfaces (MemberList types);

    /** The named entries that the class mapping keeps as its stereotypes. */
    public NameSet getStereotypes ();
    public void setStereotypes (NameSet names);

    /** The Java annotations of the class. */
    public AnnotationSet getAnnotations ();
    public void setAnnotations (AnnotationSet annotations);

    // members
    public void addField (Attribute2 field);
    public void removeField (Attribute2 field);

    public Attribute2 findField (AttributeMapping ref);
    public int getFieldCount ();
    public Attribute2[] getFields ();

    public void addConstructor (ChildNode constructor);
    public void removeConstructor (ChildNode constructor);

    public ChildNode findConstructor (OperationMapping ref);
    public int getConstructorCount ();
    public ChildNode[] getConstructors ();

    public void addMethod (MethodDeclaration2 method);
    public void removeMethod (MethodDeclaration2 method);

    public MethodDeclaration2 findMethod (AssociationMapping ref);
    public MethodDeclaration2 findMethodByName (String name);
    public int getMethodCount ();
    public MethodDeclaration2[] getMethods ();

    public void addInnerClass (ClassDeclaration innerClass);
    public void removeInnerClass (ClassDeclaration innerClass);

    public ClassDeclaration findInnerClass (ClassMapping ref);
    public int getInnerClassCount ();
    public ClassDeclaration[] getInnerClasses ();

    public NameContext getJavadoc ();
    public void setJavadoc (NameContext javadoc);

    public void setClassRef (ClassMapping classRef);
    public ClassMapping getClassRef ();

    public void setNote (String note);
    public String getNote ();

    /**
     * Null-safe because setAnnotations can store null, which then counts as 0 annotations.
     */
    public default int getAnnotationCount () { AnnotationSet annotations = getAnnotations(); return annotations == null ? 0 : annotations.size(); }
    /**
     * Guards against null as well, though AbstractClass never holds null interfaces since that
     * field is never reassigned.
     */
    public default int getInterfaceCount () { MemberList types = getInterfaces(); return types == null ? 0 : types.size(); }
    /** The fields, constructors, methods and inner classes. */
    public default int getMemberCount () { return getFieldCount() + getConstructorCount() + getMethodCount() + getInnerClassCount(); }

    // the same members under the names other callers use

    public default void addAttribute (Attribute2 field) { addField(field); }
    public default Attribute2 findAttribute (AttributeMapping ref) { return findField(ref); }
    public default Attribute2[] getAttributes () { return getFields(); }
    public default Attribute2[] getAttributeNodes () { return getFields(); }

    /**
     * Enum literals go into the constructor list. getConstructorCount, getConstructors and
     * getChildren include them, and findConstructor can return them.
     */
    public default void addEnumLiteral (ChildNode constructor) { addConstructor(constructor); }
    public default ChildNode findEnumLiteral (OperationMapping ref) { return findConstructor(ref); }
    public default ChildNode[] getEnumLiteralNodes () { return getConstructors(); }

    /**
     * Operations share the method list. findOperation matches by the mapping's full name with
     * parameter types, as findMethod does.
     */
    public default void addOperation (MethodDeclaration2 method) { addMethod(method); }
    public default MethodDeclaration2 findOperation (AssociationMapping ref) { return findMethod(ref); }
    public default MethodDeclaration2[] getOperationNodes () { return getMethods(); }

    /**
     * Nested classes are the inner class list under other names, matched by the mapping's full
     * name.
     */
    public default void addNestedClass (ClassDeclaration innerClass) { addInnerClass(innerClass); }
    public default ClassDeclaration findNestedClass (ClassMapping ref) { return findInnerClass(ref); }
    public default ClassDeclaration[] getNestedClasses () { return getInnerClasses(); }
    public default ClassDeclaration[] getNestedClassNodes () { return getInnerClasses(); }

    public default void setMapping (ClassMapping classRef) { setClassRef(classRef); }
    public default ClassMapping getMapping () { return getClassRef(); }
    public default ClassMapping getClassMapping () { return getClassRef(); }

    public default MemberList getSupertypes () { return getSuperTypes(); }
    /**
     * Returns the Javadoc object itself, the same value getJavadoc gives.
     */
    public default NameContext getNameContext () { return getJavadoc(); }


    public void setVisibility (String visibility);
    public String getVisibility ();

    public void setAlias (String alias);
    public String getAlias ();

    // under the names the code sync's tree builder and declaration writer use
    public default void setTypeText (String visibility) { setVisibility(visibility); }
    public default String getLabel () { return getVisibility(); }
    /**
     * setExtends and setInheritedFeatures both refill the supertype list, while setImplements and
     * setOwnedFeatures refill the interface list. In AbstractClass these replace the old entries
     * rather than adding to them.
     */
    public default void setExtends (MemberList types) { setSuperTypes(types); }
    public default MemberList getExtends () { return getSuperTypes(); }
    public default void setImplements (MemberList types) { setInterfaces(types); }
    public default MemberList getImplements () { return getInterfaces(); }
    /**
     * Type parameters and stereotypes are one NameSet, which getNamespace and getSuperType also
     * return.
     */
    public default void setTypeParams (NameSet names) { setStereotypes(names); }
    public default NameSet getTypeParams () { return getStereotypes(); }
    /**
     * Returns the constructor list, which also holds any enum literals.
     */
    public default ChildNode[] getChildren () { return getConstructors(); }

    public default MemberList getInheritedFeatures () { return getSuperTypes(); }
    public default void setInheritedFeatures (MemberList types) { setSuperTypes(types); }
    public default MemberList getOwnedFeatures () { return getInterfaces(); }
    public default void setOwnedFeatures (MemberList types) { setInterfaces(types); }
    /**
     * The kind is the access value, which AbstractClass starts at ClassKind.CLASS.
     */
    public default ClassKind getKind () { return getAccess(); }
    public default void setKind (ClassKind kind) { setAccess(kind); }


    /** The source root folder the class is written under. */
    public void setPath (String path);
    public String getPath ();
    /**
     * Returns the stored path string.
     */
    public default String getSourceNode () { return getPath(); }
    /**
     * Compares with each method's getFullName, such as "run(int)", not with the method's
     * getSignature value.
     */
    public default MethodDeclaration2 findOperationBySignature (String signature) { return findMethodByName(signature); }
    /** The visibility, under the name the entity class mapping sets it by. */
    public default void setDependencyKind (String visibility) { setVisibility(visibility); }

    /**
     * Returns the name without the enclosing prefix that AbstractClass adds in getFullName.
     */
    public default String getSimpleName () { return getName(); }

    /** The name the synchronizer matches its class mapping by, the mapping's qualified name: the package, then the full name. */
    public default String getKey () { String p = getPackageName(); return p == null || p.length() == 0 ? getFullName() : p + "." + getFullName(); }

    /** The class's template parameters, as the C++ synchronizer qualifies its names with them. */
    public default NameSet getNamespace () { return getStereotypes(); }
    /** The class's type parameters. */
    public default NameSet getSuperType () { return getTypeParams(); }

    /** The base classes, as the C++ synchronizer writes them into the declaration's base clause. */
    public default MemberList getMembers () { return getSuperTypes(); }

    /**
     * Returns the interface list, not the member collections that getMemberCount counts.
     */
    public default MemberList getAllMembers () { return getInterfaces(); }

}
