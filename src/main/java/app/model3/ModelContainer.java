package app.model3;

import app.codesync.CodeElementHolder;

public abstract class ModelContainer extends ModelElement2 {

	protected ModelContainer(CodeElementHolder owner) {
		super(owner);
	}
	
	/**
	 * Namespace lookup that subclasses supply. Namespace answers these from its own NamespaceList.
	 */
	public abstract Namespace[] getNamespaceArray();
	public abstract Namespace getNamespace(int index);
	public abstract int countNamespaces();
	public abstract int indexOfNamespace(Namespace namespace);

	// Adds a member (a field, method or nested type), under the names the synchronizers use.
	public boolean addList(ModelElement2 member) {
		return addElement(member);
	}

	public boolean addNode(ModelElement2 member) {
		return addElement(member);
	}

	public boolean attachNode(ModelElement2 member) {
		return addElement(member);
	}

	public boolean attachElement(ModelElement2 member) {
		return addElement(member);
	}

	/**
	 * The contained elements, under the name the progress counters of the Eclipse integration use.
	 */
	public ModelElement2[] getElementsByName() {
		return getElementArray();
	}

	private String baseName = null;
	
	public final void setBaseName(String name) {
		baseName = name;
	}
	
	public final String getBaseName() {
		return baseName;
	}
	
	/**
	 * Specialized user object
	 */
	private Object userObject;
	
	public final Object getUserObject() {
		return userObject;
	}

	public final void setUserObject(Object object) {
		userObject = object;
	}

	/** The child namespaces: the classes of a package, the nested classes of a class. */
	public Namespace[] getChildNamespaces() {
		return getNamespaceArray();
	}

	public int countChildNamespaces() {
		return countNamespaces();
	}

	/** The nested namespaces, under the names the code lookup uses. */
	public Namespace[] getBlocks() {
		return getNamespaceArray();
	}

	public int countBlocks() {
		return countNamespaces();
	}

	public Namespace getBlock(int index) {
		return getNamespace(index);
	}

	/** The source file the package or class was read from. */
	private String sourceFilePath;

	public String getSourceFilePath() {
		return sourceFilePath;
	}

	public void setSourceFilePath(String path) {
		sourceFilePath = path;
	}

	public String getFilePath() {
		return getSourceFilePath();
	}

	/** The IDE's class is read from the file: its path is also the base name that a file's update finds the class by. */
	public void setFilePath(String path) {
		setSourceFilePath(path);
		setBaseName(path);
	}

	/** The name the IDE knows the package or class by: its qualified name. */
	public String getNb() {
		return getQualifiedName();
	}
}
