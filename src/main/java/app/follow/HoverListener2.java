/*
 * Shows the given icon button while the mouse is over the component this listener is attached to,
 * and hides it again when the mouse leaves.
 */
package app.follow;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.icons.IconButton;

class HoverListener2 extends MouseAdapter {
	final IconButton panel;
	final EstimatePanel owner;

	HoverListener2( final EstimatePanel e, final IconButton panel ) {
		this.owner = e;
		this.panel = panel;
	}

	@Override
	public void mouseEntered( final MouseEvent e ) {
		super.mouseEntered( e );
		this.panel.setVisible( true );
	}

	@Override
	public void mouseExited( final MouseEvent e ) {
		super.mouseExited( e );
		this.panel.setVisible( false );
	}
}
