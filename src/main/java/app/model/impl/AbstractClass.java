/*
 * Holds one class declaration in memory: four ordered member lists, strings for its identity and
 * documentation, and its supertypes, interfaces, stereotypes and annotations. Members are added
 * and removed by object. Each find method walks its list in insertion order and returns the first
 * member whose getFullName equals the mapping's getFullName, or null. The array getters build a
 * new array on each call, so changing an array leaves the lists as they are. The MemberList and
 * NameSet setters refill the object already held, while setAnnotations replaces the reference.
 */
package app.model.impl;

import java.util.ArrayList;
import java.util.List;

import model.convert.NameContext;
import app.mapping4.AssociationMapping;
import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.mapping4.OperationMapping;
import app.model18.Attribute2;
import app.model18.ChildNode;
import app.model18.ClassDeclaration;
import app.model18.MethodDeclaration2;
import app.signature.ClassKind;
import app.signature.MemberList;
import app.model12.AnnotationSet;
import app.signature.NameSet;

public class AbstractClass extends ElementModelImpl implements ClassDeclaration {

    /**
     * These four lists keep insertion order and allow duplicates. Each remove method drops only
     * the first entry equal to its argument, and does nothing if there is none.
     */
    private List<Attribute2> fields = new ArrayList<Attribute2>();
    private List<ChildNode> constructors = new ArrayList<ChildNode>();
    private List<MethodDeclaration2> methods = new ArrayList<MethodDeclaration2>();
    private List<ClassDeclaration> innerClasses = new ArrayList<ClassDeclaration>();

    // identification
    private String enclosingName;
    /**
     * Read back through the interface's getMapping and getClassMapping. It stays null until set.
     */
    private ClassMapping classRef;
    private String packageName;

    // flags/type info
    private ClassKind access = ClassKind.CLASS;
    /**
     * These three objects are created here and never reassigned, because their setters clear and
     * refill them. A reference taken from a getter therefore stays live, and changes made through
     * it change the class.
     */
    private MemberList superTypes = new MemberList();
    private MemberList interfaces = new MemberList();
    /**
     * The same set is returned as the type parameters, through getTypeParameters here and through
     * getTypeParams, getNamespace and getSuperType in the interface.
     */
    private NameSet stereotypes = new NameSet();
    /**
     * Unlike the three lists above, setAnnotations swaps this object out. A reference taken
     * earlier then no longer reflects the class, and the field can become null, which the
     * interface's getAnnotationCount allows for.
     */
    private AnnotationSet annotations = new AnnotationSet();

    // Other info
    private String comment;


    private NameContext javadoc;

    private String note;

    /**
     * One free string that setVisibility, and the interface's setTypeText and setDependencyKind,
     * all overwrite. getLabel reads back whichever was set last.
     */
    private String visibility;

    private String alias;

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }


    public AbstractClass() {
        super();
    }

    /**
     * Adds the enclosing name and a dot only when one is set. An inner class B of A gives "A.B",
     * and a top-level class gives only its name. The package is left out here, and
     * ClassDeclaration.getKey adds it in front.
     */
    public String getFullName() {
        StringBuffer sb = new StringBuffer();
        if (getEnclosingName() != null) {
            sb.append(getEnclosingName());
            sb.append(".");
        }
        sb.append(getName());
        return sb.toString();
    }

    public ClassMapping getClassRef() {
        return classRef;
    }

    public void setClassRef(ClassMapping ref) {
        this.classRef = ref;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void addField(Attribute2 field) {
        fields.add(field);
    }

    public void removeField(Attribute2 field) {
        fields.remove(field);
    }

    /**
     * When the list is empty the loop never runs and null comes back, even for a null ref.
     * Otherwise a null ref throws NullPointerException, and so does a field whose full name is
     * null.
     */
    public Attribute2 findField(AttributeMapping ref) {
        for (Attribute2 field : fields) {
            if (field.getFullName().equals(ref.getFullName())) return field;
        }
        return null;
    }

    public int getFieldCount() {
        return fields.size();
    }

    public Attribute2[] getFields() {
        return fields.toArray(new Attribute2[fields.size()]);
    }

    public void addConstructor(ChildNode constructor) {
        constructors.add(constructor);
    }

    public void removeConstructor(ChildNode constructor) {
        constructors.remove(constructor);
    }

    /**
     * Same first-match rule as findField. Enum literals added through addEnumLiteral share this
     * list and are searched too.
     */
    public ChildNode findConstructor(OperationMapping ref) {
        for (ChildNode constructor : constructors) {
            if (constructor.getFullName().equals(ref.getFullName())) return constructor;
        }
        return null;
    }

    public int getConstructorCount() {
        return constructors.size();
    }

    public ChildNode[] getConstructors() {
        ChildNode[] array = new ChildNode[constructors.size()];
        return constructors.toArray(array);
    }

    public void addMethod(MethodDeclaration2 method) {
        methods.add(method);
    }

    public void removeMethod(MethodDeclaration2 method) {
        methods.remove(method);
    }

    /**
     * Compares with each method's getFullName, which for AbstractMethod includes the parameter
     * types. The name must be given as, for example, "run(int, java.lang.String)" or "run()". A
     * bare "run" finds nothing. A null name matches nothing and returns null.
     */
    public MethodDeclaration2 findMethodByName(String name) {
        for (MethodDeclaration2 method : methods) {
            if (method.getFullName().equals(name)) return method;
        }
        return null;
    }

    /**
     * Forwards the mapping's full name, so the mapping must hold the same
     * name-with-parameter-types form that findMethodByName compares against.
     */
    public MethodDeclaration2 findMethod(AssociationMapping ref) {
        return findMethodByName(ref.getFullName());
    }

    public int getMethodCount() {
        return methods.size();
    }

    public MethodDeclaration2[] getMethods() {
        MethodDeclaration2[] array = new MethodDeclaration2[methods.size()];
        return methods.toArray(array);
    }

    public void addInnerClass(ClassDeclaration innerClass) {
        innerClasses.add(innerClass);
    }

    public void removeInnerClass(ClassDeclaration innerClass) {
        innerClasses.remove(innerClass);
    }

    public ClassDeclaration findInnerClass(ClassMapping ref) {
        for (ClassDeclaration innerClass : innerClasses) {
            if (innerClass.getFullName().equals(ref.getFullName())) return innerClass;
        }
        return null;
    }

    public int getInnerClassCount() {
        return innerClasses.size();
    }

    public ClassDeclaration[] getInnerClasses() {
        ClassDeclaration[] array = new ClassDeclaration[innerClasses.size()];
        return innerClasses.toArray(array);
    }

    public void setEnclosingName(String enclosingName) {
        this.enclosingName = enclosingName;
    }

    public String getEnclosingName() {
        return enclosingName;
    }

    public void setAccess(ClassKind access) {
        this.access = access;
    }

    public ClassKind getAccess() {
        return access;
    }

    public MemberList getSuperTypes() {
        return superTypes;
    }

    public MemberList getInterfaces() {
        return interfaces;
    }

    /** The class's type parameters, the TemplateArgs its name set holds (getStereotypes). */
    public NameSet getTypeParameters() {
        return getStereotypes();
    }

    public NameSet getStereotypes() {
        return stereotypes;
    }

    public AnnotationSet getAnnotations() {
        return annotations;
    }

    public void setSuperTypes(MemberList newSuperTypes) {
        // Clears first and then copies. Passing getSuperTypes() itself therefore leaves the list
        // empty, since addAll reads the list that was just cleared. A null argument throws only
        // after the list is already empty.
        superTypes.clear();
        superTypes.addAll(newSuperTypes);
    }

    public void setInterfaces(MemberList newInterfaces) {
        interfaces.clear();
        interfaces.addAll(newInterfaces);
    }

    public void setStereotypes(NameSet newStereotypes) {
        // Same clear-then-copy order as setSuperTypes, with the same results for the set itself
        // and for null.
        stereotypes.clear();
        stereotypes.addAll(newStereotypes);
    }

    public void setAnnotations(AnnotationSet annotations) {
        this.annotations = annotations;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public NameContext getJavadoc() {
        return javadoc;
    }

    public void setJavadoc(NameContext javadoc) {
        this.javadoc = javadoc;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

}
