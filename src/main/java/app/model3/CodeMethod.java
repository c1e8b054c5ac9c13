/*
 * Models one method of the code model as an abstract element whose parameters and type parameters
 * are its children. Each child sits in a mixed element list and in its own typed list, and each
 * add, remove or move that succeeds sets the child's owner and is reported through the
 * RangeDispatcher made in the constructor. Scope, static and abstract live as bits of the
 * inherited index word, read and written through DotNetModifierNames. The other properties are
 * plain fields, many of them reached under several accessor names. updateQualifiedName builds and
 * caches the signature text from the name, the static bit, the parameter types and the
 * type-parameter bounds. detach and setState refuse certain combinations of owner mode, owner
 * priority and kind, and log a warning instead.
 */
package app.model3;

import v.events.RangeDispatcher;
import app.codesync.CodeElementHolder;
import app.util.Logger;
import app.model.ModelElement3;
import app.dotnet.DotNetModifierNames;
import v.visitor.NodeVisitor;

public abstract class CodeMethod extends app.model.ModelMember implements MemberHolder {

	/**
	 * CHAR_E_LOWER is the owner mode that detach and setState test for, and CHAR_O_LOWER is the
	 * starting value of visibility.
	 */
	public final static char CHAR_1 = '1', CHAR_E_LOWER = 'e', CHAR_O_LOWER = 'o';
	/**
	 * Kept apart from the scope bits in the index word: setVisibility never touches those bits,
	 * and setScope never touches this field.
	 */
	private char visibility = CHAR_O_LOWER;

	/**
	 * These are the same characters that setScope takes and getScope returns for private ('2') and
	 * protected ('3'); public reads back as CHAR_1.
	 */
	public final static char CHAR_2 = '2', CHAR_3 = '3';

	/**
	 * Typed, ordered list of the Parameter2 children. Index-based reads such as getParameter,
	 * indexOfParameter and the signature loop use this list, not the mixed children list.
	 */
	private ParameterList parameters = new ParameterList();
	/**
	 * Holds the TypeParameter2 children; getTypeParameters, getTypeParameter, getExceptionCount
	 * and countChildren all read this one list.
	 */
	private TypeParameterList exceptions = new TypeParameterList();

	/**
	 * Rewrites the private and protected bits of the index word and stores the word back, leaving
	 * its other bits alone. Any char other than '3' or '2' clears both bits, so getScope then
	 * returns '1'.
	 */
	public void setScope(char c) {
		int l = this.getIndex();
		switch (c) {
			case '3' : //protected
				l = DotNetModifierNames.setPrivate(l, false);
				l = DotNetModifierNames.setProtected(l, true);
				break;
			case '2' : //private
				l = DotNetModifierNames.setPrivate(l, true);
				l = DotNetModifierNames.setProtected(l, false);
				break;
			default : //public
				l = DotNetModifierNames.setPrivate(l, false);
				l = DotNetModifierNames.setProtected(l, false);
				break;
		}
		this.setIndex(l);
	}

	/**
	 * Protected is tested first, so a word with both bits set reads as '3'; with neither bit set
	 * the result is '1'.
	 */
	public char getScope() {
		int l = this.getIndex();
		char ret;
		boolean isProtected = DotNetModifierNames.isProtected(l);
		if (isProtected) {
			ret = '3';
		} else {
			boolean isPrivate = DotNetModifierNames.isPrivate(l);
			if (isPrivate)
				ret = '2';
			else
				ret = '1';
		}
		return ret;
	}

	/**
	 * Changes only the static bit of the index word, not the separate isStaticFlag field.
	 * updateQualifiedName reads this bit to put '~' before the name.
	 */
	public void setStatic(boolean setting) {
		int index = this.getIndex();
		index = DotNetModifierNames.setStatic(index, setting);
		this.setIndex(index);
	}

	public boolean isStatic() {
		int index = this.getIndex();
		return (DotNetModifierNames.isStatic(index));
	}

	/**
	 * Changes only the abstract bit of the index word, which is independent of the isAbstract2
	 * field behind setAbstractFlag.
	 */
	public void setAbstract(boolean setting) {
		int index = this.getIndex();
		index = DotNetModifierNames.setAbstract(index, setting);
		this.setIndex(index);
	}

	public boolean isAbstract() {
		int index = this.getIndex();
		return (DotNetModifierNames.isAbstract(index));
	}

	private boolean isNative = false;

	public void setNative(boolean b) {
		this.isNative = b;
	}

	public boolean isNative() {
		return isNative;
	}

	/**
	 * The dispatcher must exist before setListener makes it the notifier; with a
	 * null parent the owner stays null and only an error is logged.
	 */
	public CodeMethod(CodeElementHolder parent) {
		super(parent);
		dispatcher = new RangeDispatcher(this);
		setListener(dispatcher);
		// setOwner3 fires notifyChanged through the dispatcher, so the owner is set only once the
		// dispatcher exists.
		if (parent != null)
			setOwner3(parent.getInterfaceElement());
	  else
		  Logger.error("Null factory in CodeMethod....");
	}

	public int indexOfParameter(Parameter2 parameter) {
		return parameters.indexOf(parameter);
	}

	/**
	 * Only the upper bound is checked: an index equal to or past the parameter count gives null.
	 */
	public Parameter2 getParameter(int index) {
		if (index < parameters.size())
			return parameters.toArray()[index];
		return null;
	}

	@Override
	public boolean isContainer() {
		return false;
	}

	/**
	 * The operation synch of this method; getOperationSynch, getSynch and the other synch
	 * accessors all read and write it through getOwner3 and setOwner3.
	 */
	private OperationSynch owner = null;

	public OperationSynch getOwner3() {
		return owner;
	}

	public Parameter2[] getParameters() {
		return parameters.toArray();
	}

	/**
	 * Compares by reference and notifies listeners with the old and new value only when the value
	 * actually changes, so setting the same synch twice fires once.
	 */
	public void setOwner3(OperationSynch m) {
		if (m != owner) {
			OperationSynch oldValue = owner;
			owner = m;
			notifyChanged(oldValue, owner);
		}
	}

	public String[] getParameterNames() {
		Parameter2[] p = parameters.toArray();
		String[] ret = new String[p.length];
		if (p.length > 0) {
			for (int i = 0; i < p.length; i++) {
			}
		}
		return ret;
	}

	/**
	 * Separate from the inherited getName, which updateQualifiedName and getAttributeName use;
	 * only getName6 and setName6 touch this field.
	 */
	private String name = "";
	public String getName6() {
		return name;
	}

	private String previousName;
	/**
	 * Saves the current value before replacing it, so after setName6("a") then setName6("b"),
	 * getPreviousName gives "a"; the first call saves the starting empty string.
	 */
	public void setName6(String name) {
		previousName = this.name;
		this.name = name;
	}

	public String getPreviousName() {
		return previousName;
	}

	/**
	 * Starts true; it is read back through isVisible and combined with isAbstract2 in
	 * isOverridable.
	 */
	private boolean isFinal = true;
	public boolean isVisible() {
		return isFinal;
	}

	/**
	 * For kinds 'H', 'd' and 'q' the argument is replaced by true. Set the kind with setKindChar
	 * before calling this, because a later kind change does not revisit the flag.
	 */
	public void setFinal(boolean b) {
		switch (getKind()) {
			case 'H' :
				b = true;
				break;
			case 'd' :
				b = true;
				break;
			case 'q' :
				b = true;
				break;
		}
		this.isFinal = b;
	}

	private boolean isAbstract2 = false;
	public void setAbstractFlag(boolean b) {
		this.isAbstract2 = b;
	}

	/**
	 * True only when both setAbstractFlag and the isFinal flag are set; with the defaults (false
	 * and true) it is false.
	 */
	public boolean isOverridable() {
		return ((isAbstract2) && isVisible());
	}

	/** Whether the body still waits to be written to the source (the flag setAbstractFlag sets). */
	public void setBodyPending(boolean b) {
		setAbstractFlag(b);
	}

	/**
	 * Reads isAbstract2, the flag set by setAbstractFlag and setBodyPending, not the isDeprecated
	 * field behind isDeprecatedFlag.
	 */
	public boolean isDeprecated() {
		return isAbstract2;
	}

	private boolean isStaticFlag = false;

	public final static String UNKNOWN_EXCEPTION = "<<unknown_exception>>";

	/**
	 * Starts as UNKNOWN_EXCEPTION rather than null; setExceptions, setThrowsText and setTextValue
	 * all overwrite this same field.
	 */
	private String exceptionName = UNKNOWN_EXCEPTION;
	public String getExceptionName() {
		return exceptionName;
	}

	public void setExceptionName(String s) {
		exceptionName = s;
	}

	private String packageName = null;
	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String s) {
		packageName = s;
	}

	private String sourceFile = null;
	public String getSourceFile() {
		return sourceFile;
	}

	public void setSourceFile(String s) {
		sourceFile = s;
	}

	private String comment = null;
	public String getComment() {
		return comment;
	}

	public void setComment(String s) {
		comment = s;
	}

	public boolean isStaticFlag() {
		return isStaticFlag;
	}

	public void setStaticFlag(boolean b) {
		isStaticFlag = b;
	}

	@Override
	public boolean allowsOperations() {
		return true;
	}

	@Override
	public boolean allowsNothing() {
		return false;
	}

	/**
	 * One ordered list holding parameters and type parameters together. getElementArray,
	 * indexOfElement and moveElement work on it, while the typed lists keep each kind's own order.
	 */
	private ElementList children = new ElementList();

	/**
	 * Routes the child by its type; a child that is neither a Parameter2 nor a TypeParameter2 gets
	 * false and nothing changes.
	 */
	protected boolean insertAt(int index, ModelElement2 child) {
		boolean ret = false;
		if (child instanceof Parameter2) {
			addParameterAt((Parameter2) child, index);
			ret = true;
		} else if (child instanceof TypeParameter2) {
			addTypeParameterAt((TypeParameter2) child, index);
			ret = true;
		}
		return ret;
	}

	public boolean addElementAt(int index, Parameter2 parameter) {
		return insertChild(index, parameter);
	}

	@Override
	public boolean insertChild(int index, ModelElement2 child) {
		return insertAt(index, child);
	}

	@Override
	public final boolean addElement(ModelElement2 child) {
		// Passes -1 as the index, which reaches both ElementList.insertItem and the typed insert
		// unchanged.
		return insertChild(-1, child);
	}

	@Override
	public ModelElement2[] getElementArray() {
		return children.getItems();
	}

	/**
	 * allowsOperations returns true in this class, so the guard only matters for a subclass that
	 * overrides it; other child types get false.
	 */
	public boolean moveChildTo(ModelElement2 child, int index) {
		boolean ret = false;
		if (allowsOperations()) {
			if (child instanceof Parameter2) {
				moveParameter((Parameter2) child, index);
				ret = true;
			} else if (child instanceof TypeParameter2) {
				moveTypeParameter((TypeParameter2) child, index);
				ret = true;
			}
		}
		return ret;
	}

	@Override
	public final boolean removeFromList(ModelElement2 child, boolean delete) {
		return removeChildRecursive(child, delete);
	}

	/**
	 * The child leaves the mixed list first, then its typed list through removeParameter or
	 * removeTypeParameter. ret is true for either child type even when the typed remove finds
	 * nothing. With delete set, the child is then passed to addChild2.
	 */
	protected boolean removeChildRecursive(ModelElement2 child, boolean delete) {
		boolean ret = false;
		if (allowsOperations()) {
			children.removeItem(child);
			if (child instanceof Parameter2) {
				removeParameter((Parameter2) child);
				if (delete)
					addChild2(child);
				ret = true;
			} else if (child instanceof TypeParameter2) {
				removeTypeParameter((TypeParameter2) child);
				if (delete)
					addChild2(child);
				ret = true;
			}
		}
		return ret;
	}

	@Override
	public boolean allowsAttributes() {
		return true;
	}

	/**
	 * The element list gets the child at index before any check. A parameter owned by another
	 * element causes addChild(parameter) on that owner, and one already owned by this stops with
	 * false. The owner is set and listeners told only after the typed insert succeeds.
	 */
	private final boolean addParameterAt(Parameter2 parameter, int index) {
		children.insertItem(index, parameter);
		boolean result = true;
		ModelElement2 root = parameter.getOwnerElement();
		if (root != null) {
			if (root != this) {
				root.addChild(parameter);
			} else {
				result = false;
			}
		}
		if (result) {
			result = parameters.insert(index, parameter);
		}
		if (result) {
			parameter.setOwnerElement(this);
			notifyParameterAdded(parameter);
		}
		return result;
	}

	/**
	 * The position is read before removal, so the notification carries the index the parameter
	 * had; the owner is cleared and listeners told only if the typed list held it.
	 */
	protected final boolean removeParameter(Parameter2 parameter) {
		boolean result = true;
		children.removeItem(parameter);
		int position = parameters.indexOf(parameter);
		result = parameters.remove(parameter);
		if (result) {
			parameter.setOwnerElement((ModelElement2) null);
			notifyParameterRemoved(parameter, position);
		}
		return result;
	}

	/** Moves the parameter to the given position among the method's parameters. */
	public boolean moveParameterTo(Parameter2 parameter, int index) {
		return moveParameter(parameter, index);
	}

	/**
	 * The owner is cast to CodeMethod, so a parameter owned by any other element type throws
	 * ClassCastException. The element list is reordered first in every case. Moving an owned
	 * parameter to the index it already has returns false. Listeners get the position from before
	 * the move.
	 */
	protected final boolean moveParameter(Parameter2 parameter, int index) {
		children.moveItem(parameter, index);
		int position = parameters.indexOf(parameter);
		boolean result = true;
		CodeMethod root = (CodeMethod) parameter.getOwnerElement();
		if (root != null) {
			if (root != this) {
				root.addChild(parameter);
			} else {
				if (position != index) {
					result = true;
				} else {
					result = false;
				}
			}
		}
		if (result) {
			result = parameters.move(parameter, index);
		} else {
			return false;
		}
		if (result) {
			parameter.setOwnerElement(this);
			notifyParameterMoved(parameter, position);
		}
		return result;
	}

	/**
	 * Same steps as addParameterAt, against the type-parameter list and its notification.
	 */
	private final boolean addTypeParameterAt(TypeParameter2 parameter, int index) {
		children.insertItem(index, parameter);
		boolean result = true;
		ModelElement2 root = parameter.getOwnerElement();
		if (root != null) {
			if (root != this) {
				root.addChild(parameter);
			} else {
				result = false;
			}
		}
		if (result) {
			result = exceptions.insert(index, parameter);
		}
		if (result) {
			parameter.setOwnerElement(this);
			notifyTypeParameterAdded(parameter);
		}
		return result;
	}

	/**
	 * Same steps as removeParameter, against the type-parameter list.
	 */
	protected final boolean removeTypeParameter(TypeParameter2 parameter) {
		boolean result = true;
		children.removeItem(parameter);
		int position = exceptions.indexOf(parameter);
		result = exceptions.remove(parameter);
		if (result) {
			parameter.setOwnerElement((ModelElement2) null);
			notifyTypeParameterRemoved(parameter, position);
		}
		return result;
	}

	/**
	 * Same steps and the same owner cast as moveParameter, against the type-parameter list.
	 */
	protected final boolean moveTypeParameter(TypeParameter2 parameter, int index) {
		children.moveItem(parameter, index);
		int position = exceptions.indexOf(parameter);
		boolean result = true;
		CodeMethod root = (CodeMethod) parameter.getOwnerElement();
		if (root != null) {
			if (root != this) {
				root.addChild(parameter);
			} else {
				if (position != index) {
					result = true;
				} else {
					result = false;
				}
			}
		}
		if (result) {
			result = exceptions.move(parameter, index);
		} else {
			return false;
		}
		if (result) {
			parameter.setOwnerElement(this);
			notifyTypeParameterMoved(parameter, position);
		}
		return result;
	}

	public int getParameterCount() {
		if (parameters == null)
			return 0;
		return parameters.size();
	}

	/**
	 * Listener registration goes straight to the dispatcher made in the constructor.
	 */
	public void addListener(NodeVisitor visitor) {
		dispatcher.addListener(visitor);
	}

	public void removeListener(NodeVisitor visitor) {
		dispatcher.removeListener(visitor);
	}

	public int getListenerCount() {
		return dispatcher.size();
	}

	public NodeVisitor[] getListeners() {
		return dispatcher.getListeners();
	}

	public abstract void initialize();

	/**
	 * Assigned in the constructor. Field initializers run right after super(parent) and before the
	 * constructor body, so this null does not overwrite that assignment.
	 */
	private RangeDispatcher dispatcher = null;

	/**
	 * A removed parameter goes through the indexed dispatch with its former position.
	 */
	protected void notifyParameterRemoved(Parameter2 parameter, int index) {
		dispatcher.dispatchParameterIndexed(parameter, index);
	}

	protected void notifyParameterAdded(Parameter2 parameter) {
		dispatcher.dispatchParameter(parameter);
	}

	protected void notifyChanged(SynchBase old, SynchBase synchBase) {
		dispatcher.dispatchChanged(old, synchBase);
	}

	/**
	 * A moved parameter goes through the reversed dispatch with the position it had before the
	 * move.
	 */
	protected void notifyParameterMoved(Parameter2 param, int from) {
		dispatcher.dispatchParameterReversed(param, from);
	}

	/**
	 * For type parameters the pairing is the other way round: removal uses the reversed dispatch
	 * and a move uses the indexed one.
	 */
	protected void notifyTypeParameterRemoved(TypeParameter2 parameter, int index) {
		dispatcher.dispatchTypeParameterReversed(parameter, index);
	}

	protected void notifyTypeParameterAdded(TypeParameter2 parameter) {
		dispatcher.dispatchTypeParameter(parameter);
	}

	protected void notifyTypeParameterMoved(TypeParameter2 param, int from) {
		dispatcher.dispatchTypeParameterIndexed(param, from);
	}

	/**
	 * Builds and caches the signature: the inherited name, with '~' in front when the static bit
	 * is set, then the parameters in parentheses. Each parameter shows its type's UML name plus
	 * its documentation (its array suffix), or '?' when the type or its UML name is missing or
	 * empty. A static "sum" taking int[] and an untyped parameter gives "~sum(int[], ?)".
	 */
	@Override
	public void updateQualifiedName() {
		StringBuffer b = new StringBuffer(getName());
    int l = this.getIndex();
		boolean isStatic = DotNetModifierNames.isStatic(l);
		if (isStatic) {
			b.insert(0, "~");
		}
		b.append("(");
		int parameterCount = this.getParameterCount();
		for (int i = 0; i < parameterCount; i++) {
			Parameter2 parameter = getParameter(i);
			ParameterSynch type = parameter.getType();
			if ((type != null) && (type.getUmlName() != null) && (type.getUmlName().length() > 0)) {
				b.append(type.getUmlName());
				String name = parameter.getDocumentation();
				if (name == null || name.trim().length() == 0) {
					name = "";
				}
				b.append(name);
			} else {
				b.append("?");
			}
			if (i + 1 < parameterCount) {
				b.append(", ");
			}
		}
		b.append(")");
		// Each type parameter adds its bound's UML name and, if not blank, its comment. An unbound
		// one adds nothing but the comma stays, so two unbound ones give "<,>".
		TypeParameter2[] types = this.getTypeParameters();
		int arrayLength = 0;
		if (types != null) {
			arrayLength = types.length;
		}
		if (arrayLength > 0) {
			StringBuffer b1 = new StringBuffer("<");
			for (int i = 0; i < arrayLength; i++) {
				TypeParameter2 parameter2 = types[i];
				ParameterSynch type = parameter2.getBound();
				if (type != null && type.getUmlName() != null) {
					b1.append(type.getUmlName());
					String name = parameter2.getComment();
					if (name != null && name.trim().length() > 0) {
						b1.append(name);
					}
				}
				if (i + 1 < arrayLength) {
					b1.append(",");
				}
			}
			b1.append(">");
			b.append(b1.toString());
		}
		// Nothing recomputes this automatically: after children change, updateQualifiedName must
		// run again for getQualifiedName and getDescription to match.
		signature = b.toString();
	}

	/**
	 * Null until updateQualifiedName or setQualifiedName runs.
	 */
	private String signature;

	@Override
	public void setQualifiedName(String s) {
		signature = s;
	}

	@Override
	public String getQualifiedName() {
		return signature;
	}

	@Override
	public int indexOfElement(ModelElement2 child) {
		return children.indexOfItem(child);
	}

	@Override
	public boolean moveElement(ModelElement2 child, int index) {
		return children.moveItem(child, index);
	}

	@Override
	public final char getTypeChar() {
		return 'm';
	}

	private String rawName;
	public String getRawName() {
		return rawName;
	}

	public void setRawName(String s) {
		rawName = s;
	}

	public int indexOfTypeParameter(TypeParameter2 parameter) {
		return exceptions.indexOf(parameter);
	}

	/**
	 * Same upper-bound-only check as getParameter.
	 */
	public TypeParameter2 getTypeParameter(int index) {
		if (index < exceptions.size())
			return exceptions.toArray()[index];
		return null;
	}

	public int indexOf(TypeParameter2 parameter) {
		return indexOfTypeParameter(parameter);
	}

	public TypeParameter2 getAt(int index) {
		return getTypeParameter(index);
	}

	/**
	 * Counts the type-parameter list, not the mixed element list.
	 */
	public int countChildren() {
		return getExceptionCount();
	}

	/**
	 * Read back through isEmpty and cleared by clearState.
	 */
	private boolean locked = false;

	/** The label and the enabled flag, as Namespace and SyncableField keep theirs. */
	private String label;
	private boolean enabled;

	public void setLabel(String value) {
		label = value;
	}

	public String getLabel() {
		return label;
	}

	public void setEnabled(boolean value) {
		enabled = value;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * Returns the flag set by setLocked, as Namespace does.
	 */
	public boolean isEmpty() {
		return locked;
	}

	private boolean isSynchronized = false;
	public final static char CHAR_T_LOWER = 't', CHAR_U_LOWER = 'u';

	public boolean isSynchronized() {
		return isSynchronized;
	}

	public void setSynchronized(boolean isSynchronized) {
		this.isSynchronized = isSynchronized;
	}

	public TypeParameter2[] getTypeParameters() {
		return exceptions.toArray();
	}

	public int getExceptionCount() {
		if (exceptions == null)
			return 0;
		return exceptions.size();
	}

	public char getVisibility() {
		return visibility;
	}

	public void setVisibility(char c) {
		CodeMethod selfElement = this;
		selfElement.visibility = c;
	}


	  /**
	   * Character.forDigit(n, 10) yields the digit characters, so DIGIT_2 is '2', the value detach
	   * and setState compare the kind with.
	   */
	  public final static char DIGIT_0 = Character.forDigit(0, 10);
	  public final static char DIGIT_3 = Character.forDigit(3, 10);
	  public final static char DIGIT_4 = Character.forDigit(4, 10);
	  public final static char DIGIT_2 = Character.forDigit(2, 10);
	  public final static char DIGIT_1 = Character.forDigit(1, 10);

	  public final static char CHAR_O= 'O';
	  public final static char CHAR_E= 'E';
	  public final static char CHAR_N= 'N';
	  public final static char CHAR_A= 'A';
	  public final static char CHAR_P= 'P';
	  public final static char CHAR_R= 'R';
	  public final static char CHAR_T= 'T';
	  public final static char CHAR_L= 'L';
	  public final static char CHAR_G_LOWER= 'g';
	  public final static char CHAR_H_LOWER= 'h';
	  public final static char CHAR_X_LOWER= 'x';
	  public final static char CHAR_Y_LOWER= 'y';
	  public final static char CHAR_S = 'S';
	  public final static char CHAR_M = 'M';

	  public final static char CHAR_C_LOWER = 'c';
	  public final static char CHAR_D_LOWER = 'd';
	  public final static char CHAR_Q_LOWER = 'q';
	  public final static char CHAR_H = 'H';

	  public final static char CHAR_F = 'F';

	  public final static char CHAR_C = 'C';
	  public final static char CHAR_L_LOWER = 'l';

	  /**
	   * Starts as 'u' (CHAR_VOID), which isUpdated treats as not updated; setKindChar and
	   * setKind(char) write this field, and getKind and getStyle read it.
	   */
	  private char kindChar = 'u';

	    public char getKind()
	    {
	      return kindChar;
	    }

	    public void setKindChar (char val)
	    {
	      kindChar = val;
	    }

	  public final static short SHORT_0 = 0;
	  public final static short SHORT_1 = 1;
	  public final static short SHORT_2 = 2;
	  public final static short SHORT_3 = 3;
	  public final static short SHORT_4 = 4;
	  public final static short SHORT_5 = 5;
	  public final static short SHORT_6 = 6;

	    /**
	     * This short is what getLevel returns and what setKind(short) and setFlag(short) set; it
	     * is independent of the level field.
	     */
	    private short kind=0;

	    public short getLevel()
	    {
	      return  kind;
	    }

	    public void setKind (short val)
	    {
	      kind = val;
	    }

	    private short modifier=0;

	    public short getModifier()
	    {
	      return modifier;
	    }

	    public void setModifier (short val)
	    {
	      modifier = val;
	    }

	    private String returnType=null;

	  public final static short SHORT_1_ALt = 1;
	  public final static short SHORT_2_ALt = 2;

	    public String getReturnType()
	    {
	      return returnType;
	    }

	    public void setReturnType (String val)
	    {
	      returnType = val;
	    }

	  /**
	   * Starts at 1; getLevelValue, setLevel, setLevelValue and the result type mapping accessors
	   * share it.
	   */
	  private short level=1;
	  /**
	   * Read by isDeprecatedFlag and set by setDeprecated and setPreviousConstructor; isDeprecated
	   * reads a different field.
	   */
	  private boolean isDeprecated;

	  public short getLevelValue()
	  {
	    return  level;
	  }

	  public void setLevel (short val)
	  {
	    level = val;
	  }

	  public void setLevelValue (short val)
	  {
	    setLevel(val);
	  }

	  /** The sync state kept in ModelElement2, under the name the EJB mappings read. */
	  public char getSyncState()
	  {
	    return getState();
	  }

	  @Override
	  public void detach(boolean delete) {
	  	// The owner element must be a Namespace or null, or the cast throws ClassCastException.
	  	// Each of three tests adds one: owner mode 'e', kind DIGIT_2 and owner priority 2. Only
	  	// when all three hold is the detach skipped with a warning; otherwise the superclass
	  	// detaches.
	  	Namespace owner = (Namespace)this.getOwnerElement();
		  int i = 0;
		  if (owner != null && owner.getMode() == CHAR_E_LOWER) i++;
		  if (this.getKind() == DIGIT_2) i++;
		  if (owner != null && owner.getPriority() == 2) i++;
		  if (i == 3) {
			  Logger.warning("delete finder method in Container-Persistence Entity bean is not allowed");
		  }
	  	else	super.detach(delete);
	  }

	  @Override
	  public void setState(char syncState) {
	  	// Four tests, all needing a Namespace owner: mode 'e', kind '2' or 'F', priority 2, and a
	  	// requested state of 'D' or 'C'. Only when all four hold is the change refused. With a
	  	// null owner i stays 0 and the state is always set.
	  	Namespace owner = (Namespace)this.getOwnerElement();
		int i = 0;
		if(owner != null){
		if(owner.getMode() == CHAR_E_LOWER) i++;
		  if(this.getKind() == DIGIT_2 || this.getKind()==CHAR_F) i++;
		  if(owner.getPriority() == 2) i++;
		  switch (syncState) {
			  case 'D': i++; break;
			  case 'C': i++; break;
		  }
		}
		  if (i == 4) {
			  Logger.warning("change syncstate from code is not allowed");
		  } else super.setState(syncState);
	  }

	@Override
	public void setDiagram (ModelElement3 module)
	{
		// Replacing an "Operation" module with an "Attribute" one prints the stack trace of a new
		// Error to standard error but does not stop the change; every path ends in
		// super.setDiagram.
		ModelElement3 oldModule = getDiagram();
		if ((oldModule != module) && (oldModule != null) && (module != null))
		{
			String oldModuleType = oldModule.getModelType();
			String moduleType = module.getModelType();
			if ("Operation".equals(oldModuleType) && "Attribute".equals(moduleType))
			{
				new Error().printStackTrace();
			}
		}
		super.setDiagram(module);
	}
	public boolean isDeprecatedFlag() {
		return isDeprecated;
	}

	public void setDeprecated(boolean b) {
		isDeprecated=b;
	}

	@Override
	public final boolean isUpdated(){
		// True once the kind is anything other than 'u'.
		return (getKind()!=CHAR_U_LOWER);
	}

	private int lineNumber;
	public void setLineNumber(int i) {
		this.lineNumber=i;
	}
	public int getLineNumber() {
		return lineNumber;
	}

	private String documentation;
	public void setDocumentation(String s) {
		documentation=s;
	}
	public String getDocumentation() {
		return documentation;
	}

	/** The names the EJB method namings read: the method's name, its class and its return type. */
	public String getMethodName() {
		return getName();
	}

	/** The operation synch of this method. */
	public OperationSynch getOperationSynch() {
		return getOwner3();
	}

	public void setOperationSynch(OperationSynch synch) {
		setOwner3(synch);
	}

	public OperationSynch getSynch() {
		return getOwner3();
	}

	public void setSynch(OperationSynch synch) {
		setOwner3(synch);
	}

	/** A constructor has no return type, so it keeps no operation synch. */
	public boolean hasReference() {
		return isConstructor();
	}

	public boolean isRemoved() {
		return isConstructor();
	}

	public void setExceptions(String list) {
		setExceptionName(list);
	}

	public boolean addTerm(Parameter2 parameter) {
		return addParameter(parameter);
	}

	/** The "[]" pairs after the return type, or null when it is no array. */
	private String returnArraySuffix;

	public String getReturnArraySuffix() {
		return returnArraySuffix;
	}

	public void setReturnArraySuffix(String value) {
		returnArraySuffix = value;
	}

	/** The return type's array suffix, as the IDE's method sync reads and writes it. */
	public String getTypeSuffix() {
		return getReturnArraySuffix();
	}

	public void setTypeSuffix(String value) {
		setReturnArraySuffix(value);
	}

	public void setReturnSuffix(String value) {
		setReturnArraySuffix(value);
	}

	public void setArraySuffix(String value) {
		setReturnArraySuffix(value);
	}

	/** The holder that creates this method's kind of code elements. */
	public CodeElementHolder getOwnerSynch() {
		return getOwner();
	}

	public String getSignatureText() {
		return getSignature();
	}

	/** The java.lang.reflect.Modifier bits of the method. */
	public int getModifierBits() {
		return getModifiers();
	}

	/** Sets the EJB method kind (BUSINESS, CREATE, ...), as getKind reads it. */
	public void setKind(char value) {
		setKindChar(value);
	}

	/** The model operation this method is the code of. */
	public ModelElement3 getOperation() {
		return getModelElement();
	}

	public ModelElement2 getContainer() {
		return getOwnerElement();
	}

	/**
	 * Returns the return type text, the same field that getFinderQuery and getReturnDeclaration
	 * read.
	 */
	public String owner() {
		return getReturnType();
	}

	// Method kinds, as the EJB handlers and the operation lists compare getKind() with them.
	public final static char KIND_OPERATION = 'o', KIND_MANAGED = 'm', KIND_FINDER = 'f',
			KIND_ACCESSOR = 'a', KIND_HOME_CREATE = 'e', KIND_METHOD = 'b', KIND_FIELD = 'p',
			KIND_REMOTE = 'r', KIND_LOCAL = 'i', KIND_CLASS = 's', KIND_L = 'l', KIND_K = 'k',
			SCOPE_L = 'l', SCOPE_J = 'j';
	// The EJB interface kinds of a bean method, letters that no other kind uses.
	public final static char KIND_LOCAL_HOME = 'n', KIND_HOME = 'w', KIND_SERVICE_ENDPOINT = 'v',
			KIND_LOCAL_SERVICE_ENDPOINT = 'z';
	// Naming kinds: how the bean method's name relates to the interface method's name.
	public final static char PASSTHROUGH_METHOD = 'P', EJB_PREFIXED_METHOD = 'E', FINDER_METHOD = 'F',
			HOME_METHOD = 'H', SELECT_METHOD = 'S', KIND_SELECT = SELECT_METHOD;
	// The EJB method kinds that the method groups give: a business method passes its name
	// through, a create method is prefixed with ejb; a method of no EJB kind is void ('u').
	public final static char BUSINESS = PASSTHROUGH_METHOD, CREATE = EJB_PREFIXED_METHOD, FINDER = FINDER_METHOD,
			HOME = HOME_METHOD, SELECT = SELECT_METHOD, CHAR_VOID = 'u';

	public String getDescription() {
		return getQualifiedName();
	}

	/**
	 * Returns the sync state from getState, not the kindChar field that getKind reads.
	 */
	public char getKindChar() {
		return getSyncState();
	}

	public char getOrigin() {
		return getSyncState();
	}

	public char getStyle() {
		return getKind();
	}

	public String getShortName() {
		return getName();
	}

	public String getBaseName() {
		return getName();
	}

	public String getAccessorName() {
		return getName();
	}

	/** The attribute an accessor stands for: "getFirstName" gives "firstName". */
	public String getAttributeName() {
		// A name of exactly "get", "set" or "is" comes back unchanged. Without a prefix only the
		// first letter is lowered, so "Run" gives "run", and "isOpen" gives "open". A null name
		// throws NullPointerException.
		String name = getName();
		int prefix = name.startsWith("get") || name.startsWith("set") ? 3 : name.startsWith("is") ? 2 : 0;
		if (name.length() <= prefix) {
			return name;
		}
		return Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1);
	}

	/** Completes a newly created method. */
	public void finishMethod() {
		initialize();
	}

	public void clearState() {
		setLocked(false);
	}

	public Parameter2 getParameterAt(int index) {
		return getParameter(index);
	}

	public boolean insertParameter(int index, Parameter2 parameter) {
		return insertChild(index, parameter);
	}

	/**
	 * Appends by passing the current parameter count as the index.
	 */
	public boolean addParameter(Parameter2 parameter) {
		return insertChild(getParameterCount(), parameter);
	}

	/**
	 * The raw inherited index word, where the scope, static and abstract bits live.
	 */
	public int getDotNetModifiers() {
		return getIndex();
	}

	public String getThrowsText() {
		return getExceptionName();
	}

	public void setThrowsText(String value) {
		setExceptionName(value);
	}

	/**
	 * Only setConstructor changes it; hasReference and isRemoved both report it.
	 */
	private boolean constructor = false;

	public boolean isConstructor() {
		return constructor;
	}

	public void setConstructor(boolean value) {
		constructor = value;
	}

	/**
	 * Null until setBody is called.
	 */
	private String body = null;

	public String getBody() {
		return body;
	}

	public void setBody(String value) {
		body = value;
	}

	public String getReturnDeclaration() {
		return getReturnType();
	}

	public String getArrayDimensions() {
		return getReturnArraySuffix();
	}

	// The EJB method kinds (getKind) that are bound to their model element by id.
	public final static char EJB_TYPE_I = 'I', EJB_TYPE_J = 'J', EJB_TYPE_K = 'K', EJB_TYPE_L = 'L', EJB_TYPE_M = 'M';

	// The members under the names the code model persistence (codesync) loads them by.
	public OperationSynch getOperationSync() {
		return getOperationSynch();
	}

	public void setOperationSync(OperationSynch synch) {
		setOperationSynch(synch);
	}

	public void setSynchElement(OperationSynch synch) {
		setOperationSynch(synch);
	}

	public void setSyncBody(boolean b) {
		// Goes through setFinal, so the forcing to true for kinds 'H', 'd' and 'q' applies here
		// too.
		setFinal(b);
	}

	public void setReturnTypeDocumentation(String s) {
		setDocumentation(s);
	}

	public void setTextValue(String s) {
		setExceptionName(s);
	}

	/** The constructor flag (isStaticFlag). */
	public void setFlag(boolean b) {
		setStaticFlag(b);
	}

	/** The local transaction property (getLevel). */
	public void setFlag(short val) {
		// val is a short, so this resolves to setKind(short), which sets the field that getLevel
		// reads, not the char overload behind getKind.
		setKind(val);
	}

	public void setTypeModifier(String s) {
		setRawName(s);
	}

	public void setFinderQuery(String s) {
		// Shares the returnType field, so a finder query and a return type overwrite each other.
		setReturnType(s);
	}

	public String getFinderQuery() {
		return getReturnType();
	}

	/** The EJB result type mapping (getLevelValue). */
	public short getResultTypeMapping() {
		return getLevelValue();
	}

	public void setResultTypeMapping(short val) {
		setLevelValue(val);
	}

	public void setPreviousConstructor(boolean b) {
		setDeprecated(b);
	}

	public void setLibName(String s) {
		setPackageName(s);
	}

	public void setAliasName(String s) {
		setSourceFile(s);
	}

	public void setExternalLinkage(String s) {
		setComment(s);
	}

	/** The method's thrown exceptions as one comma-separated text. */
	public String getCommaSeparatedText() {
		return getThrowsText();
	}
}
