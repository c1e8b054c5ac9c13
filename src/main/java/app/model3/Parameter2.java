/*
 * Models one method parameter as a leaf element that refuses every child operation. It keeps a
 * ParameterSynch type, and every change to it is reported to TypeDispatcher listeners. It also
 * stores a direction, a default value and one documentation text that doubles as array suffix and
 * comment. The constructor creates and registers the dispatcher, then takes the starting type from
 * the factory's getTypeElement. Its signature is just its name, cached by updateQualifiedName.
 */
package app.model3;

import v.events.TypeDispatcher;
import app.codesync.CodeElementHolder;
import app.util.Logger;
import v.cppcodesync.Flags;
import v.visitor.ActorVisitor;

public abstract class Parameter2 extends ModelElement2 {

	private ParameterSynch type = null;
	private String typeName = null;
	private TypeDispatcher listener = null;

	public Parameter2(CodeElementHolder factory) {
		super(factory);
		listener = new TypeDispatcher(this);
		setListener(listener);
		// setType notifies through the dispatcher, so the type is taken from the factory only
		// after setListener; with a null factory the type stays null and only an error is logged.
		if (factory != null) setType(factory.getTypeElement());
		else {
			Logger.error("Null factory in Paramenter....");
		}
	}
	public void setTypeName(String name) {
		typeName = name;
	}

	public String getTypeName() {
		return typeName;
	}

	@Override
	public boolean isContainer() {
	    return false;
	}

	@Override
	public boolean allowsOperations() {
		return false;
	}
	@Override
	public boolean allowsNothing() {
		return false;
	}
	/**
	 * Adds, inserts and removes of children all return false, and indexOfElement gives -1.
	 */
	@Override
	public boolean addElement(ModelElement2 child) {
		return false;
	}
	@Override
	public boolean insertChild(int index, ModelElement2 child) {
		return false;
	}
	@Override
	public boolean removeFromList(ModelElement2 child, boolean delete) {
		return false;
	}
	/**
	 * Returns null rather than an empty array, so callers must test for null.
	 */
	@Override
	public ModelElement2[] getElementArray() {
		return null;
	}
	@Override
	public boolean allowsAttributes() {
		return false;
	}

	public ParameterSynch getType() {
		return type;
	}

	/**
	 * Unlike CodeMethod.setOwner3, this notifies even when the new type is the same object as the
	 * old one.
	 */
	public void setType(ParameterSynch type) {
		ParameterSynch old = this.type;
		this.type = type;
		notifyChanged(old, type);
	}

	public void addListener(ActorVisitor visitor) {
		listener.addListener(visitor);
	}

	public void removeListener(ActorVisitor visitor) {
		listener.removeListener(visitor);
	}

	public int countListeners() {
		return listener.size();
	}

	public ActorVisitor[] getListeners() {
		return listener.getListeners();
	}

	private String documentation;
	public String getDocumentation() {
		return documentation;
	}

	public void setDocumentation(String s) {
		this.documentation = s;
	}

	public abstract void initialize();

	protected void notifyChanged(SynchBase old, SynchBase synchBase) {
		listener.dispatchChanged(old, synchBase);
	}

	@Override
	public void updateQualifiedName() {
		// Null until this or setQualifiedName runs; computeName calls this.
		signature = getName();
	}

	private String signature;

	@Override
	public void setQualifiedName(String s) {
		signature = s;
	}

	@Override
	public final String getQualifiedName() {
		return signature;
	}

	@Override
	public int indexOfElement( ModelElement2 child) {
		return -1;
	}

	@Override
	public boolean moveElement( ModelElement2 child, int index) {
		return false;
	}

	@Override
	public final char getTypeChar() {
		return 'a';
	}


	public final static char CHAR_U = 'u';

	/**
	 * Passes the index word through Flags.update with the setting and stores the result back.
	 */
	public void setSyncEnabled(boolean val) {
		int i = getIndex();
		i = Flags.update(i, val);
		setIndex(i);
	}

	public final static char CHAR_E = 'e';
	public final static char CHAR_S = 's';
	public final static char CHAR_M = 'm';

	public final static char CHAR_P = 'p';

	/**
	 * Starts as 'u' (CHAR_U), which isUpdated reports as not updated; setScope writes this same
	 * field.
	 */
	private char direction = 'u';

	public char getDirection() {
		return direction;
	}

	public void setDirection(char dir) {
		this.direction = dir;
	}

	public final static char CHAR_R = 'r';
	public final static char CHAR_O = 'o';
	public final static char CHAR_K = 'k';
	public final static char CHAR_C = 'c';
	public final static char CHAR_L = 'l';

	@Override
	public final boolean isUpdated() {
		return getDirection() != CHAR_U;
	}

	public void computeName() {
		updateQualifiedName();
	}

	public ParameterSynch getTypeRef() {
		return getType();
	}

	public void setTypeRef(ParameterSynch type) {
		setType(type);
	}

	public ParameterSynch getTypeInfo() {
		return getType();
	}

	public ParameterSynch getParameterSynch() {
		return getType();
	}

	public void setParameterSynch(ParameterSynch type) {
		setType(type);
	}

	public void setSynch(ParameterSynch type) {
		setType(type);
	}

	/** The type holder and array suffix under the names the IDE's parameter sync uses. */
	public void setDataType(ParameterSynch type) {
		setType(type);
	}

	/** The kind the sync gives the parameter ('C' one it created). */
	private char kind;

	public void setKind(char value) {
		kind = value;
	}

	public char getKind() {
		return kind;
	}

	public ParameterSynch getParameterSync() {
		return getType();
	}

	public void setParameterSync(ParameterSynch type) {
		setType(type);
	}

	public String getTypeSuffix() {
		return getArraySuffix();
	}

	public void setTypeSuffix(String suffix) {
		setArraySuffix(suffix);
	}

	/** The array suffix of the parameter's type, kept as its documentation (paramDescriptor appends it). */
	public String getArraySuffix() {
		return getDocumentation();
	}

	public void setArraySuffix(String suffix) {
		setDocumentation(suffix);
	}

	public ParameterSynch getSynch() {
		return getType();
	}

	/** The scope codes of ZenraVoUtil are the direction chars above. */
	public void setScope(char code) {
		setDirection(code);
	}

	public String getComment() {
		return getDocumentation();
	}

	public void setComment(String value) {
		setDocumentation(value);
	}

	/** The direction as the model names it ("in", "out", "inout"). */
	private String directionName;

	public String getDirectionName() {
		return directionName;
	}

	public void setDirectionName(String value) {
		directionName = value;
	}

	/**
	 * Null until setDefaultValue is called.
	 */
	private String defaultValue;

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String value) {
		defaultValue = value;
	}

	/** The multiplicity of the parameter in code: its array suffix. */
	public String getMultiplicity() {
		return getArraySuffix();
	}

	/** The .NET modifier word of the parameter (getIndex), where its ref and out bits are kept. */
	public int getOverrideFlags() {
		return getIndex();
	}

	public void setOverrideFlags(int flags) {
		setIndex(flags);
	}

	/** The parameter's type, as the names of the parameters' types are collected. */
	public ParameterSynch getAnnotation() {
		return getType();
	}
}
