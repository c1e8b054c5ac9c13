/*
 * Handles Enter and Escape in the rename field: Enter saves the typed name, Escape discards it,
 * and every other key passes through.
 */
package app.ui.label;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class EditorKeyListener implements KeyListener
{
	final RenameController owner;
	
	EditorKeyListener(RenameController instance)
	{
		this.owner = instance;
	}
	
	public void keyPressed(KeyEvent event)
	{
		switch(event.getKeyCode())
		{
			case KeyEvent.VK_ENTER:
				event.consume();
				owner.commit();
				// close leaves active as openEditor set it, so an edit that added a procedure goes
				// straight on to creating the next one.
				if(owner.active)
                {
                    owner.view.beginCreate();
                }
				break;
			
			case KeyEvent.VK_ESCAPE:
				owner.cancel();
				// Escape on a new procedure ends the create sequence instead.
				if(owner.active)
                {
                    owner.view.endCreate();
                }
				break;
		}
	}
	
	public void keyReleased(KeyEvent event)
	{
	}
	
	public void keyTyped(KeyEvent event)
	{
	}
	
}
