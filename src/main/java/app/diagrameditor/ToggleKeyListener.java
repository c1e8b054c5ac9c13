/*
 * Space-key half of the toggle: pressing space turns the renderer's toggle flag on, and releasing
 * it turns the flag off. Each change repaints the list.
 */
package app.diagrameditor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ToggleKeyListener extends KeyAdapter
{
	final CheckListCellRenderer renderer;
	ToggleKeyListener(CheckListCellRenderer checkListCellRenderer)
    {
    	super();
        this.renderer = checkListCellRenderer;
    }

	@Override
	public void keyPressed(KeyEvent e)
    {
		// Space is matched by key code or by typed character, so it is caught under either kind of
		// key reporting.
		if ((e.getKeyCode() == KeyEvent.VK_SPACE) || (e.getKeyChar() == ' '))
		{
			this.renderer.beginToggle();
		}
	}

	@Override
	public void keyReleased(KeyEvent e)
    {
		if ((e.getKeyCode() == KeyEvent.VK_SPACE) || (e.getKeyChar() == ' '))
		{
			this.renderer.endToggle();
		}
	}

}
