package app2.base;

import java.util.Iterator;
import java.util.Vector;

import app.model.ModelElement3;
import model.node.Entry;
import model.node.FolderNode;
import model.node.TypeNode;

/**
 * The base of the writer of a namespace (a package folder): the FolderNode it is bound to, its
 * sub-folders and the types it declares.
 */
public abstract class NamespaceBase extends EntryBase {

	private FolderNode node;

	public FolderNode getNode() {
		return node;
	}

	public void setNode(FolderNode value) {
		node = value;
	}

	/** Binds the writer to another folder; null frees it. */
	public void setContext(FolderNode value) {
		setNode(value);
	}

	public void release(FolderNode value) {
		setContext(value);
	}

	/** The folder the writer edits. */
	public FolderNode getOwnerNode() {
		return node;
	}

	@Override
	protected Entry getBoundEntry() {
		return node;
	}

	/** The folder's sub-folders. */
	public Vector getFolders() {
		return node.getFiles();
	}

	/** The types the folder declares. */
	public Vector getClasses() {
		return node.getMembers();
	}

	public int getFolderCount() {
		return getFolders().size();
	}

	public int getClassCount() {
		return getClasses().size();
	}

	/** The sub-folder that mirrors that model element, or null. */
	public FolderNode findPackage(ModelElement3 element) {
		for (Iterator it = getFolders().iterator(); it.hasNext();) {
			FolderNode folder = (FolderNode) it.next();
			if (folder.getModelElement() == element) {
				return folder;
			}
		}
		return null;
	}

	public FolderNode findFolder(ModelElement3 element) {
		return findPackage(element);
	}

	/** The sub-folder whose element has that name, or null. */
	public FolderNode findFolder(String name) {
		for (Iterator it = getFolders().iterator(); it.hasNext();) {
			FolderNode folder = (FolderNode) it.next();
			ModelElement3 element = folder.getModelElement();
			if (element != null && name.equals(element.getName())) {
				return folder;
			}
		}
		return null;
	}

	/** The type that mirrors that model element, or null. */
	public TypeNode findClassNode(ModelElement3 element) {
		for (Iterator it = getClasses().iterator(); it.hasNext();) {
			TypeNode type = (TypeNode) it.next();
			if (type.getModelElement() == element) {
				return type;
			}
		}
		return null;
	}

	/** The type whose element has that name, or null. */
	public TypeNode findClass(String name) {
		for (Iterator it = getClasses().iterator(); it.hasNext();) {
			TypeNode type = (TypeNode) it.next();
			ModelElement3 element = type.getModelElement();
			if (element != null && name.equals(element.getName())) {
				return type;
			}
		}
		return null;
	}
}
