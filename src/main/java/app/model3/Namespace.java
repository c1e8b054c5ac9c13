/*
 * Holds a namespace element's members in one list per kind (methods, nested namespaces, fields,
 * type parameters) beside one ordered element list, plus two reference lists, attributes and
 * operations, onto which the generalization, realization, import and extends names all map.
 * addElement and insertChild go through addElementAt, which records the item in the element list
 * and then hands it to the list for its kind; removeFromList does the reverse, and detach in
 * ModelElement2 reaches it through the owner. A change to a kind list sets or clears the member's
 * owner element and is reported to the EventDispatcher built in the constructor, whose
 * ConnectorVisitor listeners setListener and removeListener manage. The remaining fields are
 * per-element state such as the qualified name, comment, scope, kind and mode, read by descriptor
 * and IDE accessors.
 */
package app.model3;

import app.codesync.CodeElementHolder;
import app.model.ModelRepository2;
import v.events.EventDispatcher;
import v.visitor.ConnectorVisitor;

public abstract class Namespace extends ModelContainer implements MemberHolder {

	/**
	 * Methods of the namespace; addProperty and removeProperty keep it in step and set or clear
	 * each method's owner.
	 */
	private MethodList properties = new MethodList();

	/**
	 * Nested namespaces; getNestedClasses, getClasses, getChildNamespaces and getBlocks all read
	 * this list.
	 */
	private NamespaceList namespaces = new NamespaceList();
	/**
	 * Fields; the entity-bean primary key is found by scanning it (getPrimKeyField).
	 */
	private FieldCollection links = new FieldCollection();
	/**
	 * Type parameters, the one kind placed at a chosen position and movable through moveChildTo.
	 */
	private TypeParameterList ports = new TypeParameterList();
	
	/**
	 * References kept as attributes: realizations, implements and static imports all read and
	 * write this same list, so an entry added under one name shows under the others.
	 */
	private ElementCollection attributes = new ElementCollection();
	/**
	 * References kept as operations: generalizations, extends, imports and the NamespaceSynch
	 * names share this list in the same way.
	 */
	private AcCollection operations = new AcCollection();

	/**
	 * Also read and written as getOwner2 and setOwner(CodeMethod).
	 */
	private CodeMethod primaryProperty = null;

	public void setPrimaryProperty(CodeMethod property) {
		primaryProperty = property;
	}

	public CodeMethod getPrimaryProperty() {
		return primaryProperty;
	}
	
	public int indexOfAttribute(DataTypeSynch attribute) {
		return attributes.indexOfElement(attribute);
	}
	
	public int indexOfOperation(NamespaceSynch operation) {
		return operations.indexOfAc(operation);
	}

	/**
	 * Takes the array form of the list and indexes it; an index at or past the size gives null,
	 * and the other positional getters below follow the same pattern.
	 */
	public DataTypeSynch getAttribute(int index) {
		if (index < attributes.sizeElements()) {
			return attributes.toArrayElements()[index];
		}
		return null;
	}
	
	public NamespaceSynch getOperation(int index) {
		if (index < operations.sizeAc()) {
			return operations.toArrayAc()[index];
		}
		return null;
	}

	public int indexOfLink(SyncableField link) {
		return links.indexOfField(link);
	}

	public SyncableField getLink(int index) {
		if (index < links.sizeField()) {
			return links.toArrayField()[index];
		}
		return null;
	}	
	
	@Override
	public int indexOfNamespace(Namespace namespace) {
		return namespaces.indexOf(namespace);
	}

	@Override
	public Namespace getNamespace(int index) {
		if (index < namespaces.size()) {
			return namespaces.toArray()[index];
		}
		return null;
	}	
	
	public int indexOfProperty(CodeMethod property) {
		return properties.indexOfMethod(property);
	}
	
	public CodeMethod getProperty(int index) {
		if (index < properties.size()) {
			return properties.toArray()[index];
		}
		return null;
	}

	/**
	 * Position among the type parameters only; indexOfElement counts in the element list, which
	 * also holds methods, fields and nested namespaces, so the two numbers can differ.
	 */
	public int indexOf(TypeParameter2 port) {
		return ports.indexOf(port);
	}
	
	public TypeParameter2 getAt(int index) {
		if (index < ports.size()) {
			return ports.toArray()[index];
		}
		return null;
	}
	
	@Override
	public boolean isContainer() {
		return true;
	}
	
	/**
	 * Starts empty; besides setComment, setQualifiedName and afterMove write the qualified name
	 * here.
	 */
	private String comment = "";
	
	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getComment() {
		return comment;
	}

	/**
	 * Overrides the active flag of ModelElement2 with its own field, so a namespace starts
	 * inactive while other elements start active, and markSynced sets this one.
	 */
	private boolean active = false;

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	private ElementRegistry elementsByName = new ElementRegistry();

	public DataTypeSynch[] getAttributeArray() {
		return attributes.toArrayElements();
	}

	private String relativePath;
	/**
	 * Set through setCompilationUnit, setTypeUnit or the compilation-unit overload of setComment.
	 */
	private org.eclipse.jdt.core.ICompilationUnit compilationUnit;

	/** The project-relative path of the file that declares the type. */
	public String getRelativePath() {
		return relativePath;
	}

	public void setTypePath(String path) {
		this.relativePath = path;
	}

	/** The JDT compilation unit that declares the type. */
	public org.eclipse.jdt.core.ICompilationUnit getCompilationUnit() {
		return compilationUnit;
	}

	public void setCompilationUnit(org.eclipse.jdt.core.ICompilationUnit unit) {
		this.compilationUnit = unit;
	}

	public void setTypeUnit(org.eclipse.jdt.core.ICompilationUnit unit) {
		setCompilationUnit(unit);
	}

	/** The unit that declares the type, under the name the Eclipse sync sets it by. */
	public void setComment(org.eclipse.jdt.core.ICompilationUnit unit) {
		// Overload resolution picks this for a compilation-unit argument and the String setComment
		// for text; this one leaves the comment text as it is.
		setTypeUnit(unit);
	}

	/** A moved class records its new full name, which the class mover compares with (needsMove). */
	public void afterMove() {
		// getFullName yields a String, so this resolves to the text overload and copies the
		// current qualified name; it has to run after that name was rebuilt or set, or the comment
		// keeps the old one.
		setComment(getFullName());
	}

	/** The interfaces the class realizes (its realizations are kept as its attributes). */
	public DataTypeSynch[] getImports() {
		return getAttributeArray();
	}

	/**
	 * The IDE's class sync: a class's extends references are its operations list (NamespaceSynch),
	 * its implements references its attributes (getImports, the realizations); its doc comment is
	 * its alias, as the IDE syncs read it (MethodSyncer, ModelSyncer.isChanged, UmlSourceUpdater).
	 */
	public void addExtends(NamespaceSynch type) {
		addOperation(type);
	}

	public void addImplements(DataTypeSynch type) {
		addAttribute(type);
	}

	public void addImport(NamespaceSynch type) {
		addOperation(type);
	}

	public boolean removeImport(NamespaceSynch type) {
		return removeOperation(type);
	}

	public DataTypeSynch[] getStaticImports() {
		return getAttributeArray();
	}

	public void addStaticImport(DataTypeSynch type) {
		addAttribute(type);
	}

	public boolean removeStaticImport(DataTypeSynch type) {
		return removeAttribute(type);
	}

	public String getDocComment() {
		return getAlias();
	}

	public void setDocComment(String value) {
		setAlias(value);
	}

	public NamespaceSynch[] getOperationArray() {
		return operations.toArrayAc();
	}	
	
	public boolean hasAttributes() {
		if (attributes != null && attributes.sizeElements() > 0) {
			return true;
		}
		return false;
	}

	public boolean hasOperations() {
		if (operations != null && operations.sizeAc() > 0) {
			return true;
		}
		return false;
	}
	
	public void addAttribute(DataTypeSynch attribute) {
		// Listeners hear of the attribute only when the list reports that it took it.
		if (attributes.addElement(attribute)) {
			dispatchAdded(attribute);
		}
	}

	public void addOperation(NamespaceSynch operation) {
		if (operations.addAc(operation)) {
			dispatchAdded(operation);
		}
	}

	/**
	 * Makes the attribute list hold the given references, dispatching each add and remove; a null
	 * array leaves the list untouched.
	 */
	protected void setAttributes(DataTypeSynch[] attributeArray) {
		// An empty array removes every current attribute one at a time, so each removal is
		// dispatched.
		if (attributeArray != null && attributeArray.length == 0) {
			DataTypeSynch[] current = attributes.toArrayElements();
			for (int i = 0; i < current.length; i++) {
				removeAttribute(current[i]);
			}	
		} else if (attributeArray != null && attributeArray.length > 0) {
			if (attributes.sizeElements() == 0) {
				for (int i=0; i < attributeArray.length; i++) {
					addAttribute(attributeArray[i]);
				}				
			} else {
				// Compared with equals in two passes: for current [A, B] and given [B, C], the
				// first pass appends C giving [A, B, C], the second removes A leaving [B, C]; new
				// entries go to the end, not to their place in the given array.
				int length = attributeArray.length, i, ii;
				boolean found;
				DataTypeSynch[] current = attributes.toArrayElements();
				DataTypeSynch attribute;
				for (i=0; i < length; i++) {
					attribute = attributeArray[i];
					found = false;
					for (ii=0; ii < current.length; ii++) {
						if (attribute.equals(current[ii])) {
							found = true;
							break;
						}
					}
					if (!found) {
						addAttribute(attribute);
					}
				}
				// Re-read after the adds so the entries just added are in the array checked
				// against attributeArray and are kept.
				current = attributes.toArrayElements();
				for (i=0; i < current.length; i++) {
					attribute = current[i];
					found = false;
					for (ii=0; ii < attributeArray.length; ii++) {
						if (attribute.equals(attributeArray[ii])) {
							found = true; 
							break;
						}
					}
					if (!found) {
						removeAttribute(attribute);
					}
				}
			}
		}
	}
	
	public boolean removeAttribute(DataTypeSynch attribute) {
		if (attributes.removeElement(attribute)) {
			dispatchRemoved(attribute);
			return true;
		}
		return false;
	}
	
	public boolean removeOperation(NamespaceSynch operation) {
		if (operations.removeAc(operation)) {
			dispatchRemoved(operation);
			return true;
		}
		return false;
	}	
	
	private EventDispatcher listeners = null;
	
	protected Namespace(CodeElementHolder holder) {
		super(holder);
		// listeners is assigned before setListener, so the dispatcher passed on is the one this
		// namespace dispatches through.
		listeners = new EventDispatcher(this);
		setListener(listeners);
	}
	
	@Override
	public boolean allowsAttributes() {
		return true;
	}
	
	@Override
	public boolean allowsOperations() {
		return true;
	}
	
	@Override
	public boolean allowsNothing() {
		return false;
	}
	
	public CodeMethod[] getPropertyArray() {
		return properties.toArray();
	}

	public TypeParameter2[] getTypeParameters() {
		return ports.toArray();
	}
	
	@Override
	public Namespace[] getNamespaceArray() {
		return namespaces.toArray();
	}

	public SyncableField[] getLinkArray() {
		return links.toArrayField();
	}
	
	public int countLinks() {
		if (links == null) {
			return 0;
		}
		return links.sizeField();
	}
	
	@Override
	public int countNamespaces() {
		if (namespaces == null) {
			return 0;
		}
		return namespaces.size();
	}

	public int countProperties() {
		if (properties == null) {
			return 0;
		}
		return properties.size();
	}

	/**
	 * Counts the type parameters only, not the children or the element list.
	 */
	public int countChildren() {
		if (ports == null) {
			return 0;
		}
		return ports.size();
	}	
	
	/*
	 * Field
	 */
	protected final boolean addLink(SyncableField link) {
		// A field already owned here is refused with false; one owned elsewhere is first passed to
		// that owner's addChild, which goes through its addElement.
		ModelElement2 current = link.getOwnerElement();
		if (current != null) { 
			if (current == this) {
				return false;
			} else {
				current.addChild(link);
			}
		}
		boolean added = links.addField(link);
		// The owner is set and the listeners told only when the field list took the field.
		if (added) {
			link.setOwnerElement(this);
			dispatchRemoved(link);
		}
		return added;
	}

	protected boolean removeLink(SyncableField link) {
		boolean removed = links.removeField(link);
		if (removed) {
			link.setOwnerElement((ModelElement2) null);
			dispatchAdded(link);
		}
		return removed;
	}

	protected final boolean addPort(TypeParameter2 port, int index) {
		// Reached from addElementAt, the port is already in the element list and insertItem
		// ignores the duplicate; a direct call records it here, at index or appended for a
		// negative index.
		elements.insertItem(index, port);
		ModelElement2 current = port.getOwnerElement();
		if (current != null) { 
			if (current == this) {
				return false;
			} else {
				current.addChild(port);
			}
		}
		boolean added = ports.insert(index, port);
		if (added) {
			port.setOwnerElement(this);
			dispatchAdded(port);
		}
		return added;
	}

	protected final boolean removePort(TypeParameter2 port) {
		elements.removeItem(port);
		// Read before the removal so listeners get the position the port had.
		int index = ports.indexOf(port);
		boolean removed = ports.remove(port);
		if (removed) {
			port.setOwnerElement((ModelElement2) null);
			dispatchAdded(port, index);
		}
		return removed;
	}	

	protected final boolean movePort(TypeParameter2 port, int index) {
		elements.moveItem(port, index);
		int oldIndex = ports.indexOf(port);
		Namespace current = (Namespace) port.getOwnerElement();
		// Returns false when the port is already here at that index; the element list move above
		// has run by then.
		if (current == this && oldIndex == index) {
			return false;
		}
		if (current != this) {
			current.addChild(port);
		}
		boolean moved = ports.move(port, index);
		if (moved) {
			port.setOwnerElement(this);
			dispatchRemoved(port, oldIndex);
		}
		return moved;
	}	
	
	
	/**
	 * Public, unlike the other kind adders, and it does not touch the element list; addElement is
	 * the path that also records the namespace there.
	 */
	public boolean addNamespace(Namespace namespace) {
		ModelElement2 current = namespace.getOwnerElement();
		if (current != null) { 
			if (current == this) {
				return false;
			} else {
				current.addChild(namespace);
			}
		}
		boolean added = namespaces.add(namespace);
		if (added) {
			namespace.setOwnerElement(this);
			dispatchRemoved(namespace);
		}
		return added;
	}

	protected boolean removeNamespace(Namespace namespace) {
		boolean removed = namespaces.remove(namespace);
		if (removed) {
			namespace.setOwnerElement((ModelElement2) null);
			dispatchAdded(namespace);
		}
		return removed;
	}

	protected boolean addProperty(CodeMethod property) {
		ModelElement2 current = property.getOwnerElement();
		if (current != null) { 
			if (current == this) {
				return false;
			} else {
				current.addChild(property);
			}
		}
		boolean added = properties.addMethod(property);
		if (added) {
			property.setOwnerElement(this);
			dispatchRemoved(property);
		}
		return added;
	}

	protected boolean removeProperty(CodeMethod property) {
		boolean removed = properties.removeMethod(property);
		if (removed) {
			property.setOwnerElement((ModelElement2) null);
			dispatchAdded(property);
		}
		return removed;
	}
	
	/*
	 * Listener/Observer
	 */
	
	public void setListener(ConnectorVisitor listener) {
		// Adds to the dispatcher; listeners registered earlier stay.
		listeners.addListener(listener);
	}
	
	public void removeListener(ConnectorVisitor listener) {
		listeners.removeListener(listener);
	}
	
	public int countListeners() {
		return listeners.size();
	}
	
	public ConnectorVisitor[] getListenerArray() {
		return listeners.getListeners();
	}

	/*
	 * ElementList
	 */
	
	@Override
	public ModelElement2[] getElementArray() {
		return elements.getItems();
	}
	
	public abstract void prepare();
	
	private boolean dirty = false;
	
	public boolean isEmpty() {
		// Reports the flag that only setLocked writes; it does not look at the member lists.
		return dirty ;
	}
	
	public void setLocked(boolean locked) {
		dirty = locked;
	}
	
	@Override
	public final boolean addElement(ModelElement2 item) {
		// Index -1 makes insertItem append in the element list.
		return insertChild(-1, item);
	}	
	
	private ElementList elements = new ElementList();
	
	private String qualifiedName;
	
	@Override
	public boolean insertChild(int index, ModelElement2 item) {
		return addElementAt(index, item);
	}
	
	protected boolean addElementAt(int index, ModelElement2 item) {
		// Records the item in the element list, then hands it to the first kind it matches, so
		// testing CodeMethod before Namespace decides a type that is both. The result says only
		// that the item is of one of these four kinds, not that the kind's list took it; an item
		// of any other kind stays in the element list and gives false.
		elements.insertItem(index, item);
		if (item instanceof CodeMethod) {
	    	 addProperty((CodeMethod) item);
	    	 return true;
		} else if (item instanceof Namespace) {
			 addNamespace((Namespace) item);
			 return true;
		} else if (item instanceof SyncableField) {
			 addLink((SyncableField) item);
			 return true;
		} else if (item instanceof TypeParameter2) {
			 addPort((TypeParameter2) item, index);
			 return true;
		}
		return false;
	}
	
	@Override
	public int indexOfElement(ModelElement2 item) {
		return elements.indexOfItem(item);
	}	

	@Override
	public boolean moveElement(ModelElement2 item, int index) {
		// Reorders only the element list; the kind lists keep their order, and moveChildTo is the
		// route that also moves a type parameter.
		return elements.moveItem(item, index);
	}	

	public boolean moveChildTo(ModelElement2 item, int index) {
		// Only type parameters move here, and true is returned whatever movePort reports.
		if (allowsAttributes()) {
			if (item instanceof TypeParameter2) {
				movePort((TypeParameter2) item, index);
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean removeFromList(ModelElement2 item, boolean attachedAnyway) {
		// Takes the item out of the element list and out of its kind's list, which clears its
		// owner when that list held it. With attachedAnyway set and a known kind, the item goes
		// into the child list of ModelElement2 (addChild2, allowed since allowsAttributes is
		// true); detach(true) takes this path.
		boolean removed = false;
		elements.removeItem(item);
		if (item instanceof CodeMethod) {
	    	 removeProperty((CodeMethod) item);
	    	 removed = true;
	     } else if (item instanceof Namespace) {
			 removeNamespace((Namespace) item);
			 removed = true;
	     } else if (item instanceof SyncableField) {
			 removeLink((SyncableField) item);
			 removed = true;
	     } else if (item instanceof TypeParameter2) {
			 removePort((TypeParameter2) item);
			 removed = true;
	     }
		if (attachedAnyway && removed) {
			addChild2(item);
		}
		return removed;
	}	
		
	/**
	 * One dispatcher call per member kind; the indexed type-parameter forms carry the list
	 * position.
	 */
	protected void dispatchAdded(TypeParameter2 child, int index) {
		listeners.dispatchTypeParameterIndexed(child, index);
	}

	protected void dispatchAdded(TypeParameter2 child) {
		listeners.dispatchTypeParameter(child);
	}

	protected void dispatchRemoved(TypeParameter2 child, int index) {
		listeners.dispatchTypeParameterReversed(child, index);
	}

	protected void dispatchAdded(SyncableField child) {
		listeners.dispatchField(child);
	}

	protected void dispatchRemoved(SyncableField link) {
		listeners.dispatchFieldReversed(link);
	}

	protected void dispatchAdded(Namespace namespace) {
		listeners.dispatchNamespace(namespace);
	}

	protected void dispatchRemoved(Namespace namespace) {
		listeners.dispatchNamespaceReversed(namespace);
	}

	protected void dispatchAdded(DataTypeSynch attribute) {
		listeners.dispatchDataType(attribute);
	}

	protected void dispatchRemoved(DataTypeSynch attribute) {
		listeners.dispatchDataTypeReversed(attribute);
	}

	protected void dispatchAdded(CodeMethod property) {
		listeners.dispatchCodeMethod(property);
	}

	protected void dispatchRemoved(CodeMethod property) {
		listeners.dispatchCodeMethodReversed(property);
	}

	protected void dispatchAdded(NamespaceSynch operation) {
		listeners.dispatchNamespaceSynch(operation);
	}

	protected void dispatchRemoved(NamespaceSynch operation) {
		listeners.dispatchNamespaceSynchReversed(operation);
	}	
	
	@Override
	public void updateQualifiedName() {
		// Walks up the owner chain prepending names: for Inner owned by Outer (a Namespace that is
		// not a Namespace2) owned by p (a Namespace2) owned by a DefaultRoot, the buffer goes
		// Inner, $Inner, Outer$Inner, .Outer$Inner, p.Outer$Inner, then stops at the root, whose
		// name is left out.
		StringBuffer buffer = new StringBuffer();
		ModelElement2 current = this;
		while (current != null) {
			buffer.insert(0, current.getName());
			ModelElement2 parent = current.getOwnerElement();
			if (parent == null || parent instanceof DefaultRoot) {
				current = null;
				break;
			} else if (parent != null) {
				// Namespace2 is tested first, so a parent that is both gets '.'; a parent of
				// neither type adds no separator and the names run together.
				if (parent instanceof Namespace2) {
					buffer.insert(0, ".");
				} else if (parent instanceof Namespace) {
					buffer.insert(0, "$");
				}
				current = parent;
			}
		}
		// Only qualifiedName changes here; comment keeps what setQualifiedName or afterMove last
		// wrote.
		qualifiedName = buffer.toString();
	}
	
	/**
	 * The name the class is recorded under in the code (by the sync that reads it from the code or
	 * writes it there) is also its comment, which the IDE syncs find its type by and compare with
	 * (getComment); updateQualifiedName, which follows the model, leaves it.
	 */
	@Override
	public void setQualifiedName(String value) {
		qualifiedName = value;
		comment = value;
	}
	
	@Override
	public final String getQualifiedName() {
		return qualifiedName;
	}	

	public static final char EDIT_CHAR_E = 'e';
	public static final char EDIT_CHAR_S = 's';
	
	public static final char DEFAULT_CHAR_C = 'c';

	/*
	 * Scopes
	 */
	
	private char scope = DEFAULT_CHAR_C;
	
	public void setScope(char scopeType) {
		scope = scopeType;
	}
	
	public char getScope() {
		return scope;
	}

	public static final char CHAR_D = 'd';
	public static final char CHAR_T = 't';
		
	public static final char CHAR_U = 'u';
	
	/**
	 * Type
	 */
	private char kind = DEFAULT_CHAR_C;
	
	protected void setKind(char charNamespaceType) {
		kind = charNamespaceType;
	}
	
	public void changeKind(char charNamespaceType) {
		setKind(charNamespaceType);
	}

	public char getKind() {
		return kind;
	}	
	
	/**
	 * Label
	 */
	private String label;
	
	public void setLabel(String value) {
		label = value;
	}

	public String getLabel() {
		return label;
	}
	
    /**
     * Level
     */
	public static final short SHORT_ZERO = 0;
	public static final short SHORT_ONE = 1;
	public static final short SHORT_TWO = 2;
	public static final short SHORT_THREE = 3;
	
	private short level = SHORT_ZERO;
	
	public void setLevel(short value) {
		level = value;
	}
	
	public short getLevel() {
		return level;
	}

	public static final char KIND_E = 'e';
	public static final char KIND_S = 's';
	
	public static final char KIND_M = 'm';
	public static final char KIND_R = 'r';
	
	public static final char KIND_L = 'l';

	public static final char KIND_H = 'h';
	public static final char KIND_O = 'o';
	public static final char KIND_U = 'u';
	public static final char KIND_T = 't';

	public static final char KIND_K = 'k';
	
	/**
	 * Mode/Status
	 */
	private char mode = 'u';

	/**
	 * What the deployment descriptor says of an entity bean class: its prim-key-class is the path,
	 * reentrant is the enabled flag, the abstract-schema-name the release and the primkey-field the
	 * name of the field flagged as the primary key, as the descriptor writers read them.
	 */

	public String getPrimKeyClass() {
		// The descriptor values are kept in path, enabled and release, so setPath, setEnabled and
		// setRelease change them too.
		return getPath();
	}

	public void setPrimKeyClass(String value) {
		setPath(value);
	}

	public boolean isReentrant() {
		return isEnabled();
	}

	public void setReentrant(boolean value) {
		setEnabled(value);
	}

	public String getAbstractSchemaName() {
		return getRelease();
	}

	public void setAbstractSchemaName(String value) {
		setRelease(value);
	}

	public String getPrimKeyField() {
		// The first field in list order flagged as primary key wins; null when none is.
		for (SyncableField field : getLinkArray()) {
			if (field.isPrimaryKey()) {
				return field.getName();
			}
		}
		return null;
	}

	public void setPrimKeyField(String value) {
		// Flags every field whose name equals value and clears the rest, so null clears all and
		// fields sharing that name are all flagged.
		for (SyncableField field : getLinkArray()) {
			field.setPrimaryKey(value != null && value.equals(field.getName()));
		}
	}
	
	public void setMode(char value) {
		mode = value;
	}
	
	public char getMode() {
		return mode;
	}

	@Override
	public final char getTypeChar() {
		return 'c';
	}
	
	/**
	 * Alias
	 */
	private String alias = null;
	
	/**
	 * A field of its own, apart from the alias of ModelElement2 that getAlias and getDocComment
	 * read.
	 */
	public void setAlias2(String name) {
		alias = name;
	}
	
	public String getAlias2() {
		return alias;
	}	
	
	/**
	 * Title
	 */
	private String title = null;
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitle() {
		return title;
	}
	
	/**
	 * Note
	 */
	private String note;
	
	public String getNote() {
		return note;
	}
	
	public void setNote(String value) {
		note = value;
	}
	
	/**
	 * Summary
	 */
	private String summary;
	
	public String getSummary() {
		return summary;
	}
	
	public void setSummary(String value) {
		summary = value;
	}
	
	/**
	 * Description
	 */
	private String description;
	
	public void setDescription(String value) {
		description = value;
	}
	
	public String getDescription() {
		return description;
	}
	
	/**
	 * Signature
	 */
	private String signature;
	
	/**
	 * Overrides the signature accessors of ModelElement2, which forward to the code signature;
	 * here the text is kept in this field, so setSignature does not reach setCodeSignature on a
	 * namespace.
	 */
	public void setSignature(String string) {
		signature = string;
	}
	
	public String getSignature() {
		return signature;
	}

	/**
	 * Documentation
	 */
	private String documentation;
	
	public void setDocumentation(String string) {
		documentation = string;
	}
	
	public String getDocumentation() {
		return documentation;
	}

	/**
	 * Url
	 */
	private String url;
	
	public void setUrl(String string) {
		url = string;
	}
	
	public String getUrl() {
		return url;
	}
	
	/**
	 * Priority
	 */
	public static final short SHORT_ONE_B = 1;
	public static final short SHORT_TWO_B = 2;

	private short priority = SHORT_ONE_B;
	
	public void setPriority(short value) {
		priority = value;
	}
	
	public short getPriority() {
		return priority;
	}
	
	/**
	 * Order
	 */
	private short order = priority;
	
	public void setOrder(short value) {
		order = value;
	}
	
	public short getOrder() {
		return order;
	}

	/**
	 * Path
	 */
	private String path;

	public void setPath(String value) {
		path = value;
	}
	
	public String getPath() {
		return path;
	}
	
	/**
	 * Enabled
	 */
	private boolean enabled;
	
	public void setEnabled(boolean value) {
		enabled = value;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * Version
	 */
	private String version = "2.x";
	
	public void setVersion(String value) {
		version = value;
	}

	public String getVersion() {
		return version;
	}
	
	/**
	* Release
	*/
	private String release;
	
	public void setRelease(String value) {
		release = value;
	}
	
	public String getRelease() {
		return release;
	}
	
	/**
	 * SyncFlag
	 */
	public static final char SYNC_L = 'l';
	public static final char SYNC_F = 'f';

	private char syncFlag = SYNC_F;
	
	public char getSyncFlag() {
		return syncFlag;
	}	

	public void setSyncFlag(char value) {
		syncFlag = value;
	}
	
	/**
	 * Mark
	 */
	private char mark = DEFAULT_CHAR_C;

	public static final char SYNC_C = 'c';
	public static final char SYNC_B = 'b';
	public static final char SYNC_A = 'a';
	public static final char SYNC_D = 'd';
	public static final char SYNC_U = 'u';

	public char getMark() {
		return mark;
	}
	
	public void setMark(char value) {
		mark = value;
	}
	
	/**
	 * Tag
	 */
	private char tag = CHAR_U;

	public char getTag() {
		return tag;
	}
	
	public void setTag(char value) {
		tag = value;
	}
	
	@Override
	public final boolean isUpdated() {
		return getMode() != 'u';
	}

	public String getClassName() {
		return getName();
	}

	public CodeMethod getOwner2() {
		return getPrimaryProperty();
	}

	/** Makes the operation the block's owner: its primary property, which getOwner2 reads. */
	public void setOwner(CodeMethod owner) {
		// An overload beside getOwner of ModelElement2, which still returns the holder; this one
		// only sets the primary property.
		setPrimaryProperty(owner);
	}

	public Namespace[] getNestedClasses() {
		return getNamespaceArray();
	}

	public SyncableField[] getFields() {
		return getLinkArray();
	}

	public CodeMethod[] getOperations() {
		return getPropertyArray();
	}

	/** Generalizations are kept as the operation list, realizations as the attribute list. */
	public NamespaceSynch[] getGeneralizations() {
		return getOperationArray();
	}

	public void addGeneralization(NamespaceSynch generalization) {
		addOperation(generalization);
	}

	public boolean removeGeneralization(NamespaceSynch generalization) {
		return removeOperation(generalization);
	}

	public DataTypeSynch[] getRealizations() {
		return getAttributeArray();
	}

	public void addRealization(DataTypeSynch realization) {
		addAttribute(realization);
	}

	public boolean removeRealization(DataTypeSynch realization) {
		return removeAttribute(realization);
	}

	// The same lists under the names the JDT synchronizer uses.
	public NamespaceSynch[] getNamespaceSynchs() {
		return getGeneralizations();
	}

	public void addNamespaceSynch(NamespaceSynch generalization) {
		addGeneralization(generalization);
	}

	public boolean removeNamespaceSynch(NamespaceSynch generalization) {
		return removeGeneralization(generalization);
	}

	public DataTypeSynch[] getDataTypeSynchs() {
		return getRealizations();
	}

	public void addDataType(DataTypeSynch realization) {
		addRealization(realization);
	}

	public boolean removeDataTypeSynch(DataTypeSynch realization) {
		return removeRealization(realization);
	}

	private boolean anonymous;

	public boolean isAnonymous() {
		return anonymous;
	}

	public void setAnonymous(boolean value) {
		anonymous = value;
	}

	public ModelRepository2 getModelRepository() {
		// Null when no model element is linked; otherwise the repository comes from it.
		return getModelElement() == null ? null : getModelElement().getModelRepository();
	}

	/** The classes nested in this one. */
	public Namespace[] getClasses() {
		return getNamespaceArray();
	}

	public CodeMethod[] getMethods() {
		return getPropertyArray();
	}

	/** The NetBeans folder the class's directory was bound to. */
	private org.openide.filesystems.FileObject folder;

	public void setFolder(org.openide.filesystems.FileObject folder) {
		this.folder = folder;
	}
}
