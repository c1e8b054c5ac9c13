/*
 * A model element for a field holds the field's type (AttributeSynch), an initial value, a list of
 * Variable children and many persistence and relation properties. It tells a ValueDispatcher when
 * the type changes, when the value is set, and when variables are added, removed or moved.
 * Variables go into two lists, children for the element tree and values for the ordered variable
 * list. insertItem, removeItem and moveItem update both, and on success set or clear the
 * variable's owner and then notify. setState and detach refuse some changes for relation ('r') and
 * persistent ('p') kinds, depending on the owning Namespace. Many remaining members forward to one
 * stored value under another name.
 */
package app.model3;

import app.codesync.CodeElementHolder;
import v.events.ValueDispatcher;
import v.cppcodesync.Flags;
import app.util.Logger;
import v.visitor.LinkVisitor;

public abstract class SyncableField extends ModelElement2 {
    /**
     * DEFAULT_STATE 'a' is the initial syncState. The characters are stored only through
     * setSyncState and are not checked there.
     */
    public static final char DEFAULT_STATE = 'a';
    public static final char PERSISTENT_STATE = 'p';
    public static final char EDIT_STATE = 'e';
    private char syncState = DEFAULT_STATE;
    /**
     * enabled and readOnly are plain flags, separate from the Flags bit behind setSyncEnabled.
     */
    private boolean enabled = false;
    private boolean readOnly = false;

    public void setSyncEnabled(boolean flag) {
        // The sync-enabled flag lives in the element's index value, written through Flags, rather
        // than in a field of its own. updateQualifiedName reads it with the same Flags.isSet test.
        setIndex(Flags.update(getIndex(), flag));
    }

    public boolean isSyncEnabled() {
        return Flags.isSet(getIndex());
    }

    public void setSyncState(char syncState) {
        this.syncState = syncState;
    }

    public char getSyncState() {
        return syncState;
    }

    public void setEnabled(boolean flag) {
        this.enabled = flag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setReadOnly(boolean flag) {
        this.readOnly = flag;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /** The volatile bit of the field's modifiers, as the Java model sync reads it. */
    public boolean isPrimaryFlag() {
        return java.lang.reflect.Modifier.isVolatile(getModifiers());
    }

    /** Whether the field's model attribute is opaque. */
    private boolean opaque;

    public boolean isOpaque() {
        return opaque;
    }

    public void setOpaque(boolean flag) {
        opaque = flag;
    }

    /**
     * The secondary flag is the opaque attribute under another name.
     */
    public boolean isSecondaryFlag() {
        return isOpaque();
    }

    /** Whether the association end the field stands for is navigable. */
    private boolean navigable;

    public boolean isNavigable() {
        return navigable;
    }

    public void setNavigable(boolean flag) {
        navigable = flag;
    }

    /**
     * The dispatcher must exist before setListener runs, because it becomes the notifier. A null
     * holder is logged, and the field is left without a type.
     */
    public SyncableField(CodeElementHolder holder) {
        // Field initializers, including factory = null and listeners = null, run after this call
        // returns and before the next line.
        super(holder);
        listeners = new ValueDispatcher(this);
        setListener(listeners);
        if (holder != null) {
            setFieldType(holder.getConstructorElement());
        } else {
            Logger.error("Null factory in CodeField ....");
        }
    }

    @Override
    public boolean allowsOperations() {
        // Because this returns true here, the allowsOperations checks in moveChildTo, moveElement
        // and removeChildRecursive pass unless a subclass overrides it.
        return true;
    }

    @Override
    public boolean isContainer() {
        return false;
    }

    @Override
    public boolean allowsNothing() {
        return false;
    }

    // ---------- children ----------
    private ElementList children = new ElementList();

    /**
     * Only Variable instances can become children; anything else is refused with false.
     */
    protected boolean insertChildAt(int index, ModelElement2 src) {
        boolean insert = false;
        if (src instanceof Variable) {
            Variable item = (Variable) src;
            insert = insertItem(item, index);
        }
        return insert;
    }

    @Override
    public final boolean addElement(ModelElement2 item) {
        // Adding goes through insertChild with index -1, which reaches insertItem unchanged.
        return insertChild(-1, item);
    }

    @Override
    public boolean insertChild(int index, ModelElement2 item) {
        return insertChildAt(index, item);
    }

    @Override
    public int indexOfElement(ModelElement2 item) {
        // indexOfElement reads the tree-side children list, while indexOfItem below asks the
        // values list.
        return children.indexOfItem(item);
    }

    public int indexOfItem(Variable item) {
        return values.indexOf(item);
    }

    public Variable getItemAt(int index) {
        // An index at or above the size gives null; otherwise the array returned by
        // values.toArray() is indexed.
        if (index < values.size()) {
            return values.toArray()[index];
        }
        return null;
    }

    public boolean moveChildTo(ModelElement2 src, int index) {
        boolean change = false;
        if (allowsOperations() && src instanceof Variable) {
            Variable item = (Variable) src;
            // Unlike moveElement, this reports true for any Variable once the move is requested.
            moveItem(item, index);
            change = true;
        }
        return change;
    }

    @Override
    public boolean moveElement(ModelElement2 src, int index) {
        boolean change = false;
        if (allowsOperations() && src instanceof Variable) {
            Variable item = (Variable) src;
            change = moveItem(item, index);
        }
        return change;
    }

    @Override
    public final boolean removeFromList(ModelElement2 src, boolean flag) {
        return removeChildRecursive(src, flag);
    }

    /**
     * Nothing is removed unless allowsOperations() is true. src leaves the children list even when it is
     * not a Variable, but only a Variable is reported as removed.
     */
    protected boolean removeChildRecursive(ModelElement2 src, boolean flag) {
        boolean remove = false;
        if (allowsOperations()) {
            children.removeItem(src);
            if (src instanceof Variable) {
                removeItem((Variable) src);
                // With flag set, the variable is passed to addChild2 after it has left both lists.
                if (flag)
                    addChild2(src);
                remove = true;
            }
        }
        return remove;
    }

    private final boolean insertItem(Variable item, int index) {
        // insertItem adds to the tree list first, then deals with a previous owner, then inserts
        // into values.
        children.insertItem(index, item);
        ModelElement2 p = item.getOwnerElement();
        if (p != null) {
            // A variable already owned by this field stops here with false, before the values list
            // is touched.
            if (p == this)
                return false;
            p.addChild(item);
        }
        // The variable gets this field as owner, and listeners hear of it, only when the values
        // insert succeeds. A failed insert leaves the owner as it was.
        boolean result = values.insert(index, item);
        if (result) {
            item.setOwnerElement(this);
            // dispatcher
            notifyAdded(item);
        }
        return result;
    }

    public final boolean removeItem(Variable item) {
        children.removeItem(item);
        // The index is read before removal, so the listener call carries the position the variable
        // had.
        int index = values.indexOf(item);
        boolean result = values.remove(item);
        if (result) {
            // The owner is cleared only on a successful removal; a variable not in values keeps
            // its owner.
            item.setOwnerElement((ModelElement2) null);
            // dispatcher
            notifyInserted(item, index);
        }
        return result;
    }

    protected final boolean moveItem(Variable item, int index) {
        children.moveItem(item, index);
        // oldIndex is captured before the move, and listeners receive it rather than the new
        // position.
        int oldIndex = values.indexOf(item);
        // The owner is cast to SyncableField, so a variable being moved must be unowned or owned
        // by a field.
        SyncableField p = (SyncableField) item.getOwnerElement();
        if (p != null) {
            // Moving a variable to the index it already holds in this field, e.g. oldIndex 2 and
            // index 2, returns false without touching values.
            if (p == this && oldIndex == index)
                return false;
            if (p != this)
                p.addChild(item);
        }
        boolean result = values.move(item, index);
        if (result) {
            item.setOwnerElement(this);
            // dispatcher
            notifyMoved(item, oldIndex);
        }
        return result;
    }

    @Override
    public ModelElement2[] getChildren() {
        return children.getItems();
    }

    /** The children, as the code model's element walks ask for them. */
    @Override
    public ModelElement2[] getElementArray() {
        return getChildren();
    }

    @Override
    public boolean allowsAttributes() {
        return true;
    }

    // ---------- type attribute ----------

    /**
     * The type of the field.
     */
    private AttributeSynch factory = null;

    public AttributeSynch getFieldType() {
        return factory;
    }

    // ---------- member variables ----------

    private VariableList values = new VariableList();



    public void setFieldType(AttributeSynch type) {
        // A null type is ignored, and one equal (by equals) to the current type changes nothing
        // and notifies nobody. Only a real change reaches notifyChanged, with the old and the new
        // type.
        if (type != null) {
            if (!type.equals(this.factory)) {
                AttributeSynch oldType = this.factory;
                this.factory = type;
                // dispatcher
                notifyChanged(oldType, this.factory);
            }
        }
    }

    /**
     * A new field's value is the empty string, so getInitialValue gives "" until setValue runs.
     */
    private Object value = "";

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        // Listeners are notified on every call, even when the new value equals the old one.
        Object oldValue = this.value;
        this.value = value;
        // notify listeners
        notifyValueChanged(oldValue, value);
    }

    private ValueDispatcher listeners = null;

    public void addListener(LinkVisitor listener) {
        // listeners is assigned in the constructor, so these methods need a constructed field. The
        // same dispatcher was also passed to setListener.
        listeners.addListener(listener);
    }

    public void removeListener(LinkVisitor listener) {
        listeners.removeListener(listener);
    }

    public int listenerCount() {
        return listeners.size();
    }

    public LinkVisitor[] getListeners() {
        return listeners.getListeners();
    }

    // ---------- Initialization ----------

    public abstract void initialize();

    // ---------- dispatcher ----------

    protected void notifyInserted(Variable item, int index) {
        listeners.dispatchVariableReversed(item, index);
    }

    protected void notifyAdded(Variable item) {
        listeners.dispatchVariable(item);
    }

    protected void notifyMoved(Variable item, int index) {
        listeners.dispatchVariableIndexed(item, index);
    }

    protected void notifyChanged(SynchBase oldType, SynchBase newType) {
        listeners.dispatchChanged(oldType, newType);
    }

    protected void notifyValueChanged(Object oldValue, Object newValue) {
        listeners.dispatchValueChanged(oldValue, newValue);
    }

    private String displayText;

    @Override
    public void updateQualifiedName() {
        // With the Flags bit on, the display text lists the variables' types. Name "f" with two
        // variables whose types have IDE names int and String gives "f[int,String]". A variable
        // without a type shows "null", and no variables give "f[]". Otherwise the text is just the
        // name.
        if (Flags.isSet(getIndex())) {
            StringBuffer sb = new StringBuffer(getName() + "[");
            Variable[] pa = getItems();
            int c = pa != null ? pa.length : 0;
            for (int i = 0; i < c; ++i) {
                ParameterSynch pt = pa[i].getType();
                sb.append(pt != null ? pt.getIdeName() : "null");
                if (i + 1 < c)
                    sb.append(",");
            }
            sb.append("]");
            displayText = sb.toString();
        } else {
            displayText = getName();
        }
    }

    @Override
    public void setQualifiedName(String value) {
        // This replaces the text computed by updateQualifiedName until that runs again.
        displayText = value;
    }

    @Override
    public final String getQualifiedName() {
        // This is null until updateQualifiedName or setQualifiedName has run.
        return displayText;
    }

    /**
     * Kind codes for getKind. TYPE_U is the initial kind, and detach and setState give TYPE_R and
     * TYPE_P special handling.
     */
    public static final char TYPE_U = 'u';
    public static final char TYPE_E = 'e';
    public static final char TYPE_S = 's';
    public static final char TYPE_M = 'm';
    public static final char TYPE_T = 't';
    public static final char TYPE_R = 'r';
    public static final char TYPE_P = 'p';
    public static final char TYPE_K = 'k';

    @Override
    public final char getTypeChar() {
        // This is the same 'f' as SyncStateConstants.FIELD_CHAR.
        return 'f';
    }

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        label = value;
    }

    public Variable[] getItems() {
        return values.toArray();
    }

    public int countItems() {
        if (values == null)
            return 0;
        return values.size();
    }

    /**
     * kind starts as TYPE_U, so a new field reports isUpdated as false.
     */
    private char kind = TYPE_U;
    private String declaredType;
    private int length;
    private int scale;
    private String extraText;
    private boolean primaryKey;
    private boolean nullable;

    /**
     * These are the modifier characters that updateMultiplicity writes.
     */
    public static final char SPACE_CHAR = ' ';
    public static final char ONE_CHAR = '1';
    public static final char STAR_CHAR = '*';

    public char getKind() {
        return kind;
    }

    public void setKind(char value) {
        kind = value;
    }

    public void setDeclaredType(String value) {
        declaredType = value;
    }

    public String getDeclaredType() {
        return declaredType;
    }

    public void setLength(int value) {
        length = value;
    }

    public int getLength() {
        return length;
    }

    public void setScale(int value) {
        scale = value;
    }

    public int getScale() {
        return scale;
    }

    public void setExtraText(String value) {
        extraText = value;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setPrimaryKey(boolean value) {
        primaryKey = value;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public void setNullable(boolean value) {
        nullable = value;
    }

    public boolean isNullable() {
        return nullable;
    }

    /**
     * ' ' means unspecified multiplicity, matching SPACE_CHAR.
     */
    private char modifier = ' ';

    public void setModifier(char value) {
        modifier = value;
    }

    public char getModifier() {
        return modifier;
    }

    @Override
    public void detach(boolean flag) {
        // Relation-kind fields are never detached; the call logs and returns.
        if (getKind() == TYPE_R) {
            Logger.debug("delete relation field is not allowed");
            return;
        }
        if (getKind() == TYPE_P) {
            // A persistent-kind field needs an owning Namespace here, and stays attached when that
            // owner's priority is 1. All other cases go to the superclass.
            Namespace b = (Namespace) getOwnerElement();
            if (b.getPriority() == 1) {
                Logger.debug("delete cmp field is not allowed");
                return;
            }
        }
        super.detach(flag);
    }

    @Override
    public void setState(char state) {
        // Moving to the UML-deleted state ('d') logs a trace first but still goes ahead.
        if (state == SyncStateConstants.FOLLOW_UML_DELETED_CHAR) {
            Logger.trace();
        }
        Namespace b = (Namespace) getOwnerElement();
        // The guard applies only while the owning Namespace is in mode 'e' (EDIT_STATE). With no
        // owner, or another mode, every state is passed on.
        if (b != null && b.getMode() == EDIT_STATE) {
            if (getKind() == TYPE_R) {
                // In edit mode, a relation field refuses the code-side updated and created states
                // ('U', 'C') and keeps its current state; other states pass.
                switch (state) {
                case SyncStateConstants.FOLLOW_CODE_UPDATED_CHAR:
                case SyncStateConstants.FOLLOW_CODE_CREATED_CHAR:
                    Logger.debug("change syncstate from code is not allowed");
                    return;
                default:
                    break;
                }
            } else if (getKind() == TYPE_P) {
                // A persistent field whose owner has priority 1 refuses only the code-side deleted
                // state 'D'.
                if (b.getPriority() == 1) {
                    switch (state) {
                    case SyncStateConstants.FOLLOW_CODE_DELETED_CHAR:
                        Logger.debug("change syncstate from code is not allowed");
                        return;
                    default:
                        break;
                    }
                }
            }
        }
        super.setState(state);
    }

    @Override
    public final boolean isUpdated() {
        // Any kind other than TYPE_U counts as updated, e.g. TYPE_E or TYPE_R.
        return getKind() != TYPE_U;
    }

    private boolean generated = false;

    /** Whether a relation field is exposed as a CMR field in the deployment descriptor. */
    private boolean exposeAsCmr;

    public boolean isExposeAsCmr() {
        return exposeAsCmr;
    }

    public void setExposeAsCmr(boolean value) {
        exposeAsCmr = value;
    }

    /**
     * isFlagAd is exposeAsCmr under another name.
     */
    public boolean isFlagAd() {
        return isExposeAsCmr();
    }

    /** Whether deleting the bean deletes the beans this relation field refers to. */
    private boolean cascadeDelete;
    /** The properties of the field's getter and setter in the bean's interfaces. */
    private int getterProperties;
    private int setterProperties;
    /** The database column type of the field. */
    private int columnType;

    public boolean isCascadeDelete() {
        return cascadeDelete;
    }

    public void setCascadeDelete(boolean value) {
        cascadeDelete = value;
    }

    public int getGetterProperties() {
        return getterProperties;
    }

    public void setGetterProperties(int value) {
        getterProperties = value;
    }

    public int getSetterProperties() {
        return setterProperties;
    }

    public void setSetterProperties(int value) {
        setterProperties = value;
    }

    /**
     * getLengthA and setLengthA read and write columnType, while getLengthB and setLengthB go to
     * length.
     */
    public int getLengthA() {
        return columnType;
    }

    public void setLengthA(int value) {
        columnType = value;
    }

    /** The database column length (getLength). */
    public int getLengthB() {
        return getLength();
    }

    public void setLengthB(int value) {
        setLength(value);
    }

    /**
     * The container-managed-persistence pair stores into persistent, and the
     * include-in-primary-key pair into primaryKey, so each alias shares one value with its plain
     * accessor.
     */
    public boolean isContainerManagedPersistence() {
        return isPersistent();
    }

    public void setContainerManagedPersistence(boolean value) {
        setPersistent(value);
    }

    public boolean isIncludeInPrimaryKey() {
        return isPrimaryKey();
    }

    public void setIncludeInPrimaryKey(boolean value) {
        setPrimaryKey(value);
    }

    /** Whether the field is a persistent (cmp) field of its bean. */
    private boolean persistent;

    public boolean isPersistent() {
        return persistent;
    }

    public void setPersistent(boolean value) {
        persistent = value;
    }

    /** Whether the field is shared by the instances of its class (a class-scope field). */
    private boolean shared;

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean value) {
        shared = value;
    }

    /** Sets a new field up once it is named and placed. */
    public void setUp() {
        // setUp only calls the subclass's initialize.
        initialize();
    }

    /** The name the descriptor's cmp-field gives the field. */
    public String getFieldName() {
        return getName();
    }

    public void setGenerated(boolean value) {
        generated = value;
    }

    public boolean isGenerated() {
        return generated;
    }

    private boolean derived = false;

    public void setDerived(boolean value) {
        derived = value;
    }

    public boolean isDerived() {
        return derived;
    }

    private String ownerName;
    private int startIndex;
    private int endIndex;

    public void setOwnerName(String value) {
        ownerName = value;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setStartIndex(int value) {
        startIndex = value;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setEndIndex(int value) {
        endIndex = value;
    }

    public int getEndIndex() {
        return endIndex;
    }

    // ---------- user operations ----------

    public boolean updateLabel(String label) {
        // A blank or null label on either side counts as no label, so "" versus null, or "  "
        // versus null, is no change and returns false.
        String oldLabel = getLabel();
        if (oldLabel != null) {
            if (oldLabel.trim().length() == 0)
                oldLabel = null;
        }
        if (label != null) {
            if (label.trim().length() == 0)
                label = null;
        }
        boolean same = false;
        if (oldLabel == null) {
            same = (label == null);
        } else {
            // The comparison is not trimmed, and a non-blank label is stored as given: old "a" and
            // new "a " differ, so "a " is stored and true returned.
            same = oldLabel.equals(label);
        }
        if (!same) {
            setLabel(label);
            return true;
        }
        return false;
    }

    /**
     * getMemberType and getRelationKind forward to kind and modifier respectively.
     */
    public char getMemberType() {
        return getKind();
    }

    public char getRelationKind() {
        return getModifier();
    }

    /** A primary key field is the one the bean's finders refer to. */
    public boolean isReferenced() {
        return isPrimaryKey();
    }

    public String getDisplayText() {
        return getQualifiedName();
    }

    public void updateDisplayText() {
        updateQualifiedName();
    }

    public AttributeSynch getTypeRef() {
        return getFieldType();
    }

    public void setTypeRef(AttributeSynch type) {
        setFieldType(type);
    }

    public Variable[] getParameters() {
        return getItems();
    }

    public int indexOfParameter(Variable variable) {
        return indexOfItem(variable);
    }

    public boolean insertVariable(int index, Variable variable) {
        return insertChild(index, variable);
    }

    public int getVariableCount() {
        return countItems();
    }

    /** The field's initial value as code writes it. */
    public String getInitialValue() {
        Object value = getValue();
        // A null value gives null; any other value is turned into text with toString.
        return value == null ? null : value.toString();
    }

    public void setInitialValue(String value) {
        setValue(value);
    }

    public Object getInitializer() {
        return getValue();
    }

    public void setInitializer(Object value) {
        setValue(value);
    }

    // The field's type link, under the names the JDT synchronizer uses.
    public AttributeSynch getSynch() {
        return getFieldType();
    }

    public void setSynch(AttributeSynch type) {
        setFieldType(type);
    }

    /** The field's type holder and its doc comment, as the IDE's field sync names them. */
    public void setDataType(AttributeSynch type) {
        setFieldType(type);
    }

    public AttributeSynch getAttribute() {
        return getFieldType();
    }

    public void setAttribute(AttributeSynch type) {
        setFieldType(type);
    }

    public String getDocComment() {
        return getComment();
    }

    public void setDocComment(String value) {
        setComment(value);
    }

    public AttributeSynch getAttributeSync() {
        return getFieldType();
    }

    public void setAttributeSync(AttributeSynch type) {
        setFieldType(type);
    }

    public AttributeSynch getLeaf() {
        return getFieldType();
    }

    public void setLeaf(AttributeSynch type) {
        setFieldType(type);
    }

    /** The "[]" pairs after the field's type, or null when it is no array. */
    private String arraySuffix;

    public String getTypeSuffix() {
        return getArraySuffix();
    }

    public String getArraySuffix() {
        return arraySuffix;
    }

    public void setArraySuffix(String value) {
        arraySuffix = value;
    }

    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        comment = value;
    }

    // Static and final are kept among the modifier bits, as java.lang.reflect.Modifier numbers them.
    public boolean isStatic() {
        // Tests one bit of the int from getModifiers: modifiers 0x9 (PUBLIC | STATIC) give true.
        return (getModifiers() & java.lang.reflect.Modifier.STATIC) != 0;
    }

    public void setStatic(boolean value) {
        setModifierBit(java.lang.reflect.Modifier.STATIC, value);
    }

    public boolean isFinal() {
        return (getModifiers() & java.lang.reflect.Modifier.FINAL) != 0;
    }

    public void setFinal(boolean value) {
        setModifierBit(java.lang.reflect.Modifier.FINAL, value);
    }

    private void setModifierBit(int bit, boolean value) {
        // Sets or clears one bit and leaves the rest. Setting STATIC (0x8) on 0x1 gives 0x9;
        // clearing it on 0x9 gives 0x1.
        setModifiers(value ? getModifiers() | bit : getModifiers() & ~bit);
    }

    /**
     * Keeps the multiplicity as its modifier char: ' ' when unspecified, '1' for at most one and
     * '*' for many. True if it changed.
     */
    public boolean updateMultiplicity(String multiplicity) {
        // The input is trimmed first, so " 0..1 " counts as "0..1"; null counts as empty.
        String m = multiplicity == null ? "" : multiplicity.trim();
        char value;
        if (m.length() == 0 || m.equals("Unspecified")) {
            value = SPACE_CHAR;
        } else if (m.equals("1") || m.equals("0..1") || m.equals("0")) {
            value = ONE_CHAR;
        } else {
            // Any other text, such as "*", "1..*" or "2", is taken as many.
            value = STAR_CHAR;
        }
        // Nothing is written, and false is returned, when the char is already stored, e.g. "0..1"
        // on a field whose modifier is already '1'.
        if (value == getModifier()) {
            return false;
        }
        setModifier(value);
        return true;
    }

    public AttributeSynch getAttributeSynch() {
        return getFieldType();
    }

    public Variable[] getVariables() {
        return getItems();
    }

    public String getTypeDeclaration() {
        return getDeclaredType();
    }

    /** A constant: its const modifier bit is set. */
    public boolean isConstant() {
        return app.flags.DotNetFeatureModifiers.isConst(getFlags());
    }

    /** The holder that creates the field's parts. */
    public CodeElementHolder getSynchOwner() {
        return getOwner();
    }

    /** The class the field belongs to. */
    public ModelElement2 getOwnerSync() {
        return getOwnerElement();
    }

    /** The place of an enumeration constant among its enumeration's constants. */
    private int ordinal;

    public void setOrdinal(int value) {
        ordinal = value;
    }
}
