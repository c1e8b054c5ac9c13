/*
 * Tree node for an ItemType, labeled with its name, whose children are the locations the inherited
 * filter's getLocationsOf returns for it.
 */
package teamwork.ui;

public class ItemTreeNode extends LazyParentNode {
	private final ItemType item;

	public ItemTreeNode(ItemType aItem, TreeController fl) {
		super(fl);
		item = aItem;
		setUserObject(item);
	}

	@Override
	public String toString() {
		return item.getName();
	}

	@Override
	protected NamedItem[] getItems() {
		return filter.getLocationsOf(item);
	}

	public ItemType ensureLoaded() {
		return item;
	}
}
