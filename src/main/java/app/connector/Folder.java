/*
 * Holds a name and an ordered list of FolderItem children backed by an ArrayNodeList, and sets
 * itself as the folder of each item it adds or inserts. The NodeList2 methods addFirst, insert,
 * remove, move and contains forward to the child methods named for them, which in turn forward to
 * the backing list.
 */
package app.connector;

import app.list.ArrayNodeList;
import app.list.NodeList2;

public class Folder implements NodeList2 {

	public Folder(String name, FolderItem[] items) {
		this.name = name;

		if (items == null) {
			return;
		}

		// The items array is walked from the end and each item is added in front, so the children
		// keep the array order. A null array leaves the folder empty.
		for (int i = items.length - 1; i >= 0; i--) {
			items[i].setFolder(this);
			children.addFirst(items[i]);
		}
	}

	private String name;
	private ArrayNodeList children = new ArrayNodeList();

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

	public FolderItem[] getChildren() {
		return children.toArray();
	}

	/**
	 * New children go in front. The item's folder is set before adding, so it stays set even if
	 * the list rejects the item.
	 */
	public boolean addChild(FolderItem child) {
		child.setFolder(this);
		return children.addFirst(child);
	}

	public boolean setChildAt(FolderItem child, int position) {
		return children.move(child, position);
	}

	public FolderItem get(int position) {
		return children.get(position);
	}

	public boolean insertChild(int position, FolderItem child) {
		child.setFolder(this);
		return children.insert(position, child);
	}

	/**
	 * Clearing or removing children leaves each item's folder reference unchanged.
	 */
	public void clear() {
		children.clear();
	}

	public boolean removeChild(FolderItem child) {
		return children.remove(child);
	}

	public int size() {
		return children.size();
	}

	public boolean isEmpty() {
		return children.isEmpty();
	}

	public int indexOf(FolderItem child) {
		return children.indexOf(child);
	}

	public boolean hasChild(FolderItem child) {
		return children.contains(child);
	}

	public FolderItem[] toArray() {
		return children.toArray();
	}

	public boolean addFirst(FolderItem child) {
		return addChild(child);
	}

	public boolean insert(int position, FolderItem child) {
		return insertChild(position, child);
	}

	public boolean remove(FolderItem child) {
		return removeChild(child);
	}

	public boolean move(FolderItem child, int position) {
		return setChildAt(child, position);
	}

	public boolean contains(FolderItem child) {
		return hasChild(child);
	}
}
