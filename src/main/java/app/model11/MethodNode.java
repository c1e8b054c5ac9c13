package app.model11;

import app.binding2.ModeConstants;
import app.ejb5.MemberInfo;
import app.mapping4.ActionKind;
import app.model12.AnnotationSet;
import app.model.impl.AbstractMethod;

/**
 * A method or constructor node.
 */
public class MethodNode extends AbstractMethod implements ModeConstants {
    private int index;
    /**
     * Flags are 1 for a constructor and 0 otherwise, as set by TreeBuilder.
     */
    private short flags = 0;
    private String name;
    private AnnotationSet type;
    private Object value;
    /**
     * refA and refB hold the method's EJB information.
     */
    private MemberInfo refA;
    private MemberInfo refB;

    public
    void setSize(int size) {
        this.index = size;
    }

    public
    int getSize() {
        return this.index;
    }

    public
    void setFlags(short flags) {
        this.flags = flags;
    }

    public
    short getFlags() {
        return this.flags;
    }

    public
    void setName23(String name) {
        this.name = name;
    }

    public
    String getName34() {
        return this.name;
    }

    public 
    void setReturnType(AnnotationSet type) {
        this.type = type;
    }

    /** The annotations set with setReturnType(AnnotationSet); getReturnType is the result type. */
    public 
    AnnotationSet getReturnAnnotations() {
        return type;
    }

    /** The result type, under the name the indenting code uses. */
    public
    app.signature.TypeReference getTypeRef() {
        return getReturnType();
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
    MemberInfo getRefA() {
        return refA;
    }

    public
    void setRefA(MemberInfo value) {
        this.refA = value;
    }

    /** The EJB information of the method: the first of its two holders, as PropertyNode's. */
    public
    MemberInfo getEjbInfo() {
        return getRefA();
    }

    public
    MemberInfo getRefB() {
        return refB;
    }

    public
    void setRefB(MemberInfo value) {
        this.refB = value;
    }

	public
	ActionKind getTypeInfo() {
		return getMethodRef().getResolvedInfo();
	}

	public
	ActionKind getActionKind() {
		return getTypeInfo();
	}

	public
	int getJavaModifiers() {
		return getModifiers();
	}

	public
	void setJavaModifiers(int value) {
		setModifiers(value);
	}

	public
	app.model18.FieldModel[] getFieldModels() {
		return getParameters();
	}

	public
	app.model18.FieldModel[] getFields() {
		return getParameters();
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

	private String comment;

	public
	String getComment() {
		return comment;
	}

	public
	void setComment(String value) {
		comment = value;
	}

	/** The Javadoc text of the return value. */
	private String returnDoc;

	public
	String getReturnDoc() {
		return returnDoc;
	}

	public
	void setReturnDoc(String value) {
		returnDoc = value;
	}


    /** The node's annotations, as setReturnType(AnnotationSet) keeps them; the name the mappings use. */
    public AnnotationSet getAnnotationSet() {
        return type;
    }

    public void setAnnotationSet(AnnotationSet annotations) {
        this.type = annotations;
    }

    /** The operation mapping the node was built from (its method mapping). */
    public app.mapping4.AssociationMapping getElement() {
        return getMapping();
    }

    /**
     * The precondition and postcondition, or the see and link tags, depending on pre/post
     * condition mode.
     */
    private String[] preConditions;
    private String[] postConditions;
    public String[] getPreConditions() {
        return preConditions;
    }
    public void setPreConditions(String[] conditions) {
        preConditions = conditions;
    }
    public String[] getPostConditions() {
        return postConditions;
    }
    public void setPostConditions(String[] conditions) {
        postConditions = conditions;
    }
    public String[] getPreconditions() {
        return getPreConditions();
    }
    public String[] getPostconditions() {
        return getPostConditions();
    }
    /** The method's member node in the source tree (setValue), null for a method not in the source. */
    public Object getExtra() {
        return getValue();
    }
    /** The method's member node (setValue). */
    public Object getDeclarationNode() {
        return getValue();
    }
    /** The method's node in the source tree. */
    public void setNode(app.ast2.MemberNode node) {
        setValue(node);
    }
    /** The method's body text (setName23), which the operation mapping writes from its templates. */
    public void setBodyText(String text) {
        setName23(text);
    }
    public String getBodyText() {
        return getName34();
    }
    /** The annotations are those setReturnType(AnnotationSet) keeps. */
    public AnnotationSet getAnnotations() {
        return getAnnotationSet();
    }
    public void setAnnotations(AnnotationSet annotations) {
        setAnnotationSet(annotations);
    }
    // the method's parts under the names the tree builder sets them by
    public void setTypeText(String access) {
        setVisibility(access);
    }
    public void setResultType(app.signature.TypeReference type) {
        setReturnType(type);
    }
    public app.signature.TypeReference getResultType() {
        return getReturnType();
    }
    public void setExceptions(app.signature.EnumLiteralList types) {
        setThrownTypes(types);
    }
    public void setTypeParams(app.signature.NameSet names) {
        setTaggedValues(names);
    }
    public app.signature.NameSet getTypeParameters() {
        return getTypeParams();
    }
    public app.signature.NameSet getTypeParams() {
        return getTaggedValues();
    }
    public void setReturnComment(String text) {
        setReturnDoc(text);
    }
    public app.signature.TypeReference getTypeReference() {
        return getReturnType();
    }

    /** The method's counterpart in the bean's remote interface: its first holder. */
    public void setRemoteMethod(MemberInfo info) {
        setRefA(info);
    }

    /** The method's counterpart in the bean's local interface: its second holder. */
    public void setLocalMethod(MemberInfo info) {
        setRefB(info);
    }

    /** The operation's mapping while the entity processor adds or changes the method (equals, hashCode). */
    private app.association.OperationElement operationElement;

    public app.association.OperationElement getOperationElement() {
        return operationElement;
    }

    public void setOperationElement(app.association.OperationElement element) {
        operationElement = element;
    }
}
