package app.translator;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Scrolls the word list to the search text as it is typed.
 */
class SearchKeyListener extends KeyAdapter 
{
	private final LexiconPanel owner;

	SearchKeyListener(LexiconPanel owningPanel)
	{
		owner = owningPanel;
	}

	public void keyReleased(KeyEvent e) 
	{
		LexiconPanel.fireSearchChanged(owner);
	}
}
