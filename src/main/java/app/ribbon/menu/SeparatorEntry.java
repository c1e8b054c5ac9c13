package app.ribbon.menu;

import app.menus.MenuContainer;

/**
 * Adds nothing when last or followed by another separator, so "A, sep, sep, B" shows one separator
 * and a trailing one shows none.
 */
public class SeparatorEntry implements MenuEntry {
	public void addTo( final MenuContainer container, final MenuEntry next ) {
		if( next == null || next instanceof SeparatorEntry ) return;
		container.addMenuSeparator();
	}
}
