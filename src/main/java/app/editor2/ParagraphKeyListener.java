package app.editor2;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class ParagraphKeyListener implements KeyListener
{
	/**
	 * @param input the item to edit
	 * @param owner the owning panel
	 */
	ParagraphKeyListener(ConfirmationItem input, ConfirmationPanel owner)
	{
		this.input = input;
		this.owner = owner;
	}

	public void keyTyped(KeyEvent e) {}

	public void keyReleased(KeyEvent e) {}

	/**
	 * Handles Enter and Escape.
	 *
	 * @param e the key event that occurred
	 */
	public void keyPressed(KeyEvent e)
	{
		if ((KeyEvent.VK_ENTER == e.getKeyCode()))
		{
			// Enter is delegated to the panel and not consumed here; any other key is ignored.
			ConfirmationPanel.handleItemKey(
				input.panel, input, e);
		}
		else if ((KeyEvent.VK_ESCAPE == e.getKeyCode()))
		{
			// Escape cancels editing of the whole item.
			input.cancel();
		}
	}

	final ConfirmationPanel owner;
	final ConfirmationItem input;
}
