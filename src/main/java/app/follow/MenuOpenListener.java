/*
 * Opens a member selection menu below the clicked component. The menu lists each member from the
 * context's member index that applies to the current context, once per id, with the element's
 * current members pre-selected. Choices made in the menu are applied by ItemLabelMenu.
 */
package app.follow;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import app.data.ReferenceSource;
import app.model.ReferenceUtils;
import app.model.ContextSpec;
import app.usecase.ElementInfo;
import app.model.MemberInfo;

class MenuOpenListener implements ActionListener {
	final FollowPanel owner;

	MenuOpenListener( final FollowPanel e ) {
		this.owner = e;
	}

	@Override
	public void actionPerformed( final ActionEvent event ) {
		final ReferenceSource refSource = this.owner.model.getSource();
		final ElementInfo element = refSource.getElement();
		final ContextSpec context = refSource.getDocument().getContext();
		final Component source = (Component)event.getSource();

		// Collect the members that apply to this context
		final Collection<MemberInfo> matches = new ArrayList<MemberInfo>();
		// An id is recorded only when its member applies, so a repeated id is listed once, from
		// its first applying occurrence.
		final Collection<Integer> seen = new HashSet<Integer>();
		final MemberInfo[] infos = context.memberIndex().all();
		if ( infos != null )
			for ( final MemberInfo info : infos )
				if ( seen.contains( info.getId() ) == false && ReferenceUtils.appliesTo( info, context ) ) {
					seen.add( info.getId() );
					matches.add( info );
				}

		final MemberInfo[] matchArray = matches.toArray( new MemberInfo[matches.size()] );

		// Find current members to pre-select
		final MemberInfo[] current = ReferenceUtils.membersOf( element, context );
		final Integer[] selIds = ReferenceUtils.idsOf( current );

		final ItemLabelMenu menu = new ItemLabelMenu( this, null, matchArray, selIds );
		// Offset 0 and the component's height put the menu's top-left corner at the component's
		// bottom-left corner.
		menu.show( source, 0, source.getHeight() );
	}
}
