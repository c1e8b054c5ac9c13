/*
 * Routes mouse events on the estimate rows. On an editable panel, a popup trigger over a row opens
 * that row's member menu; a plain press looks up the row under the pointer.
 */
package app.follow;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickListener extends MouseAdapter {
	final EstimatePanel owner;

	ClickListener( final EstimatePanel e ) {
		this.owner = e;
	}

	/**
	 * Press, release and click all funnel here because Swing reports the popup trigger on press on
	 * some platforms and on release on others.
	 */
	@Override
	public void mousePressed( final MouseEvent e ) {
		this.handleClick( true, e );
	}

	@Override
	public void mouseReleased( final MouseEvent e ) {
		this.handleClick( false, e );
	}

	@Override
	public void mouseClicked( final MouseEvent e ) {
		this.handleClick( false, e );
	}

	/**
	 * selectOnly is true only for presses, so release and click events that are not popup triggers
	 * do nothing.
	 */
	private void handleClick( final boolean selectOnly, final MouseEvent e ) {
		if ( e.isPopupTrigger() ) {
			if ( this.owner.editable ) {
				final MemberRow thisRow = this.owner.findRowAt( e.getY() );
				if ( thisRow != null )
					this.owner.showMemberMenu( this.owner.project, thisRow.item, this.owner.estimate, e );
			}
		}
		else if ( selectOnly ) {
			this.owner.findRowAt( e.getY() );
		}
	}
}
