package app.buy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks on a removed flag to remove, which opens the delete details, and mouse entry and
 * exit to setHover.
 */
class RemovedFlagMouse extends MouseAdapter{

	final RemovedFlag owner;

	RemovedFlagMouse(RemovedFlag owner){
		this.owner = owner;
	}

	public void mouseClicked(MouseEvent evt){
		owner.remove();
	}

	public void mouseEntered(MouseEvent evt){
		owner.setHover(true);
	}

	public void mouseExited(MouseEvent evt){
		owner.setHover(false);
	}
}
