package app.translator;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Arrow-key navigation on a row's name label; other keys are ignored.
 */
class LabelKeyListener implements KeyListener 
{
	private final LexiconRow row;
	
	LabelKeyListener(LexiconRow lexiconRow)
	{
		row = lexiconRow;
	} // LabelKeyListener()

	public void keyPressed(KeyEvent e) 
	{
	    // Only the down and up arrows move the selection; each press moves one row.
	    if (e.getKeyCode() == KeyEvent.VK_DOWN)
	    {
	    	// tell the row to move down
	    	row.moveDown();
	    } // if (e.getKeyCode() == KeyEvent.VK_DOWN)
	    else if (e.getKeyCode() == KeyEvent.VK_UP)
	    {
	    	// tell the row to move up
	    	row.moveUp();
	    } // if (e.getKeyCode() == KeyEvent.VK_UP)
	} // LabelKeyListener.keyPressed()

	public void keyReleased(KeyEvent e) 
	{
		// never used
	} // LabelKeyListener.keyReleased()

	public void keyTyped(KeyEvent e) 
	{
		// never used
	} // LabelKeyListener.keyTyped()

} // class LabelKeyListener
