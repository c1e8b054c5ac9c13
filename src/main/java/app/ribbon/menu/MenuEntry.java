package app.ribbon.menu;

import app.menus.MenuContainer;

/**
 * One item of a built menu; next is the following entry, or null for the last.
 */
interface MenuEntry {
	void addTo( MenuContainer container, MenuEntry next );
}
