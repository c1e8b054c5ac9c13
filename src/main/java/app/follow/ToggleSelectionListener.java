/*
 * Adds or removes the current user among the element's members when the follow button is toggled.
 * It starts from the ids of the labels now shown, drops the user's id, adds it back only if the
 * button is selected, and stores the resulting members. Nothing happens when there is no current
 * user.
 */
package app.follow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import app.actions.ItemActions;
import app.model.ReferenceUtils;
import app.model.ContextSpec;
import app.model.MemberInfo;

class ToggleSelectionListener implements ActionListener {
	final FollowPanel owner;

	ToggleSelectionListener( final FollowPanel e ) {
		this.owner = e;
	}

	@Override
	public void actionPerformed( final ActionEvent event ) {
		final Integer userId = this.owner.getCurrentUserId();
		if ( userId != null ) {
			final ContextSpec context = this.owner.model.getDocument().getContext();

			final Integer[] ids = this.owner.labelsById.keySet().toArray( new Integer[this.owner.labelsById.keySet().size()] );
			final Collection<Integer> newIds = new ArrayList<Integer>();
			for ( final Integer id : ids )
				if ( ReferenceUtils.sameId( id, userId ) == false )
					newIds.add( id );

			if ( this.owner.followButton.isSelected() ) {
				newIds.add( userId );
			}

			// The ids are turned back into member infos through the context's member index before
			// they are stored.
			final MemberInfo[] arr = context.memberIndex().byIds( newIds.toArray( new Integer[newIds.size()] ) );
			ItemActions.setMembers( this.owner.model.getSource(), arr, this.owner.model.getDocument() );
		}
	}
}
