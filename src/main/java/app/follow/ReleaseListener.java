/*
 * On mouse release, opens the add menu centered just below the component that was released on.
 */
package app.follow;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ReleaseListener extends MouseAdapter {
	final EstimatePanel owner;

	ReleaseListener( final EstimatePanel e ) {
		this.owner = e;
	}

	@Override
	public void mouseReleased( final MouseEvent event ) {
		this.owner.showAddMenu( this.owner.project, this.owner.estimate, event.getComponent(), new PopupLocation( false ), true );
	}
}
