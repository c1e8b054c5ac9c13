/*
 * Handles mouse wheel events over the document. With the shortcut key held, the wheel zooms at the
 * pointer; without it, the event goes to the scroll pane with painting suspended. In both cases
 * the canvas bounds are updated only when the zoom or the view position may have changed.
 */
package app.editor.input;

import java.awt.Point;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JScrollPane;

import app.stencil.frame.EventUtils;
import app.document.Document2;
import app.paint.PaintManager;

public class WheelZoomHandler implements MouseWheelListener 
{
	
	private final Document2 editor;
	private final JScrollPane scrollPane;
	

	public WheelZoomHandler(JScrollPane scrollPane, Document2 editor)
	{
		this.scrollPane = scrollPane;
		this.editor = editor;
	}
		
	public void mouseWheelMoved(MouseWheelEvent e) 
	{
		if (EventUtils.isShortcutDown(e))
			{
			 int clicks = e.getWheelRotation();
			 
			 // A rotation of 0 matches neither branch, so no zoom happens.
			 if (clicks >= 1)
				 {
				editor.getZoomControl().zoomOutAt(e.getPoint());
				  refresh();
				 }
			 else if (clicks <= -1)
				 {
				editor.getZoomControl().zoomInAt(e.getPoint());
				  refresh();
				 }
			}
		else
			{
			   Point origin = scrollPane.getViewport().getViewPosition();
			   // Painting is suspended only while the scroll pane handles the event, and the
			   // canvas bounds are updated only if the view actually moved.
			   PaintManager.getInstance().setSuspended(true);
			   scrollPane.dispatchEvent(e);
			   PaintManager.getInstance().setSuspended(false);
			   
			   if (origin.equals(scrollPane.getViewport().getViewPosition()) == false)
			       refresh();
			}	
	}
	
	
	private void refresh()
	{
	   // Update the canvas bounds
	   editor.getCanvasScroll().updateBounds();
	}
}
