package app.buy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks on a modified flag to openComparison, and mouse entry and exit to setHover,
 * which swaps the icon.
 */
class ModifiedFlagMouse extends MouseAdapter{

	final OverlayEntry owner;

	ModifiedFlagMouse(OverlayEntry owner){
		this.owner = owner;
	}

	public void mouseClicked(MouseEvent evt){
		owner.openComparison();
	}

	public void mouseEntered(MouseEvent evt){
		owner.setHover(true);
	}

	public void mouseExited(MouseEvent evt){
		owner.setHover(false);
	}
}
