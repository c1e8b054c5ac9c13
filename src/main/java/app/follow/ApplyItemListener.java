/*
 * Assigns a chosen member to one line item, then refreshes the owning panel. The refresh carries a
 * selection state that points at that item but has been deactivated.
 */
package app.follow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.actions.ItemActions;
import app.model.LineItem;
import app.model.MemberInfo;
import app.project.Project2;

class ApplyItemListener implements ActionListener {
	final LineItem		item;
	final MemberInfo	member;
	final Project2		estimate;
	final EstimatePanel	owner;

	ApplyItemListener( final EstimatePanel e, final LineItem item, final MemberInfo member, final Project2 estimate ) {
		this.owner = e;
		this.item = item;
		this.member = member;
		this.estimate = estimate;
	}

	@Override
	public void actionPerformed( final ActionEvent e ) {
		ItemActions.setMember( this.item, this.member.getId(), this.estimate );
		// A fresh state is built for each action, and deactivate clears its active flag before the
		// refresh sees it.
		final SelectionState selectionState = new SelectionState();
		selectionState.setItem( this.item );
		selectionState.deactivate();
		this.owner.refresh( this.owner.project, this.owner.members, this.owner.estimate, selectionState );
	}
}
