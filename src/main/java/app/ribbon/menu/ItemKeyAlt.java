package app.ribbon.menu;

import app.sorting.NamedItem;

/**
 * Same shape as ItemKey, used as a separate type.
 */
class ItemKeyAlt implements NamedItem {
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
