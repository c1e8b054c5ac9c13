/*
 * Zooms the print preview with the mouse wheel, but only while the platform shortcut modifier is
 * held. Each event changes zoom by one fixed step, then repaints and syncs the zoom combo.
 */
package app.print;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import app.stencil.frame.EventUtils;

class MouseWheelZoomListener implements MouseWheelListener
{

	final PrintPreviewPanel c;
	MouseWheelZoomListener(PrintPreviewPanel cpp)
	{
		this.c = cpp;
	}
	@Override
	public void mouseWheelMoved(MouseWheelEvent e)
	{
		if(!EventUtils.isShortcutDown(e))
		{
			return;
		}
		
		int wheel = e.getWheelRotation();
		// Only the sign of the rotation matters: a rotation of 3 still changes zoom by just 0.1;
		// rotation 0 changes nothing but still refreshes.
		if(wheel >= 1)
		{
			this.c.preview.setZoom(this.c.preview.getZoom() - 0.1);
		} else if(wheel <= -1)
		{
			this.c.preview.setZoom(this.c.preview.getZoom() + 0.1);
		}
		
		this.c.preview.updateUI();
		this.c.zoomCombo.refresh();
	}

}
