/*
 * KeyedItem keyed by its constructor name, holding a MenuBuilder reference alongside it.
 */
package app.ribbon.menu;

import app.ordering.KeyedItem;

class ItemKeyAlt implements KeyedItem {
	final String name;
	final MenuBuilder menuBuilder;

	ItemKeyAlt( final MenuBuilder menuBuilder, final String name ) {
		super();
		this.menuBuilder = menuBuilder;
		this.name = name;

	}

	public String getKey() {
		return this.name;
	}
}
