/*
 * Menu button with the given text and icon that only records the profile button it belongs to.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

class ProfileSubMenuItem extends JCommandMenuButton {
	
	final ProfileButton owner;
	
	public ProfileSubMenuItem(ProfileButton owner, String text, ResizableIcon icon) {
		super(text, icon);
		this.owner = owner;
	}
}
