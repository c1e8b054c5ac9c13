/*
 * Mouse listener that AltaLix attaches to both scroll bars: a press sets the canvas scrolling
 * flag, and a release clears it before repainting, so the redraw happens with the flag already
 * off.
 */
package app.stencil.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.document.Document2;

class ScrollBarListener extends MouseAdapter
{
	final Document2 panel;
	final AltaLix editor;

	ScrollBarListener(AltaLix d, Document2 p)
	{
		editor = d;
		panel = p;

	}

	@Override
	public void mousePressed(MouseEvent ev)
	{
		panel.setScrolling(true);
	}

	@Override
	public void mouseReleased(MouseEvent ev)
	{
		panel.setScrolling(false);
		panel.repaint();
	}
}
