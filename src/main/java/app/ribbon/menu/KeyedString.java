/*
 * Wraps a plain string so it can be ordered as a KeyedItem by its key.
 */
package app.ribbon.menu;

import app.ordering.KeyedItem;

final class KeyedString implements KeyedItem {

	final String key;
	
	KeyedString(String key) {
		this.key = key;
	}
	
	public String getKey() {
		return key;
	}

}
