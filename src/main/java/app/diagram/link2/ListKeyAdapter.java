package app.diagram.link2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

// Allow the deletion of list elements from the keyboard.
class ListKeyAdapter extends KeyAdapter
{
	final FavoritesDialog owner;

	ListKeyAdapter(FavoritesDialog owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void keyPressed(KeyEvent event)
	{
		// Forwards every key press; the owner itself filters for the Delete key.
		this.owner.handleKeyPressed(event);
	}
}
