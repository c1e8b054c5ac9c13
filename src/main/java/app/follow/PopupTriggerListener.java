/*
 * On a popup trigger, opens the add menu at the mouse position relative to the clicked component,
 * but only when the owner panel is editable. All three mouse callbacks check for the trigger
 * because platforms raise it on press or on release.
 */
package app.follow;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupTriggerListener extends MouseAdapter {
	final EstimatePanel owner;

	PopupTriggerListener( final EstimatePanel e ) {
		this.owner = e;
	}

	@Override
	public void mousePressed( final MouseEvent e ) {
		this.handlePopup( e );
	}

	@Override
	public void mouseReleased( final MouseEvent e ) {
		this.handlePopup( e );
	}

	@Override
	public void mouseClicked( final MouseEvent e ) {
		this.handlePopup( e );
	}

	private void handlePopup( final MouseEvent e ) {
		if ( e.isPopupTrigger() ) {
			if ( this.owner.editable ) {
				this.owner.showAddMenu( this.owner.project, this.owner.estimate, e.getComponent(), new PopupLocation( e.getX(), e.getY() ), false );
			}
		}
	}
}
