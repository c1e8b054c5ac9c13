/*
 * Maps Escape and Enter in the row editor field to the owning TriggerEditor: Escape closes without
 * saving, and Enter saves the text and closes the field.
 */
package app.trigger.editor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Commits or cancels the edit on Enter or Escape.
 */
public class EditorKeyListener
extends KeyAdapter
{
	protected EditorKeyListener( TriggerEditor owner )
	{
		this.owner = owner;
	}
	
	/**
	 * Intercepts any control keying.
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyPressed( KeyEvent e )
	{
		switch ( e.getKeyCode() )
		{
			case KeyEvent.VK_ESCAPE:
				this.owner.cancelEdit();
				
				// The editor is already closed by now; in add mode the host is then told that
				// creating the trigger was cancelled.
				if ( this.owner.addMode )
				{
					this.owner.host.cancelTriggerCreate();
				}
				break;
			case KeyEvent.VK_ENTER:
				// Consuming the event stops any other handling of the same Enter press.
				e.consume();
				this.owner.commitEdit();
				
				// Enter in add mode goes straight on to creating the next trigger.
				if ( this.owner.addMode )
				{
					this.owner.host.beginTriggerCreate();
				}
				break;
		}
		
	}

	final TriggerEditor owner;
}
