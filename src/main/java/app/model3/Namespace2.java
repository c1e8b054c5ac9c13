package app.model3;

import v.events.ReferenceDispatcher;
import app.codesync.CodeElementHolder;
import v.visitor.TransitionVisitor;

/**
 * Namespace2 children and Namespace children are held in separate lists, while the elements list
 * keeps the combined order of both.
 */
public abstract class Namespace2 extends ModelContainer {

	private String label = "";
	private NamespaceList2 subNamespaces = new NamespaceList2();

	/**
	 * The dispatcher is created before setListener makes it the notifier.
	 */
	protected Namespace2(CodeElementHolder factory) {
		super(factory);
		listener = new ReferenceDispatcher(this);
		setListener(listener);
	}

	public int indexOfSubNamespace(Namespace2 namespace) {
		return subNamespaces.indexOfNamespace(namespace);
	}

	/**
	 * Only the upper bound is checked; a negative index throws.
	 */
	public Namespace2 getSubNamespace(int index) {
		if (index < subNamespaces.size())
			return subNamespaces.toArray()[index];
		return null;
	}

	private NamespaceList items = new NamespaceList();

	@Override
	public int indexOfNamespace(Namespace namespace) {
		return items.indexOf(namespace);
	}

	@Override
	public Namespace getNamespace(int index) {
		if (index < items.size())
			return items.toArray()[index];
		return null;
	}

	@Override
	public boolean isContainer() {
		return false;
	}

	private String relativePath;
	private org.eclipse.jdt.core.IPackageFragment[] packageFragments;

	/** The project-relative folder of the package, which the JDT binder adapts to its fragments. */
	public String getRelativePath() {
		return relativePath;
	}

	public void setPath(String path) {
		this.relativePath = path;
	}

	/** Every same-named package fragment of the project's source folders. */
	public org.eclipse.jdt.core.IPackageFragment[] getPackageFragments() {
		return packageFragments;
	}

	public void setPackageFragments(org.eclipse.jdt.core.IPackageFragment[] fragments) {
		this.packageFragments = fragments;
	}

	public void setFragments(org.eclipse.jdt.core.IPackageFragment[] fragments) {
		setPackageFragments(fragments);
	}

	/** The package's fragments, under the name the Eclipse sync sets them by. */
	public void setLabel(org.eclipse.jdt.core.IPackageFragment[] fragments) {
		setFragments(fragments);
	}

	/** The package's dotted name, as its signature joins its owners. */
	public String getPackageName() {
		return buildSignature();
	}

	/** The package's fully qualified name, as the IDE's code writers look its folder up by; nothing sets another. */
	public String getLabel() {
		return label != null && label.length() > 0 ? label : getQualifiedName();
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * A child owned elsewhere is first handed to its old owner's addChild; a child this namespace
	 * already owns is refused.
	 */
	/** The IDE's folders of the package, replaced at each sync. */
	private com.intellij.openapi.vfs.VirtualFile[] virtualFiles;

	public com.intellij.openapi.vfs.VirtualFile[] getVirtualFiles() {
		return virtualFiles;
	}

	public void setVirtualFiles(com.intellij.openapi.vfs.VirtualFile[] files) {
		virtualFiles = files;
	}

	/** The NetBeans folders of the package, replaced at each sync. */
	private org.openide.filesystems.FileObject[] files;

	public void setFiles(org.openide.filesystems.FileObject[] files) {
		this.files = files;
	}

	/** Lets go of the NetBeans folders read for a lookup of the package's classes; the next sync sets them again. */
	public void releaseChildren() {
		files = null;
	}

	/** The package's folder: the path it was read from (getSourceFilePath). */
	public String getPath() {
		return getSourceFilePath();
	}

	public boolean addChildNode(Namespace2 child) {
		return addSubNamespace(child);
	}

	public boolean addSubNamespace(Namespace2 child) {
		boolean result = true;
		ModelElement2 oldParent = child.getOwnerElement();
		if (oldParent != null) {
			if (oldParent != this) {
				oldParent.removeFromList(child, true);
			} else {
				result = false;
			}
		}
		if (result) {
			result = subNamespaces.addNamespace(child);
		}

		if (result) {
			child.setOwnerElement((ModelElement2) this);
			dispatchSubAdded(child);
		}
		return result;
	}

	protected final boolean removeSubNamespace(Namespace2 child) {
		boolean result = true;
		result = subNamespaces.removeNamespace(child);
		if (result) {
			child.setOwnerElement((ModelElement2) null);
			dispatchSubRemoved(child);
		}
		return result;
	}

	private boolean addNamespace(Namespace child) {
		boolean result = true;
		ModelElement2 oldParent = child.getOwnerElement();
		if (oldParent != null) {
			if (oldParent != this) {
				oldParent.removeFromList(child, true);
			} else {
				result = false;
			}
		}
		if (result) {
			result = items.add(child);
		}

		if (result) {
			child.setOwnerElement(this);
			dispatchAdded(child);
		}
		return result;
	}

	protected final boolean removeNamespace(Namespace child) {
		boolean result = true;
		result = items.remove(child);
		if (result) {
			child.setOwnerElement((ModelElement2) null);
			dispatchRemoved(child);
		}
		return result;
	}

	/** A class goes under a package with the package's own list of classes. */
	public boolean addSubNamespace(Namespace child) {
		return addNamespace(child);
	}

	/** The classes of the package: the namespace items. */
	public int countClasses() {
		return countNamespaces();
	}

	public Namespace[] getClasses() {
		return getNamespaceArray();
	}

	public Namespace[] getNamespaces() {
		return getNamespaceArray();
	}

	public int countSubNamespaces() {
		return subNamespaces.size();
	}

	public Namespace2[] getSubNamespaces() {
		return subNamespaces.toArray();
	}

	@Override
	public Namespace[] getNamespaceArray() {
		return items.toArray();
	}

	@Override
	public boolean allowsOperations() {
		return true;
	}

	@Override
	public boolean allowsNothing() {
		return false;
	}

	private ElementList elements = new ElementList();

	@Override
	public final boolean addElement(ModelElement2 child) {
		return insertChild(-1, child);
	}

	@Override
	public final boolean insertChild(int index, ModelElement2 child) {
		return addChildAt(index, child);
	}

	/**
	 * The element goes into the ordered list before its type is checked, so a child of any other
	 * type is still listed while false is returned.
	 */
	protected boolean addChildAt(int index, ModelElement2 child) {
		boolean ret = false;
		if (child != null) {
			elements.insertItem(index, child);
			// Namespace2 is checked first so it goes to the sub-namespace list, never the items
			// list.
			if (child instanceof Namespace2) ret = addSubNamespace((Namespace2) child);
			else if (child instanceof Namespace) ret = addNamespace((Namespace) child);
		}
		return ret;
	}

	@Override
	public ModelElement2[] getElementArray() {
		return elements.getItems();
	}

	@Override
	public boolean removeFromList(ModelElement2 child, boolean delete) {
		// Removed from the ordered list even when isSyncable is false or the typed removal fails.
		elements.removeItem(child);
		boolean ret = false;
		if (allowsOperations()) {
			if (child != null) {
				if (child instanceof Namespace2) {
					ret = removeSubNamespace((Namespace2) child);
				} else if (child instanceof Namespace) {
					ret = removeNamespace((Namespace) child);
				}
				// The child is detached only when it was actually removed from one of the typed
				// lists.
				if (delete && ret) {
					addChild2(child);
				}
			}
		}
		return ret;
	}

	@Override
	public boolean allowsAttributes() {
		return false;
	}

	private ReferenceDispatcher listener = null;

	public void addListener(TransitionVisitor nodeVisitor) {
		listener.addListener(nodeVisitor);
	}

	public void removeListener(TransitionVisitor nodeVisitor) {
		listener.removeListener(nodeVisitor);
	}

	public int countListeners() {
		return listener.size();
	}

	public TransitionVisitor[] getListeners() {
		return listener.getListeners();
	}

	public abstract void initialize();

	protected void dispatchSubRemoved(Namespace2 namespace) {
		listener.dispatchNamespace2(namespace);
	}

	protected void dispatchSubAdded(Namespace2 namespace) {
		listener.dispatchNamespace2Reversed(namespace);
	}

	protected void dispatchRemoved(Namespace namespace) {
		listener.dispatchNamespace(namespace);
	}

	protected void dispatchAdded(Namespace namespace) {
		listener.dispatchNamespaceReversed(namespace);
	}

	/**
	 * Counts the namespace items that getNamespace reads; countSubNamespaces counts the other list.
	 */
	@Override
	public int countNamespaces() {
		return items.size();
	}

	@Override
	public void updateQualifiedName() {
		StringBuffer buffer = new StringBuffer();
		ModelElement2 member = this;
		while (member != null) {
			String name = member.getName();
			buffer.insert(0, name);
			ModelElement2 root = member.getOwnerElement();
			if ((root != null) && !(root instanceof DefaultRoot)) {
				buffer.insert(0, ".");
				member = root;
			} else {
				member = null;
			}
		}
		qualifiedName = buffer.toString();
	}

	private String qualifiedName;

	@Override
	public void setQualifiedName(String s) {
		qualifiedName = s;
	}

	@Override
	public final String getQualifiedName() {
		return qualifiedName;
	}

	@Override
	public int indexOfElement( ModelElement2 child) {
		return elements.indexOfItem(child);
	}

	@Override
	public boolean moveElement( ModelElement2 child, int index) {
		return elements.moveItem(child, index);
	}

	/** The namespace's state in a code sync, as a class's: 'U' updated, 'D' deleted, 'f' at first. */
	private char syncFlag = 'f';

	public char getSyncFlag() {
		return syncFlag;
	}

	public void setSyncFlag(char value) {
		syncFlag = value;
	}

	@Override
	public final char getTypeChar() {
		return 'p';
	}

	@Override
	public final boolean isUpdated() {
		return false;
	}

	public Namespace2[] getChildPackageArray() {
		return getSubNamespaces();
	}

	public Namespace2[] getSubNamespaceArray() {
		return getSubNamespaces();
	}

	public Namespace2[] getNestedNamespaces() {
		return getSubNamespaces();
	}

	/** The package's simple name, its element name. */
	public String getShortName() {
		return getName();
	}

	public void setShortName(String name) {
		setName(name);
	}

	/** Tells the listeners that the package changed, as an update does. */
	public void markModified() {
		fireStateChanged();
	}

	/** The classes of the package. */
	public NamespaceList getContent() {
		return items;
	}

	public void setContent(NamespaceList content) {
		items = content;
		fireStateChanged();
	}

	/** A package that is no longer attached leaves its owner, so it can be added under another. */
	public void setAttached(boolean attached) {
		if (!attached)
			detachFromParent();
	}
}
