/*
 * When the action fires, passes its line item to the owner panel's confirmRemove, along with the
 * owner's current project and estimate.
 */
package app.follow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.LineItem;

class RemoveItemListener implements ActionListener {
	final LineItem item;
	final EstimatePanel owner;

	RemoveItemListener( final EstimatePanel e, final LineItem item ) {
		this.owner = e;
		this.item = item;
	}

	@Override
	public void actionPerformed( final ActionEvent event ) {
		this.owner.confirmRemove( this.owner.project, this.item, this.owner.estimate );
	}
}
