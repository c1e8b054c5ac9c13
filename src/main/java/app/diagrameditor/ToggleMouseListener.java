/*
 * Mouse half of the toggle: any button press turns the renderer's toggle flag on and its release
 * turns it off. Each change repaints the list.
 */
package app.diagrameditor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ToggleMouseListener extends MouseAdapter
{
	final CheckListCellRenderer renderer;

	ToggleMouseListener(CheckListCellRenderer checkListCellRenderer)
    {
    	super();
        this.renderer = checkListCellRenderer;
    }

	@Override
	public void mousePressed(MouseEvent e)
    {
		this.renderer.beginToggle();
	}

	@Override
	public void mouseReleased(MouseEvent e)
    {
		this.renderer.endToggle();
	}
}
