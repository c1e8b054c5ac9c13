package app.model11;

import app.association.ClassInfo;
import app.ejb5.ElementInfo;
import app.mapping4.ActionKind;
import app.mapping4.ClassMapping;
import app.model12.AnnotationSet;
import app.model18.ClassDeclaration;
import app.signature.ClassKind;
import app.model.impl.AbstractClass;
import app.signature.MemberList;
import app.signature.TypeReference;
import codegen.style.CodeStyle;
import codegen.style.AccessType;

/**
 * A class node.
 */

public class TypeNode extends AbstractClass {
    private int index;
    private AnnotationSet type;
    private MemberList members;
	private Object value;
	private Object extra;
	private Object extra2;
	private ImportResolver owner;
    private String name;
    private boolean flagA;
    private boolean flagB;
    private boolean primaryKey;
    private boolean managed;

	private ElementInfo refA;
	private ElementInfo refB;

    private String signature;

    public TypeNode() {
        super();
        members = new MemberList();
    }

    public
    void setSize(int size) {
        this.index = size;
    }

    public
    int getSize() {
        return this.index;
    }

    public 
    void setReturnType(AnnotationSet type) {
        this.type = type;
    }

    public 
    AnnotationSet getReturnType() {
        return type;
    }

    public
    void addChild(TypeReference node) {
        members.add(node);
    }
    
    public
    MemberList getMembers() {
        return members;
    }
    
    public
    void removeChild(TypeReference node) {
        members.remove(node);
    }

    public 
    void setValue(Object value) {
        this.value = value;
    }

    public 
    Object getValue() {
        return value;
    }

    public 
    void setExtra(Object value) {
        this.extra = value;
    }

    public 
    Object getExtra() {
        return extra;
    }
    
    public 
    void setExtra2(Object value) {
        this.extra2 = value;
    }

    public 
    Object getExtra2() {
        return extra2;
    }

    public 
    void setOwner(ImportResolver owner) {
        this.owner = owner;
    }

    public 
    ImportResolver getOwner() {
        return owner;
    }

    public
    String getName32() {
        return name;
    }

    public
    void setName22(String value) {
        name = value;
    }

    public 
    boolean isFlagA() {
        return this.flagA;
    }

    public
    void setFlagA(boolean value) {
        this.flagA = value;
    }

    public 
    boolean isFlagB() {
        return this.flagB;
    }

    public
    void setFlagB(boolean value) {
        this.flagB = value;
    }

	public
	ElementInfo getRefA() {
		return refB;
	}

	public
	void setRefA(ElementInfo clazz) {
		this.refB = clazz;
	}

	public
	ElementInfo getRefB() {
		return refA;
	}

    public
	void setRefB(ElementInfo clazz) {
		this.refA = clazz;
	}

    public 
    String getSignature() {
        return this.signature;
    }

    public
    void setSignature(String value) {
        this.signature = value;
    }

    /** The bean type that the entity class mapping writes here (0 for a plain class). */
    private short flags;

    public
    short getBeanType() {
        return this.flags;
    }

    public
    void setModifiers(short value) {
        this.flags = value;
    }

    /** The Java modifiers, kept in the size slot as the entity class mapping writes them. */
    public
    int getJavaModifiers() {
        return getSize();
    }

    public
    void setJavaModifiers(int value) {
        setSize(value);
    }

    private String visibility;

    public
    String getVisibility() {
        return visibility;
    }

    public
    void setVisibility(String value) {
        visibility = value;
    }

    public
    ClassKind getClassKind() {
        return getAccess();
    }

    public
    void setClassKind(ClassKind kind) {
        setAccess(kind);
    }

    public
    void addClass(ClassDeclaration inner) {
        addInnerClass(inner);
    }

    /** Adds a nested class; a subclass that shares state with its nested classes extends this. */
    public
    void linkClassifier(ClassDeclaration inner) {
        addInnerClass(inner);
    }

    public
    void addNestedClass(ClassDeclaration inner) {
        linkClassifier(inner);
    }

    public
    ClassDeclaration[] getClasses() {
        return getInnerClasses();
    }

    public
    ActionKind getActionKind() {
        return getTypeInfo();
    }

    private String sourceFile;

    public
    String getSourceFile() {
        return sourceFile;
    }

    public
    void setSourceFile(String path) {
        sourceFile = path;
    }

    /** The class mapping the node was built from. */
    public
    ClassMapping getModelElement() {
        return getClassRef();
    }

	public
	ActionKind getTypeInfo() {
		return getModelElement().getResolvedInfo();
	}

	// the entity name when there is one, else the qualified name
	public 
	String getDisplayName() {
		ClassInfo mdl = (ClassInfo)getModelElement();
		return (mdl.getEntity() != null
                ? mdl.getEntity().getName()
                : getModelElement().getQualifiedName());
	}

    /**
     * The default follows the style mode at creation; buildMembers overrides it in property mode.
     */
    private boolean special =
        AccessType.PROPERTY_BASED.equals(CodeStyle.getInstance().getAccessType());

    public
    boolean isSpecial() {
        return this.special;
    }

    public
    void setSpecial(boolean flag) {
        this.special = flag;
    }

    // the EJB bean settings read the remote interface view (RefB, as the outline builder reads it)
    // and the local one (RefA) under these names

    public ElementInfo getRemoteInterface() {
        return getRefB();
    }

    public void setRemoteInterface(ElementInfo info) {
        setRefB(info);
    }

    public ElementInfo getLocalInterface() {
        return getRefA();
    }

    public void setLocalInterface(ElementInfo info) {
        setRefA(info);
    }

    /** Whether the class carries any annotation. */
    public boolean isAnnotated() {
        return getAnnotations() != null && !getAnnotations().isEmpty();
    }

    /** The primary key class of an entity bean, as the bean settings write and read it. */
    private String primaryKeyClass;

    public String getPrimaryKeyClass() {
        return primaryKeyClass;
    }

    public void setPrimaryKeyClass(String name) {
        primaryKeyClass = name;
    }

    /** Whether the class is a primary key class, as the entity class mapping writes it. */
    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(boolean primaryKey) {
        this.primaryKey = primaryKey;
    }

    /** Whether the class is a managed (entity) class, as the entity class mapping writes it. */
    public boolean isManaged() {
        return managed;
    }

    public void setManaged(boolean managed) {
        this.managed = managed;
    }

    /** Adds the field and makes this node its parent. */
    public void addField(app.model18.Attribute2 field) {
        super.addField(field);
        if (field instanceof ItemNode) {
            ((ItemNode) field).setParentNode(this);
        }
    }

    /** The bean's remote and local interfaces, which the declaration writer imports up front. */
    public ElementInfo getPrimaryRef() {
        return getRemoteInterface();
    }
    public ElementInfo getSecondaryRef() {
        return getLocalInterface();
    }
    /** The annotations are those setReturnType keeps. */
    public AnnotationSet getAnnotations() {
        return getReturnType();
    }
    public void setAnnotations(AnnotationSet annotations) {
        setReturnType(annotations);
    }
    /** A nested class's member node (setExtra2), and a top-level class's class tree (setExtra). */
    public Object getDeclarationNode() {
        return getExtra2();
    }
    public Object getSourceTree() {
        return getExtra();
    }
    /** The compilation unit the class tree sits in (the root above it); null without a tree. */
    public Object getSourceUnit() {
        app.ast2.Node2 node = (app.ast2.Node2) getSourceTree();
        while (node != null && !(node instanceof app.ast2.CompilationUnitNode)) {
            node = node.getParent();
        }
        return node;
    }
    // the members under the names the tree builder adds and reads them by
    public void addEntry(EntryNode constant) {
        addConstructor(constant);
    }
    /** The enum constants, kept with the entries (addEntry). */
    public app.model18.ChildNode[] getLiterals() {
        return getConstructors();
    }
    public void addLiteral(EntryNode constant) {
        addEntry(constant);
    }
    public void addItem(ItemNode field) {
        addField(field);
    }
    public app.model18.Attribute2[] getItems() {
        return getFields();
    }
    /** The class mapping the node was built from (getClassRef). */
    public ClassMapping getMapper() {
        return getClassRef();
    }

    private String ejbName;
    private boolean idClass;
    private boolean embedded;

    /** The name the EJB descriptor gives the bean. */
    public String getEjbName() {
        return ejbName;
    }

    public void setEjbName(String name) {
        ejbName = name;
    }

    private String ejbClassName;
    private final java.util.List<TypeReference> interfaceRefs = new java.util.ArrayList<TypeReference>();

    /** The bean class's name, as EJB linking sets it; the class's own until then. */
    public String getEjbClassName() {
        return ejbClassName != null ? ejbClassName : getName();
    }

    public void setEjbClassName(String name) {
        ejbClassName = name;
    }

    /** Records an interface that EJB linking made the bean realize (its remote or local interface). */
    public void addInterfaceRef(TypeReference ref) {
        interfaceRefs.add(ref);
    }

    public java.util.List<TypeReference> getInterfaceRefs() {
        return interfaceRefs;
    }

    public ElementInfo getRemoteRef() {
        return getRemoteInterface();
    }

    public void setRemoteRef(ElementInfo info) {
        setRemoteInterface(info);
    }

    public ElementInfo getLocalRef() {
        return getLocalInterface();
    }

    public void setLocalRef(ElementInfo info) {
        setLocalInterface(info);
    }

    /** Whether an entity names the class as its id class (idClass or embedded id). */
    public boolean isIdClass() {
        return idClass;
    }

    public void setIdClass(boolean idClass) {
        this.idClass = idClass;
    }

    /** Whether an entity embeds the class as an attribute's type. */
    public boolean isEmbedded() {
        return embedded;
    }

    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    /** The source file the class was read from (as the Java import records it). */
    public void setLocation(String path) {
        setSourceFile(path);
    }
    public String getLocation() {
        return getSourceFile();
    }
    /** The source file the class was read from, which its class mapping keeps as its path. */
    public String getSourceNode() {
        return getSourceFile();
    }
    /** The interfaces the class realizes beyond its mapping's list (those EJB linking added). */
    public MemberList getExtraImplementedTypes() {
        MemberList list = new MemberList();
        for (TypeReference ref : getInterfaceRefs()) {
            list.add(ref);
        }
        return list;
    }
    /** The folder of the class's source file, where a class moved out of it is written; null while the file is unknown. */
    public String getOutputDirectory() {
        String file = getSourceFile();
        return file == null ? null : new java.io.File(file).getParent();
    }

}
