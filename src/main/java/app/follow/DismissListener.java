/*
 * Hides the owning estimate panel's detail view whenever the action it is registered on fires.
 */
package app.follow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DismissListener implements ActionListener {
	final EstimatePanel owner;

	DismissListener( final EstimatePanel e ) {
		this.owner = e;
	}

	@Override
	public void actionPerformed( final ActionEvent event ) {
		this.owner.setDetailVisible( false );
	}
}
