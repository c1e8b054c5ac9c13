/*
 * Item that adds itself to a popup menu, given the following entry or null.
 */
package app.ribbon.menu;

import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;

interface MenuEntry {
	void addTo( JCommandPopupMenu container, MenuEntry next );
}
