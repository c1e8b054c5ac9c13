/*
 * Keyboard handler for a LexiconRow's editor: Enter, Down and Up first stop editing through
 * LexiconRow.stopEditing, then move focus to the label, the next row or the previous row.
 */
package app.translator;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class NavigationKeyListener implements KeyListener
	{
	private final LexiconRow navigator;

	NavigationKeyListener(LexiconRow lexiconRow)
		{
		navigator = lexiconRow;
		}

	public void keyTyped(KeyEvent e)
		{
		}

	public void keyPressed(KeyEvent e)
		{
		if (e
				.getKeyCode() == KeyEvent.VK_ENTER)
			{
			LexiconRow.stopEditing(navigator);
			navigator
					.focusLabel();
			}
		else if (e
				.getKeyCode() == KeyEvent.VK_DOWN)
			{
			LexiconRow.stopEditing(navigator);
			navigator
					.moveDown();
			}
		else if (e
				.getKeyCode() == KeyEvent.VK_UP)
			{
			LexiconRow.stopEditing(navigator);
			navigator
					.moveUp();
			}
		}

	/**
	 * Every key release, navigation keys included, refreshes the row and flags it modified.
	 */
	public void keyReleased(KeyEvent e)
		{
		navigator
				.refresh();
		navigator
				.setModified(true);
		}
	}
