package app.util;

/**
 * One entry of an {@link ItemFactory}'s list, holding the item it shows.
 */
public class ItemRenderer {

	private final Object item;

	public ItemRenderer(Object item) {
		this.item = item;
	}

	public Object getItem() {
		return item;
	}
}
