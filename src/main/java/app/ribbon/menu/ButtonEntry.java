/*
 * Menu entry wrapping one command menu button, which it adds to the popup whatever entry follows.
 */
package app.ribbon.menu;

import org.pushingpixels.flamingo.api.common.JCommandMenuButton;

import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;

public class ButtonEntry implements MenuEntry {
	/**
	 * Read directly by RibbonMenuBuilder.isPopupOnly to check the button's kind.
	 */
	final JCommandMenuButton button;


	public ButtonEntry( final JCommandMenuButton button ) {
		this.button = button;
	}


	public void addTo( final JCommandPopupMenu container, final MenuEntry next ) {
		container.addMenuButton( this.button );
	}
}
