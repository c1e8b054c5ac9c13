/*
 * On a mouse press, shows the owner's detail view and, if a project is set, refreshes the panel
 * with a new default selection state.
 */
package app.follow;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressListener extends MouseAdapter {
	final EstimatePanel owner;

	PressListener( final EstimatePanel e ) {
		this.owner = e;
	}

	@Override
	public void mousePressed( final MouseEvent e ) {
		this.owner.setDetailVisible( true );

		if ( this.owner.project != null )
			this.owner.refresh( this.owner.project, this.owner.members, this.owner.estimate, new SelectionState() );
	}
}
