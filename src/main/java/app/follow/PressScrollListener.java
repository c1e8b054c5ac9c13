/*
 * On a mouse press, asks the owner for the row at the given component's y position within its
 * parent, not at the pointer's position.
 */
package app.follow;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressScrollListener extends MouseAdapter {
	final EstimatePanel owner;
	final Component component;

	PressScrollListener( final EstimatePanel e, final Component component ) {
		this.owner = e;
		this.component = component;
	}

	@Override
	public void mousePressed( final MouseEvent e ) {
		super.mousePressed( e );

		this.owner.findRowAt( this.component.getY() );
	}
}
