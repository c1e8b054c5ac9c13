/*
 * Recomputes which favorites buttons are enabled whenever the connector list's selection changes,
 * through updateButtonStates.
 */
package app.diagram.link2;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionListener2
	implements ListSelectionListener
{
	final FavoritesDialog owner;

	SelectionListener2(FavoritesDialog owner)
	{
		this.owner = owner;
	}

	public void valueChanged(ListSelectionEvent event)
	{
		this.owner.updateButtonStates();
	}
}
