/*
 * Sets the owning FollowPanel's following flag while the pointer is over the component and clears
 * it on exit, repainting owner.root after each change.
 */
package app.follow;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverListener extends MouseAdapter {
	final FollowPanel owner;
	
	HoverListener(FollowPanel follow){
		this.owner = follow;
	}
	
	@Override
	public void mouseEntered(MouseEvent e) {
		super.mouseEntered(e);

		owner.following = true;
		owner.root.repaint();
	}

	@Override
	public void mouseExited(MouseEvent e) {
		super.mouseExited(e);

		owner.following = false;
		owner.root.repaint();
	}
}
