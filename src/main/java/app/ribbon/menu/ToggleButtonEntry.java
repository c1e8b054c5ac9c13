/*
 * Menu entry wrapping one toggle menu button, which it adds to the popup whatever entry follows.
 */
package app.ribbon.menu;

import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;

import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;

public class ToggleButtonEntry implements MenuEntry {
	private final JCommandToggleMenuButton button;

	public ToggleButtonEntry( final JCommandToggleMenuButton button ) {
		this.button = button;
	}


	public void addTo( final JCommandPopupMenu container, final MenuEntry next ) {
		container.addMenuButton( this.button );
	}
}
