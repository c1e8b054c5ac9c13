package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The menu items shown under each registry key (a labelled item's label); an item is registered
 * while it is part of a shown menu.
 */
public class ItemRegistry {

	private static final ItemRegistry INSTANCE = new ItemRegistry();

	private final Map<String, List<Object>> items = new HashMap<String, List<Object>>();

	public static ItemRegistry getInstance() {
		return INSTANCE;
	}

	/** Registers the item under the key; an item registered twice under a key is held once. */
	public synchronized void register(String key, Object item) {
		List<Object> list = items.get(key);
		if (list == null) {
			list = new ArrayList<Object>();
			items.put(key, list);
		}
		if (!list.contains(item)) {
			list.add(item);
		}
	}

	public synchronized void unregister(String key, Object item) {
		List<Object> list = items.get(key);
		if (list != null && list.remove(item) && list.isEmpty()) {
			items.remove(key);
		}
	}
}
