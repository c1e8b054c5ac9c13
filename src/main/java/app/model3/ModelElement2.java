package app.model3;

import app.model.ModelElement3;
import app.sync.ElementSynch;
import v.events.Notifier;
import app.codesync.CodeElementHolder;
import app.util.Logger;

/**
 * Base of all model elements. It holds name, owner, sync state and an optional child list, and
 * sends changes through its Notifier.
 */
public abstract class ModelElement2 implements SyncStateConstants, ElementSynch {
	private char state = '1';
	private final CodeElementHolder owner;
	private String name = "";
	private ModelElement2 ownerElement = null;
	private Notifier notifier = null;
	protected int flagIndex = 0;
	
	/**
	 * Diagram Item
	 */
	private ModelElement3 diagram;
	private String alias;
	
	private int id = Integer.MIN_VALUE;
	
	protected ModelElement2(CodeElementHolder owner) {
		super();
		this.owner = owner;
	}
	
	/**
	 * Passing the current notifier or null clears that notifier's source. This throws a
	 * NullPointerException while no notifier has been set yet.
	 */
	protected void setListener(Notifier notifyTarget) {
		if (notifyTarget == notifier || notifyTarget == null) {
			notifier.setSource(null);
			return;
		}
		notifier = notifyTarget;
		notifier.setSource(this);
	}
	
	public void setId(int value) {
		id = value;
	}
	
	public int getId() {
		return id;
	}
	
	/**
	 * A null name is logged and ignored. An equal name sends no change event.
	 */
	public void setName(String value) {
		if (value != null) {
			if (!value.equals(name)) {
				String oldName = name;
				name = value;
				fireNameChanged(oldName, name);
			}
		} else {
			Logger.error("Set name to null in Code Element: " + getClass().getName());
		}
	}
	
	public String getName() {
		return name;
	}

	public String getFullName() {
		return getQualifiedName();
	}
	
	/** An element placed for the first time has its owner as its parent (attachToParent), which the IDE's code sync compares a move with. */
	protected void setOwnerElement(ModelElement2 element) {
		ownerElement = element;
		if (parentElement == null) {
			attachToParent();
		}
	}
	
	public ModelElement2 getOwnerElement() {
		return ownerElement;
	}
	
	public int getFlagIndex() {
		return flagIndex;
	}
	
	public void setFlagIndex(int value) {
		if (value != flagIndex) {
			int oldFlagIndex = flagIndex;
			flagIndex = value; 
			fireFlagChanged(oldFlagIndex, value);
		}
	}	
	
	private ModelElement2 parentElement = null;

	public final ModelElement2 getParentElement() {
		return parentElement;
	}

	/** The element that holds this one (its owner). */
	public final ModelElement2 getParent() {
		return getOwnerElement();
	}

	protected final void attachToParent() {
		setParentElement(getOwnerElement());
	}

	protected void setParentElement(ModelElement2 element) {
		parentElement = element;
	}
	
	/**
	 * Uses the parent path when there is one. If the parent cannot be found, the model root is
	 * used. Only when there is no path does the owner element become the parent.
	 */
	protected final void resolveParent() {
		boolean resolved = false;
		String parentPath = getCodeSignature();
		if (parentPath != null && !"".equals(parentPath)) {
			String path2 = ModelUtil.parentPath(parentPath);
			ModelElement2 parent = null;
			if (path2 != null) {
				parent = ModelUtil.findInTree(path2,  (ModelElement2) ModelUtil.findRoot(this));
			} else {
				parent = ModelUtil.findRoot(this);
			}
			if (parent != null) {
				parentElement = parent;
				resolved = true;
			} else {
				parentElement = ModelUtil.findRoot(this);
				resolved = true;
			}
		}
		if (!resolved) {
			attachToParent();
		}
	}
	
	/**
	 * Brings an element of this owner up to date with its placement: the element resolves its
	 * parent again from its code signature, so a moved element's parent differs from its owner.
	 */
	public void updateFrom(ModelElement2 element) {
		element.resolveParent();
	}

	public CodeElementHolder getOwner() {
		return owner;
	}
	
	private ElementList children;

	/**
	 * Children are kept only by elements that allow attributes, and the list is created on the
	 * first add.
	 */
	protected boolean addChild2(ModelElement2 element) {
		if (allowsAttributes()) {
			if (children == null) {
				children = new ElementList();
			}
			return children.addItem(element);
	    }
	    return false;
	}
	
	protected boolean removeChild(ModelElement2 element) {
		if (children != null && allowsAttributes()) {
			return children.removeItem(element);
		}
		return false;
	}
	
	public boolean hasChild(ModelElement2 element) {
		if (children != null && allowsAttributes()) {
			return children.containsItem(element);
		}
		return false;
	}
	
	public boolean removeChildIfPresent(ModelElement2 element) {
		boolean removed = false;
	    if (children != null && children.countItems() > 0 && allowsAttributes()) {
	    	removed = children.removeItem(element);
		}
		return removed;
	}
	
	public boolean clearChildren() {
		if (children != null && allowsAttributes()) {
			children.clearItems();
			return true;
		}
		return false;
	}
	
	public ModelElement2[] getChildren() {
		ModelElement2[] results = null;
		if (children != null && allowsAttributes()) {
			results = null;
			results = children.getItems();
		}
		return results;
	}

	/** The children, as the action controller and the signature nodes ask for them. */
	public ModelElement2[] getChildElements() {
		return getChildren();
	}
	
	public boolean hasChildren() {
		if (children != null && allowsAttributes() && children.countItems() > 0) {
			return true;
		}
		return false;
	}
	
	public abstract String getQualifiedName();
	public abstract void updateQualifiedName();
	public abstract String getCodeSignature();

	/** The code signature the IDE binds the element by: a qualified name, or "m(A, B)" for a method. */
	public String getBinding() {
		return getCodeSignature();
	}
	public abstract void setCodeSignature(String codeSignature);
	public abstract void setQualifiedName(String value);
	public abstract void updateSignature();	
	public abstract String buildSignature();
	public abstract void resetState();

	public void refresh() {
	}

	public abstract ModelElement2[] getElementArray();
	public abstract boolean allowsAttributes();
	public abstract boolean removeFromList(ModelElement2 element, boolean attachedAnyway);
	public abstract boolean allowsOperations();
	public abstract boolean allowsNothing();
	public abstract boolean addElement(ModelElement2 item);	
	public abstract boolean insertChild(int index, ModelElement2 item);
	public abstract boolean isContainer();
	public abstract int indexOfElement(ModelElement2 item);	
	public abstract boolean moveElement(ModelElement2 item, int index);	

	/** Adds the element under this one, as the code generators and the model lookups build the code model. */
	public final  boolean addChild(ModelElement2 element) {
		return addElement(element);
	}
	
	public final void detachFromParent() {
		detach(true);
	}

	/** Takes the element out of its owner for good (a moved package drops its classes). */
	public void delete() {
		detach(false);
	}

	/** The element's key as the JDT synchronizer reads it from the source; a changed key resyncs the element. */
	private String sourceKey;

	public String getSourceKey() {
		return sourceKey;
	}

	public void setSourceKey(String value) {
		sourceKey = value;
	}

	/** A created element was found in the code: it is live again (written out, as isActive tells). */
	public void markSynced() {
		setActive(true);
	}

	/** The element was written to the source: it is synced again. */
	public void markUpdated() {
		setState(SYNCH_CHAR);
	}

	public void finishUpdate() {
		markUpdated();
	}

	/** The pending sync action: the state ('c' create, 'u' update, 'd' delete, ...). */
	public char getAction() {
		return getState();
	}

	/** The name of the element's sync state, for logs. */
	public String getStateCode() {
		return ModelUtil.syncStateName(getState());
	}

	/** Redraws the element's display once the sync has written it (updateDisplay). */
	public void refreshView() {
		updateDisplay();
	}

	/** Settles the changes a sync wrote for the element and tells its listeners (commit). */
	public void acceptChanges() {
		commit();
	}

	/** The signature the element was last bound in the code by: a field's name, a method's "m(A, B)". */
	public String getStoredName() {
		return getCodeSignature();
	}

	/** The name of the element's sync state, as the NetBeans factories log it. */
	public String getPropertyState() {
		return getStateCode();
	}

	/** The element whose list holds this one: its owner. */
	public ModelElement2 getParentList() {
		return getOwnerElement();
	}

	/** Adds a method to this element. */
	public boolean addMethod(CodeMethod method) {
		return addElement(method);
	}

	/** Tells the listeners that the element's state was settled. */
	public void commit() {
		fireStateChanged();
	}
	
	/**
	 * With true, the owner releases the element but keeps it as a child. With false, it is only
	 * removed. In both cases the owner reference is cleared and a state event is sent.
	 */
	public void detach(boolean removeSyncElements) {
		ModelElement2 owner = getOwnerElement();
		if (owner != null) {
			if (removeSyncElements) {
				owner.removeFromList(this, true);
			} else {
				owner.removeFromList(this, removeSyncElements);
			}
		}
		setOwnerElement((ModelElement2) null);
		fireStateChanged();
}

	protected void fireFlagChanged(int oldFlagIndex, int newFlagIndex) {
		notifier.notifyIntPair(oldFlagIndex, newFlagIndex);
	}
	
	protected void fireNameChanged(String oldName, String newName) {
		notifier.notifyStringPair(oldName, newName);
	}

	protected void fireStateChanged() {
		notifier.notifyDone();
	}

	/**
	 * The transition checks and warnings run only when debug logging is on. Without it, any new
	 * state is accepted without a check.
	 */
	public void setState(char changedState) {
		if (changedState != state) {
			if (Logger.isDebugEnabled()) {
				checkStateTransition(changedState);
				// Syncing CreateState to UpdateState
				if (state == 'c' && changedState == 'u') {
					Logger.warn("Something wrong in change the CodElement Model syncstate (create->update)");
				}	
			}
			state = changedState;
		}
	}
	
	// Logs state transitions that are not expected.
	private final void checkStateTransition(char changedState) {
		// States '1' and '2', on either side, are always allowed, and so is leaving 'o'. From 'o',
		// only moves to the upper-case states are reported.
		if (state != '1' && state != '2' && changedState != '1' && changedState != '2' && state != 'o') {
			Logger.warn("Problem state transition from " + ModelUtil.syncStateName(state) + " to " + ModelUtil.syncStateName(changedState) + "--" + getName() + ": " + this.getClass().getName());
			Logger.dumpStack();
		} else if (state == 'o' && (changedState == 'C' || changedState == 'D' || changedState == 'M' || changedState == 'U')) {
			Logger.warn("Problem state transition from " + ModelUtil.syncStateName(state) + " to " + ModelUtil.syncStateName(changedState) + "--" + getName() + ": " + this.getClass().getName());
			Logger.dumpStack();
		}
	}
	
	public final char getState() {
		return state;
	}

	public TripleBucket createSnapshot(char charUpdateContext) {
		TripleBucket snapshot = new TripleBucket();
		addToSnapshot(snapshot, charUpdateContext);
		return snapshot;
	}
	
	/**
	 * Elements with children go to the tertiary bucket, created ones to the
	 * secondary and updated ones to the primary; updated elements and those in
	 * state '2' continue with their children.
	 */		
	private void addToSnapshot(TripleBucket snapshotCache, char charUpdateContext)  {
		int i;

		if (hasChildren()) {
			snapshotCache.addTertiary(this);
		}
		
		char elementState = getState();
		
		// The 'M' context matches upper-case states and 'm' matches lower-case ones. Any other
		// context adds the element to the tertiary bucket only.
		if (charUpdateContext == 'M') {
			if (elementState == 'C') { 
				snapshotCache.addSecondary(this);
				
			} else { 
				boolean continueCache = (elementState == 'U');
				if (continueCache) {
					snapshotCache.addPrimary(this);
				} else {
					// State '2' goes into no bucket but still walks its children, so updated
					// descendants are collected.
					continueCache = (elementState == '2');
				}
				if (continueCache) {
					ModelElement2[] elements = getElementArray();
					int length = (elements != null ? elements.length : 0);
					for (i=0; i < length; i++) {
						elements[i].addToSnapshot(snapshotCache, charUpdateContext);
					}
				}
			}
		} else if (charUpdateContext == 'm') {
			if (elementState == 'c') {
				snapshotCache.addSecondary(this);
			} else {
				boolean continueCache = (elementState == 'u');
				if (continueCache) {
					snapshotCache.addPrimary(this);
				} else {
					continueCache = (elementState == '2');
				}
				if (continueCache) {
					ModelElement2[] elements = getElementArray();
					int length = (elements != null ? elements.length : 0);
					for (i=0; i < length; i++) {
						elements[i].addToSnapshot(snapshotCache, charUpdateContext);
					}
				}
			} 
		} 
	}
	
	public void setDiagram(ModelElement3 value) {
		diagram = value;
	}
	
	public ModelElement3 getDiagram() {
		return diagram;
	}

	public String getAlias() {
		return alias;
	}
	
	public void setAlias(String value) {
		alias = value;
	}	
	
	/**
	 * Stereotype
	 */
	private String stereotype = null;
	
	public String getStereotype() {
		return stereotype;
	}

	public void setStereotype(String value) {
		stereotype = value;
	}
		
	public abstract char getTypeChar();

	public boolean isRoot() {
		return false;
	}
	
	public void setParentRef(ModelElement2 value) {
		parentElement = value;
	}	

	private int index;
	
	public int getIndex() {
		return index;
	}
	
	public void setIndex(int value) {
		index = value;
	}

	// The model element this code element stands for is kept as its diagram item; callers reach
	// it under the names below.
	public ModelElement3 getModelElement() {
		return getDiagram();
	}

	public ModelElement3 getElement() {
		return getDiagram();
	}

	public ModelElement3 note() {
		return getDiagram();
	}

	public void setModelElement(ModelElement3 value) {
		setDiagram(value);
	}

	public void setElement(ModelElement3 value) {
		setDiagram(value);
	}

	public void attachElement(ModelElement3 value) {
		setDiagram(value);
	}

	public char getSyncState() {
		return getState();
	}

	public void setSyncState(char value) {
		setState(value);
	}

	/** The model ticket this element was last synchronized with. */
	private int ticket = Integer.MIN_VALUE;

	public int getTicket() {
		return ticket;
	}

	public void setTicket(int value) {
		ticket = value;
	}

	public int getUpdateTicket() {
		return ticket;
	}

	/** Whether the element is still written out; a removed model element deactivates it. */
	private boolean active = true;

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean value) {
		active = value;
	}

	/** Whether the code model editor shows the element; hide and show switch it. */
	private boolean shown = true;

	public void show() {
		shown = true;
	}

	public void hide() {
		shown = false;
	}

	public boolean isShown() {
		return shown;
	}

	/** The state on the code side: a code-following state ('M', 'U', 'C', 'D'), else the synced state. */
	public char getCodeState() {
		char s = getState();
		return Character.isUpperCase(s) || Character.isDigit(s) ? s : SYNCH_CHAR;
	}

	/** The state on the UML side: a UML-following state ('m', 'u', 'c', 'd', 'o'), else the synced state. */
	public char getUmlState() {
		char s = getState();
		return Character.isLowerCase(s) || Character.isDigit(s) ? s : SYNCH_CHAR;
	}

	/** The signature the UML side builds from the element's current contents. */
	public String getUmlSignature() {
		return buildSignature();
	}

	public String getUml() {
		return getUmlSignature();
	}

	/** The UML signature a saved code model held for the element. */
	private String savedUmlSignature;

	public void setUmlSignature(String signature) {
		savedUmlSignature = signature;
	}

	// Adds a child under the name the code model persistence uses.
	public boolean linkElement(ModelElement2 child) {
		return addElement(child);
	}

	public int indexOfChild(ModelElement2 child) {
		return indexOfElement(child);
	}

	/**
	 * The display text follows the element (updateDisplay), as the IDE's sync asks for it once it
	 * has converted the element, under its owner: its qualified name is built then, which the sync
	 * into the UML model reads.
	 */
	public void updateDisplayText() {
		updateQualifiedName();
		updateDisplay();
	}

	/**
	 * The IDE's class and field sync call it between updateSignature and marking an element gone
	 * ('D'), where its conversions update the display text: the display follows the element.
	 */
	public void mode() {
		updateDisplay();
	}

	/** Tells the element's listener that it changed, so its display is redrawn. */
	public void updateDisplay() {
		if (notifier != null) {
			fireStateChanged();
		}
	}

	/** Children not yet marked take this element's state, as they follow it. */
	public void syncChildren() {
		ModelElement2[] elements = getChildren();
		for (int i = 0; elements != null && i < elements.length; i++) {
			char s = elements[i].getState();
			if (s == SYNCH_EMPTY_CHAR || s == SYNCH_CHAR) {
				elements[i].setState(getState());
			}
		}
	}

	/** Releases the element from its owner, so it is no longer written. */
	public void markForRemoval() {
		detachFromParent();
	}

	/** Rebuilds the code signature from the element's current contents. */
	public void regenerate() {
		updateSignature();
	}

	/** Marks the element as in step with its model element. */
	public void clearDirty() {
		setState(SYNCH_CHAR);
	}

	/** The holder that creates the code elements put under this one (getOwner). */
	public CodeElementHolder getHolder() {
		return getOwner();
	}

	/** The holder that creates this element's kind of code elements. */
	public CodeElementHolder getFactory() {
		return getOwner();
	}

	public String getUmlName() {
		return getName();
	}

	public String getCodeName() {
		return getCodeSignature();
	}

	public String getCode() {
		return getCodeSignature();
	}

	public String getElementName() {
		return getName();
	}

	public abstract boolean isUpdated();

	/** The modifier bits (those of java.lang.reflect.Modifier) that setScope, setStatic and the like keep in the index. */
	public int getModifiers() {
		return getIndex();
	}

	/** Kept in the flag index too, which the model sync reads a code element's modifiers from (getFlagIndex). */
	public void setModifiers(int value) {
		setIndex(value);
		setFlagIndex(value);
	}

	public ModelElement2 getContainer() {
		return getOwnerElement();
	}

	public char getSyncKind() {
		return getState();
	}

	/** The modifier bits in hex, as the trace lines print them. */
	public String attributes() {
		return Integer.toHexString(getIndex());
	}

	/** The model element this code element was last synchronized from. */
	private ModelElement3 sourceElement;

	public ModelElement3 getSourceElement() {
		return sourceElement;
	}

	public void setSourceElement(ModelElement3 value) {
		sourceElement = value;
	}

	public void setFullName(String value) {
		setQualifiedName(value);
	}

	// The code signature, as code synchronisation reads and writes it.
	public String getSignature() {
		return getCodeSignature();
	}

	public void setSignature(String signature) {
		setCodeSignature(signature);
	}

	public String getDefaultSignature() {
		return buildSignature();
	}

	/** Drops the links to the model, as a reset element has none. */
	public void clearAssociations() {
		setDiagram(null);
		setSourceElement(null);
	}

	public void updateName() {
		updateQualifiedName();
	}

	/** Takes its place under its owner and tells the listeners, once a new element is set up. */
	public void attachToModel() {
		attachToParent();
	}

	public void fireChanged() {
		fireStateChanged();
	}

	/** Whether the element takes members: it is not marked deleted. */
	public boolean isReady() {
		return state != FOLLOW_CODE_DELETED_CHAR && state != FOLLOW_UML_DELETED_CHAR;
	}

	/** Rebuilds the element's signature and qualified name once it is filled. */
	public void update() {
		updateSignature();
		updateQualifiedName();
	}

	/** Commits an element once it is filled: its qualified name follows its name and signature, as update's does. */
	public void commitChanges() {
		updateQualifiedName();
		commit();
	}

	public void commitChange() {
		commit();
	}

	public void markDirty() {
		commit();
	}

	// The modifier word (getIndex) under the names the .NET synchronizer reads and writes it: the
	// visibility and Java modifier bits and, above them, the .NET modifier bits, in one word.
	public int getFlags() {
		return getIndex();
	}

	public void setFlags(int value) {
		setIndex(value);
	}

	public int getExtFlags() {
		return getIndex();
	}

	public void setExtFlags(int value) {
		setIndex(value);
	}

	/** The declarative attribute text that code gives the element ([Serializable], ...). */
	private String descriptionText;

	public String getDescriptionText() {
		return descriptionText;
	}

	public void setDescriptionText(String value) {
		descriptionText = value;
	}

	/** The model ticket the element was last synchronized with (getTicket). */
	public int getSyncLevel() {
		return getTicket();
	}

	/** Forgets the ticket, so that the next synchronization compares the element again. */
	public void clearSyncData() {
		setTicket(Integer.MIN_VALUE);
	}

	public ModelElement2[] getOwnedElements() {
		return getChildren();
	}

	public String getDisplayName() {
		return getName();
	}
}
