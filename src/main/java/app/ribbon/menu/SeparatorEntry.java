/*
 * Menu entry that adds a separator only when a non-separator entry follows, so trailing separators
 * are dropped and runs collapse to one.
 */
package app.ribbon.menu;

import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;

public class SeparatorEntry implements MenuEntry {
	public void addTo( final JCommandPopupMenu container, final MenuEntry next ) {
		if( next == null || next instanceof SeparatorEntry ) return;
		container.addMenuSeparator();
	}
}
