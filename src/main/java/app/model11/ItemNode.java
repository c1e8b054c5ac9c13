package app.model11;

import app.ejb5.MemberInfo;
import app.ejb5.ValueHolder;
import app.mapping4.ActionKind;
import app.model12.AnnotationSet;
import app.model.impl.AbstractVariable;
import codegen.style.CodeStyle;
import codegen.style.AccessType;

/**
 * A field or property node.
 */

public class ItemNode extends AbstractVariable {
    private int index;
    private AnnotationSet type;
    private boolean synthetic;
    private boolean hidden;

    private AnnotationSet primaryType;

    private AnnotationSet secondaryType;

    private Object value;
    private Object extra;

	private MemberInfo refA;

    private MemberInfo refB;

    private MemberInfo refC;

	private MemberInfo refD;

	private ValueHolder refE;

	private ValueHolder refF;

    private boolean pinned;

    private AnnotationSet tagValues;

    private TypeNode parentNode;

    public
    void setSize(int size) {
        this.index = size;
    }

    public
    int getSize() {
        return this.index;
    }

    public 
    void setReturnType(AnnotationSet value) {
        this.type = value;
    }

    public 
    AnnotationSet getReturnType() {
        return type;
    }
    
    public
    AnnotationSet selectType(boolean property) {
        return property
        ? getReturnType()
        : getPrimaryType();
    }

    public 
    void setSelectedType(AnnotationSet value, boolean property) {
        if (property) {
            setReturnType(value);
        } else {
            setPrimaryType(value);
        }
    }
    
    public
    AnnotationSet selectOtherType(boolean property) {
        return property
        ? getReturnType()
        : getSecondaryType();
    }

    public 
    void setOtherSelectedType(AnnotationSet value, boolean property) {
        if (property) {
            setReturnType(value);
        } else {
            setSecondaryType(value);
        }
    }

    public 
    void setSynthetic(boolean value) {
        this.synthetic = value;
    }

    public 
    boolean isSynthetic() {
        return this.synthetic;
    }

    public 
    void setHidden(boolean value) {
        this.hidden = value;
    }

    public 
    boolean isHidden() {
        return this.hidden;
    }

    public 
    AnnotationSet getPrimaryType() {
        return primaryType;
    }

    public 
    void setPrimaryType(AnnotationSet primaryType) {
        this.primaryType = primaryType;
    }

    public 
    AnnotationSet getSecondaryType() {
        return secondaryType;
    }

    public 
    void setSecondaryType(AnnotationSet value) {
        secondaryType = value;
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
    void setRefA(MemberInfo value) {
        this.refA = value;
    }

    public 
    MemberInfo getRefA() {
        return refA;
    }

    public
    void setRefB(MemberInfo value) {
        this.refB = value;
    }

    public 
    MemberInfo getRefB() {
        return refB;
    }

    public 
    void setRefC(MemberInfo value) {
        this.refC = value;
    }

    public 
    MemberInfo getRefC() {
        return refC;
    }

    public 
    void setRefD(MemberInfo value) {
        this.refD = value;
    }

    public
    MemberInfo getRefD() {
        return refD;
    }

	public
	void setRefE(ValueHolder mref) {
		this.refE = mref;
	}

	public
	ValueHolder getRefE() {
		return refE;
	}

	public
	void setRefF(ValueHolder mref) {
		this.refF = mref;
	}

	public
	ValueHolder getRefF() {
		return refF;
	}

	public
	ActionKind getResolvedType() {
		return getFieldRef().getResolvedInfo();
	}

	/** An unmanaged item (a pinned one) is not edited in the source when it changes. */
	public
	boolean isUnmanaged() {
		return isPinned();
	}

	public
	boolean isPinned() {
		return this.pinned;
	}

	public
	void setPinned(boolean flag) {
		this.pinned = flag;
	}

    /**
     * The default comes from the style mode when the item is created; buildMembers may overwrite
     * it.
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

    /** The tagged values of the field. */
    public AnnotationSet getTagValues() {
        return tagValues;
    }

    public void setTagValues(AnnotationSet tagValues) {
        this.tagValues = tagValues;
    }

    /** The annotation set of the access kind (selectType). */
    public AnnotationSet getSelectedType(boolean property) {
        return selectType(property);
    }

    /** The class node that holds the field. */
    public TypeNode getParentNode() {
        return parentNode;
    }

    void setParentNode(TypeNode parentNode) {
        this.parentNode = parentNode;
    }

    /** The relation annotation of the field, whose fetch member says how it loads; null when none. */
    public app.model12.AttributeList getLoader() {
        app.model12.Annotation2 relation = app.ejb.mapping2.PersistenceMapping.findMappingAnnotation(this);
        return relation instanceof app.model12.AttributeList ? (app.model12.AttributeList) relation : null;
    }

    /** The getter of the field, its first member. */
    // the field's parts under the names the tree builder sets them by
    /** The field's attribute mapping (getFieldRef). */
    public app.mapping4.AttributeMapping getElement() {
        return getFieldRef();
    }
    /** What the sync does with the field, as its mapping resolves it. */
    public ActionKind getAction() {
        return getResolvedType();
    }
    /** The field's member node (setValue) and its variable declarator (setExtra). */
    public Object getDeclarationNode() {
        return getValue();
    }
    public Object getDeclarator() {
        return getExtra();
    }
    /** The field's annotations (setReturnType). */
    public AnnotationSet getAnnotations() {
        return getReturnType();
    }
    /** The field's member node and variable declarator in the source tree. */
    public void setNode(app.ast2.MemberNode node) {
        setValue(node);
    }
    public void setDeclarator(app.ast2.MethodRef declarator) {
        setExtra(declarator);
    }
    /** The initial value is the default value. */
    public void setInitializer(String value) {
        setDefaultValue(value);
    }
    public String getInitializer() {
        return getDefaultValue();
    }
    public void setAccessFlags(int flags) {
        setPosition(flags);
    }
    public int getAccessFlags() {
        return getPosition();
    }
    private String accessModifier;
    public void setAccessModifier(String access) {
        accessModifier = access;
    }
    /** The access word: public, protected, private or package. */
    public String getLabel() {
        return accessModifier;
    }
    /** Whether the field has a getter. */
    public void setExpressionText(boolean hasGetter) {
        setSynthetic(hasGetter);
    }
    /** Whether the field has a setter. */
    public void setDefaultText(boolean hasSetter) {
        setHidden(hasSetter);
    }
    public MemberInfo getGetterInfo() {
        return getRefA();
    }

    /** The setter of the field, its second member. */
    public MemberInfo getSetterInfo() {
        return getRefB();
    }

    public boolean hasGetter() {
        return isSynthetic();
    }

    public boolean hasSetter() {
        return isHidden();
    }

    // The EJB accessors of the field in the bean's remote and local interfaces: the getters and
    // setters are its four members (the first two the bean's own getter and setter), the setters'
    // parameters its two value holders.

    public void setRemoteGetter(MemberInfo info) {
        setRefA(info);
    }

    public void setRemoteSetter(MemberInfo info) {
        setRefB(info);
    }

    public void setLocalGetter(MemberInfo info) {
        setRefC(info);
    }

    public void setLocalSetter(MemberInfo info) {
        setRefD(info);
    }

    public void setRemoteSetterParameter(ValueHolder holder) {
        setRefE(holder);
    }

    public void setLocalSetterParameter(ValueHolder holder) {
        setRefF(holder);
    }
}
