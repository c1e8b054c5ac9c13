/*
 * Reacts to a change in the member selection by making one line item per selected member, putting
 * them ahead of the panel's existing items, and passing the combined array to the owning panel's
 * refresh. The selection state sent with it marks the first item and records the new items' member
 * ids.
 */
package app.follow;

import java.util.ArrayList;
import java.util.Collection;

import app.actions.ItemActions;
import app.menus.SelectionMenu;
import app.usecase.ElementInfo;
import app.model.LineItem;
import app.model.MemberInfo;
import app.project.Project2;

class AddItemsMenu extends SelectionMenu {
	final ElementInfo	element;
	final Project2		estimate;
	final EstimatePanel	owner;

	AddItemsMenu( final EstimatePanel e, final String title, final MemberInfo[] members, final Integer[] selectedIds, final ElementInfo element, final Project2 estimate ) {
		super( title, members, selectedIds );
		this.owner = e;
		this.element = element;
		this.estimate = estimate;
	}

	@Override
	protected void selectionChanged() {
		final LineItem[] oldItems = this.owner.members;

		/*
		 * Add as many entries are necessary for the selected
		 * members.
		 */
		final ArrayList<LineItem> elements = new ArrayList<LineItem>();
		final Collection<Integer> newLabels = new ArrayList<Integer>();
		for ( final MemberInfo i : this.getSelection() ) {
			final LineItem e = ItemActions.createItem( this.element.getId(), i.getId(), 0, null, this.estimate );
			elements.add( e );
			newLabels.add( e.getMemberId() );
		}

		/*
		 * Combine old and new members.
		 */
		if ( oldItems != null )
			for ( final LineItem e : oldItems )
				elements.add( e );

		// The first element is a new item whenever something was selected. For example, two
		// selected members and three old items give five elements, the first being a new item, and
		// two ids are recorded. With nothing selected but old items present, the first old item is
		// marked and the id array is empty.
		final SelectionState selectionState = new SelectionState();
		if ( elements.size() > 0 ) {
			selectionState.setItem( elements.get( 0 ) );
			selectionState.markSelected();
			selectionState.setIds( newLabels.toArray( new Integer[newLabels.size()] ) );
		}

		this.owner.refresh( this.element, elements.toArray( new LineItem[elements.size()] ), this.estimate, selectionState );
	}
}
