/*
 * KeyedItem whose ordering key is the name given at construction; it also keeps a MenuBuilder
 * reference.
 */
package app.ribbon.menu;

import app.ordering.KeyedItem;

class ItemKey implements KeyedItem {
	final String name;
	final MenuBuilder menuBuilder;

	ItemKey( final MenuBuilder menuBuilder, final String name ) {
		super();
		this.menuBuilder = menuBuilder;
		this.name = name;
	}


	public String getKey() {
		return this.name;
	}
}
