package app.connector;

import app.diagram.target.ArrayFolderList;
import app.diagram.target.Category;
import app.diagram.target.FolderList;
import app.diagram.target.Project2;

/**
 * Wraps a Project2 and copies its name and categories at construction. Later renames of the source
 * are not reflected here.
 */
public class FolderItem implements FolderList {

	public FolderItem(Project2 source) {
		this.source = source;
		this.name = source.getName3();

		source.isSameAs(this);

		Category[] categories = source.getCategories();
		// Categories are added in reverse of the order in the source array.
		for (int i = categories.length - 1; i >= 0; i--) {
			childList.add(categories[i]);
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

	/**
	 * Throws a NullPointerException until the item has been placed in a folder.
	 */
	public final String getQualifiedName() {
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
		this.folder = folder;
	}

	public Category[] getChildren() {
		return this.childList.toArray();
	}

	public boolean addFirst(Category node) {
		return this.childList.add(node);
	}

	public boolean insert(int position, Category node) {
		return this.childList.insert(position, node);
	}

	public int size() {
		return this.childList.size();
	}

	public void clear() {
		this.childList.clear();
	}

	public boolean contains(Category node) {
		return this.childList.contains(node);
	}

	public boolean hasItems() {
		return this.childList.hasItems();
	}

	public int indexOf(Category node) {
		return this.childList.indexOf(node);
	}

	public boolean move(Category node, int position) {
		return this.childList.move(node, position);
	}

	public boolean remove(Category node) {
		return this.childList.remove(node);
	}

	public Category[] toArray() {
		return this.childList.toArray();
	}

	public Category get(int index) {
		return this.childList.get(index);
	}
}
