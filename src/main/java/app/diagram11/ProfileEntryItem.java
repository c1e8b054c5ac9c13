/*
 * Menu entry labelled with a profile node's nickname and no icon; it keeps the node so a click
 * handler can read it back through getProfile.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandMenuButton;

import app.model.ProfileNode;

class ProfileEntryItem extends JCommandMenuButton {
	
	private final ProfileNode	profile;
	final ProfileButton owner;

	public ProfileEntryItem(ProfileButton owner, ProfileNode profileNode) {
		super(profileNode.getNickname(), null);
		this.owner = owner;
		this.profile = profileNode;
	}

	public ProfileNode getProfile() {
		return profile;
	}
}
