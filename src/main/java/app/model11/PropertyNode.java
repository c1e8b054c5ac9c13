package app.model11;

import app.ejb5.ValueHolder;
import app.mapping4.ActionKind;
import app.model12.AnnotationSet;
import app.model.impl.AbstractField;

/**
 * A method parameter node.
 */
public class PropertyNode extends AbstractField {
    /**
     * The zero-based parameter position is set through setPosition; this index holds the size.
     */
    private int index;
	private Object value;
    private ValueHolder refA;
    private ValueHolder refB;
    private AnnotationSet type;

    public
    void setSize(int size) {
        this.index = size;
    }

    public
    int getSize() {
        return this.index;
    }

	public
	void setValue(Object value) {
		this.value = value;
	}

	public
	Object getValue() {
		return this.value;
	}

	public
	void setReturnType(AnnotationSet value) {
		this.type = value;
	}

	public
	AnnotationSet getReturnType() {
		return this.type;
	}

	public
	void setRefA(ValueHolder extra2) {
		this.refA = extra2;
	}

	public
	ValueHolder getRefA() {
		return this.refA;
	}

	public
	void setRefB(ValueHolder value) {
		this.refB = value;
	}

	public
	ValueHolder getRefB() {
		return this.refB;
	}

	public
	ActionKind getTypeInfo() {
		return getParameterRef().getResolvedInfo();
	}

	// the same members under the names the EJB parameter views use

	public
	app.mapping4.ParameterMapping getParameterMapping() {
		return getParameterRef();
	}

	public
	app.signature.TypeReference getTypeReference() {
		return getType();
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

	/** The EJB value holder of the parameter: the first of its two holders. */
	public
	ValueHolder getEjbInfo() {
		return getRefA();
	}

    /** The node's annotations, as setReturnType(AnnotationSet) keeps them; the name the mappings use. */
    public ActionKind getAction() {
        return getTypeInfo();
    }
    /** The parameter node the parameter was built from. */
    public Object getDeclarationNode() {
        return getValue();
    }
    /** The parameter's annotations (setReturnType). */
    public AnnotationSet getAnnotations() {
        return getReturnType();
    }
    /** The parameter's node in the source tree. */
    public void setNode(app.ast.FormalParameterNode node) {
        setValue(node);
    }
    /** The parameter's type as written. */
    public void setTypeText(String text) {
        setDescriptor(text);
    }
    public AnnotationSet getAnnotationSet() {
        return type;
    }

    public void setAnnotationSet(AnnotationSet annotations) {
        this.type = annotations;
    }

	/** The parameter's counterpart in the bean's remote interface: its first holder. */
	public void setRemoteParameter(ValueHolder holder) {
		setRefA(holder);
	}

	/** The parameter's counterpart in the bean's local interface: its second holder. */
	public void setLocalParameter(ValueHolder holder) {
		setRefB(holder);
	}
}
