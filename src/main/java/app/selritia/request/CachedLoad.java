/*
 * Task that lists an item type's sorted children through the owner's session and stores the array
 * in the owner's cache under the given key. A later loadCachedAsync call with that key returns it.
 */
package app.selritia.request;

import teamwork.ui.ItemType;
import teamwork.ui.NamedItem;

class CachedLoad implements Task<NamedItem[]> {

	final SelritiaClient owner;
	final String key;
	final ItemType request;
	final boolean refresh;

	CachedLoad(SelritiaClient owner, String key, ItemType request, boolean refresh) {
		this.owner = owner;
		this.key = key;
		this.request = request;
		this.refresh = refresh;
	}

	public NamedItem[] load() {
		NamedItem[] result = owner.session.listSortedChildren(request, refresh);
		return owner.cacheResult(key, result);
	}

	@Override
	public NamedItem[] call() throws Throwable {
		return load();
	}
}
