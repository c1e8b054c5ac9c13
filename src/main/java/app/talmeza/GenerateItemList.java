package app.talmeza;

import java.util.Vector;

import app.core.SourceFile;
import app.model.ModelElement3;
import model.tree2.ElementNode;

/** A collection of generation items. */
public class GenerateItemList implements GenerateItemCollection {
	/** Return the dirty flag. */
	public boolean isEmpty() {
		// The value returned is the dirty flag, not whether the list has items; add and remove set
		// it, so it stays true after the last item is removed.
		return this.dirty;
	}
	/** Set or reset the dirty flag. */
	public void setDirty(boolean flag) {
		this.dirty = flag;
	}
	private boolean dirty = false;

	/** Constructor. */
	public GenerateItemList() {
		// The Vector is untyped, so every read casts to GenerateItem; only add and the
		// insertElementAt calls in the move methods put elements in.
		this.items = new Vector();
	}

	/** The items in the list. */
	private Vector getItems() {
		return this.items;
	}
	private final Vector items;

	/** Add an item to the list. */
	public boolean add(GenerateItem item) {
		// A null item is refused here, so the list never holds null entries and the find methods
		// can dereference every element.
		if (item == null)
			return false;
		boolean res = this.getItems().add(item);
		if (res) {
			this.setDirty(true);
			// The listener is told only after the Vector accepted the item and the dirty flag is
			// set.
			this.fireAdded(item);
		}
		return res;
	}
	/** Remove an item from the list. */
	public boolean remove(GenerateItem item) {
		// Removal matches by equals, and the listener is told only when an element was actually
		// removed.
		boolean res = this.getItems().remove(item);
		if (res) {
			this.setDirty(true);
			this.fireRemoved(item);
		}
		return res;
	}
	/** Remove an item from the list. */
	public GenerateItem removeAt(int index) {
		// Vector.remove(int) throws for an index outside 0..size-1, so this method never sees a
		// null from a bad index; the null check covers nothing here since nulls are never stored.
		Object obj = this.getItems().remove(index);
		GenerateItem item = null;
		if (obj != null) {
			this.setDirty(true);
			item = (GenerateItem)obj;
			this.fireRemoved(item);
		}
		return item;
	}
	/** Remove an item from the list by corresponding model element. */
	public GenerateItem removeByModel(ModelElement3 modelElement) {
		GenerateItem item = this.findByModel(modelElement);
		if (item != null)
			remove(item);
		return item;
	}

	/** Get a single item. */
	public GenerateItem get(int index) {
		// A negative index is not checked and makes Vector.get throw; only index >= size returns
		// null.
		if (index < this.size())
			return (GenerateItem)this.getItems().get(index);
		return null;
	}
	/** Get the total number of items. */
	public int size() {
		return this.getItems().size();
	}
	/** Return an iterator over the collection of items. */
	public java.util.Iterator iterator() {
		return this.getItems().iterator();
	}
	/** Return the collection of items as an array. */
	public GenerateItem[] toArray() {
		// Passing an array already sized to size() lets Vector fill it in place and keeps the
		// element type GenerateItem[] for the cast.
		return (GenerateItem[])this.getItems().toArray(new GenerateItem[this.size()]);
	}
	/** return the index of the specified element. */
	public int indexOf(GenerateItem element) {
		return this.getItems().indexOf(element);
	}
	/** Add an item corresponding to class model. */
	public GenerateItem addClassItem(ModelElement3 modelElement) {
		// Only elements whose model type is exactly "Class" get an item; anything else, including
		// null, returns null without adding.
		if (modelElement != null && "Class".equals(modelElement.getModelType())) {
			// Duplicates are judged by model id through findByModel, so a second element with the
			// same id is refused and null is returned.
			if (this.contains(modelElement))
				return null;
			else {
				GenerateItem item = new GenerateItem();
				item.setClassModel(modelElement);
				this.add(item);
				return item;
			}
		}
		else return null;
	}
	/** Add an item for the specified source file. */
	public GenerateItem addFileItem(LocalSourceFile file) {
		// Duplicates are judged by generated source name, so two files with the same name cannot
		// both be added.
		if (this.containsKey(file))
			return null;
		else {
			GenerateItem item = new GenerateItem();
			item.setFile(file);
			this.add(item);
			return item;
		}
	}
	/** Find the item corresponding to the specified model element. */
	public GenerateItem findByModel(ModelElement3 modelElement) {
		GenerateItem item = null;
		if (modelElement != null) {
			java.util.Iterator e = this.iterator();
			while (e.hasNext()) {
				// The loop variable doubles as the result: it is reset to null after each
				// non-matching element, so null is returned when nothing matches.
				item = (GenerateItem)e.next();
				ModelElement3 thisClassModel = item.getClassModel();
				// Models are matched by getId equality, not by reference, so different objects
				// with the same id count as the same item.
				if (thisClassModel != null && thisClassModel.getId().equals(modelElement.getId()))
					break;
				item = null;
			}
		}
		return item;
	}
	/** Find the item corresponding to the specified source file. */
	public GenerateItem findByKey(SourceFile file) {
		GenerateItem item = null;
		java.util.Iterator e = this.iterator();
		while (e.hasNext()) {
			item = (GenerateItem)e.next();
			SourceFile thisFile = item.getGeneratedSource();
			// Files are matched by getName only; a null file argument throws here once any item
			// has a generated source.
			if (thisFile != null && thisFile.getName().equals(file.getName()))
				break;
			item = null;
		}
		return item;
	}
	/** Find the item corresponding to the specified code node. */
	public GenerateItem findByCode(ElementNode codeNode) {
		GenerateItem item = null;
		java.util.Iterator e = this.iterator();
		while (e.hasNext()) {
			item = (GenerateItem)e.next();
			ElementNode thisElock = item.getGenerateOwner();
			// Code nodes are matched by reference identity, not equals.
			if (thisElock != null && codeNode == thisElock)
				break;
			item = null;
		}
		return item;
	}
	/** Determines whether the collection contains an item corresponding to the specified model element. */
	public boolean contains(ModelElement3 modelElement) {
		GenerateItem item = this.findByModel(modelElement);
		return item != null;
	}
	/** Determines whether the collection contains an item corresponding to the specified source file. */
	public boolean containsKey(SourceFile file) {
		GenerateItem item = this.findByKey(file);
		return item != null;
	}

	/**
	 * Determines whether the specified item can be move up.
	 */
	public boolean canMoveUp(GenerateItem node) {
		int index = indexOf(node);
		// An item not in the list has index -1 and so cannot move up.
		return index > 0;
	}
	/**
	 * Moves the specified item up one index.
	 */
	public boolean moveUp(GenerateItem node) {
		if (!canMoveUp(node))
			return false;

		int index = indexOf(node);
		// After removing the item, indexes at and after its old place shift down by one, so index
		// - 1 is still the slot just above it.
		remove(node);
		// The reinsertion goes straight to the Vector; remove already set the dirty flag, and the
		// added event is fired here.
		getItems().insertElementAt(node, index - 1);
		this.fireAdded(node);
		return true;
	}
	/**
	 * Determines whether specified item can be moved down.
	 */
	public boolean canMoveDown(GenerateItem node) {
		int nodeIndex = indexOf(node);
		// For an item not in the list indexOf gives -1, so it cannot move down.
		return nodeIndex >= 0 && nodeIndex < this.size() - 1;
	}
	/**
	 * Moves the specified item down one index.
	 */
	public boolean moveDown(GenerateItem node) {
		if (!canMoveDown(node))
			return false;

		int index = indexOf(node);
		remove(node);
		// After removal the old index now holds the former next element, so inserting at index + 1
		// places the item just after it; e.g. at index 2 of 5 it lands at 3.
		getItems().insertElementAt(node, index + 1);
		this.fireAdded(node);
		return true;
	}
	/**
	 * Moves the specified item to the new specified index.
	 */
	public boolean move(GenerateItem node, int newIndex) {
		int index = indexOf(node);
		// newIndex is not range checked; a value above size - 1 after removal makes
		// insertElementAt throw with the item already removed.
		if (index < 0 || newIndex == index)
			return false;
		remove(node);
		getItems().insertElementAt(node, newIndex);
		this.fireAdded(node);
		return true;
	}

	/** Set listener designed for collection change notification. */
	public void setListener(ItemListener listener) {
		this.listener = listener;
	}
	/** Get listener designed for collection change notification. */
	public ItemListener getListener() {
		return this.listener;
	}
	/** Perform notification after item was added. */
	protected void fireAdded(GenerateItem item) {
		ItemListener current = this.getListener();
		if (current != null)
			current.onAdded(item);
	}
	/** Perform notification after item was removed. */
	protected void fireRemoved(GenerateItem item) {
		ItemListener current = this.getListener();
		if (current != null)
			current.onRemoved(item);
	}
	/** Listener. */
	private ItemListener listener = null;
}
