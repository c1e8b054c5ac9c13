package app.dad;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.SwingUtilities;

class KeyNavigator implements KeyListener
{
	final SuggestBox owner;
	
	KeyNavigator(SuggestBox owner)
	{
		this.owner = owner;
	}
	/**
	 * Up and Down step through the list without going past either end; with no selection they jump
	 * to the item matching the text.
	 */
	public void keyPressed(KeyEvent e) 
	{
		if (e.getKeyCode() == KeyEvent.VK_UP)
		{
			int index = owner.list.getSelectedIndex();
			if (index == -1)
			{
				owner.selectItem(owner.textField.getText());
			}
			else if (index > 0)
			{
				owner.list.setSelectedIndex(index - 1);
			}
		}
		else if (e.getKeyCode() == KeyEvent.VK_DOWN)
		{
			int index = owner.list.getSelectedIndex();
			if (index == -1)
			{
				owner.selectItem(owner.textField.getText());
			}
			else if (index < owner.list.getModel().getSize() - 1)
			{
				owner.list.setSelectedIndex(index + 1);
			}
		}
		else if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			// Deferred so the Enter key finishes its own processing before listeners run.
			SwingUtilities.invokeLater(new EnterKeyTask(this));
		}
		else if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED)
		{
			// The key is read on press, before it reaches the document, so the new text is read once
			// the key has been processed; a key with no char (Shift, the arrows) changes no text.
			SwingUtilities.invokeLater(() -> owner.selectText(owner.textField.getText()));
		}
	}
	public void keyReleased(KeyEvent e) {}
	public void keyTyped(KeyEvent e) {}
}
