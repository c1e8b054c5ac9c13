/*
 * Keeps a row of member icon labels in step with a selection menu. On each change it adds a label
 * for every newly selected member, removes labels for members no longer selected, and then writes
 * the whole selection back through ItemActions.setMembers. The labels live in the outer panel's
 * labelsById map and labelPanel, reached through the menu-opening listener.
 */
package app.follow;

import java.awt.GridBagConstraints;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.JLabel;

import app.actions.ItemActions;
import app.model.ModelUtil;
import app.menus.SelectionMenu;
import app.model.MemberInfo;
import app.util.UiScale;

class ItemLabelMenu extends SelectionMenu {
	final MenuOpenListener owner;

	ItemLabelMenu( final MenuOpenListener e, final String title, final MemberInfo[] members, final Integer[] selectedIds ) {
		super( title, members, selectedIds );
		this.owner = e;
	}

	@Override
	protected void selectionChanged() {
		final Collection<MemberInfo> p = this.getSelection();
		// A null selection is treated as empty, which removes every existing label.
		final MemberInfo[] sel = p == null ? new MemberInfo[] {} : p.toArray( new MemberInfo[p.size()] );

		// Create new ones...
		final Collection<Integer> selIds = new HashSet<Integer>();
		for ( final MemberInfo info : sel ) {
			selIds.add( info.getId() );
			final JLabel old = this.owner.owner.labelsById.get( info.getId() );
			// Members that already have a label keep it, so each id gets at most one label.
			if ( old == null ) {
				final JLabel l = new JLabel();
				l.setToolTipText( info.getName() );
				l.setIcon( ModelUtil.icon( info, UiScale.get().scale( 16 ) ) );

				final GridBagConstraints c = new GridBagConstraints();
				c.anchor = GridBagConstraints.WEST;
				c.insets.right = UiScale.get().scale( 10 );
				this.owner.owner.labelPanel.add( l, c );
				this.owner.owner.labelPanel.revalidate();

				this.owner.owner.labelsById.put( info.getId(), l );
			}
		}

		// Remove old ones...
		for ( final Integer itemId : this.owner.owner.labelsById.keySet().toArray( new Integer[this.owner.owner.labelsById.keySet().size()] ) )
			if ( selIds.contains( itemId ) == false ) {
				// The loop runs over a copied key array because entries are removed from
				// labelsById inside it.
				final JLabel l = this.owner.owner.labelsById.remove( itemId );
				if ( l != null ) {
					this.owner.owner.labelPanel.remove( l );
					this.owner.owner.labelPanel.revalidate();
				}
			}

		ItemActions.setMembers( this.owner.owner.model.getSource(), sel, this.owner.owner.model.getDocument() );
	}
}
