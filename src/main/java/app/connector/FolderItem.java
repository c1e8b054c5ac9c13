/*
 * Wraps a Project2 source as an entry that a Folder can hold, copying its name and registering
 * itself as the source's handler. The child list is filled once from the source's categories,
 * keeping their order, and afterwards changes only through the FolderList methods, which forward
 * to an ArrayFolderList.
 */
package app.connector;

import app.diagram.target.ArrayFolderList;
import app.diagram.target.FolderList;
import app.diagram.target.Project2;

public class FolderItem implements FolderList {

	public FolderItem(Project2 source) {
		this.source = source;
		// The name is copied once; setName changes only this item and not the source.
		this.name = source.getName3();

		source.setHandler(this);

		app.diagram.target.Folder[] categories = source.getCategories();
		// Walking from the end and adding each in front keeps the order of the source array.
		for (int i = categories.length - 1; i >= 0; i--) {
			childList.addFirst(categories[i]);
		}
	}

	private String name;
	private Project2 source = null;
	private Folder folder = null;
	private ArrayFolderList childList = new ArrayFolderList();

	/**
	 * @return Returns the name.
	 */
	public final String getName() {
		return name;
	}

	/**
	 * @param name The name to set.
	 */
	public final void setName(String name) {
		this.name = name;
	}

	public final String getQualifiedName() {
		// The folder is null until a Folder adds this item, so this must not be called before
		// then. For example, folder Lib and item Core give Lib.Core.
		return this.folder.getName() + '.' + this.name;
	}

	/**
	 * @return Returns the source.
	 */
	public Project2 getSource() {
		return source;
	}

	/**
	 * @return Returns the folder.
	 */
	public Folder getFolder() {
		return folder;
	}

	/**
	 * @param folder The folder to set.
	 */
	public void setFolder(Folder folder) {
		// Called by Folder when the item is added or inserted; removal from the folder does not
		// clear it.
		this.folder = folder;
	}

	public app.diagram.target.Folder[] getChildren() {
		return this.childList.toArray();
	}

	public boolean addFirst(app.diagram.target.Folder node) {
		return this.childList.addFirst(node);
	}

	public boolean insert(int position, app.diagram.target.Folder node) {
		return this.childList.insert(position, node);
	}

	public int size() {
		return this.childList.size();
	}

	public void clear() {
		this.childList.clear();
	}

	public boolean contains(app.diagram.target.Folder node) {
		return this.childList.contains(node);
	}

	public boolean hasItems() {
		return this.childList.hasItems();
	}

	public int indexOf(app.diagram.target.Folder node) {
		return this.childList.indexOf(node);
	}

	public boolean move(app.diagram.target.Folder node, int position) {
		return this.childList.move(node, position);
	}

	public boolean remove(app.diagram.target.Folder node) {
		return this.childList.remove(node);
	}

	public app.diagram.target.Folder[] toArray() {
		return this.childList.toArray();
	}

	public app.diagram.target.Folder get(int index) {
		return this.childList.get(index);
	}
}
