/*
 * Each action toggles FollowPanel's following mode, turning it on when labelPanel is hidden and
 * off when it is visible.
 */
package app.follow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleListener implements ActionListener {
	final FollowPanel owner;
	
	ToggleListener(FollowPanel follow){
		this.owner = follow;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.setFollowing(!owner.labelPanel.isVisible());
	}
}
