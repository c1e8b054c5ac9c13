/*
 * Changes the zoom and scroll position of the document view. zoomAround clamps to ZoomLimits and
 * can keep one view point fixed. zoomToRect fits a rectangle given in view coordinates and centres
 * it, and the content, page, selection, extent and align methods each build a rectangle and pass
 * it on. zoomIn and zoomOut only compute a stepped value and do not apply it.
 */
package app.editor.input;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JViewport;

import app.scroll.ShadowScroll;
import app.stencil.frame.AltaLix;
import app.document.Document2;
import app.diagram.DiagramModel;
import app.geom.ShapeBounds;
import app.session.EditSession;

public class ViewNavigator
{
	private final AltaLix host;
	private Document2 editor;
	/**
	 * Additive step for zoomIn and zoomOut, so 1.0 goes to 1.1 rather than being multiplied.
	 */
	private static double zoomStep = 0.1;
	
	
	public ViewNavigator(AltaLix host)
	{
		this.host = host;
		this.editor = this.host.getDocument();
	}
	
	
	/**
	 * Zooms around the centre of the visible part of the view.
	 */
	public void zoomToCenter(double zoom)
	{
	     AltaLix host = this.host;
		 Point2D center = null;

		 Rectangle vrect = host.getScrollPane().getViewport().getViewRect();			 
		 center = new Point2D.Double(vrect.getCenterX(), vrect.getCenterY());

		 zoomAround(zoom, center);
	}
	
	
	/**
	 * Keeps the given view point at the same place on screen. At zoom 1 going to 2, a point at x
	 * 300 with the view at x 100 sits 200 from the edge; the point moves to 600, so the view moves
	 * to 400.
	 */
	public void zoomAround(double zoom, Point2D center)
	{
		if (zoom < ZoomLimits.MIN_ZOOM)
			zoom = ZoomLimits.MIN_ZOOM;
		   else if (zoom > ZoomLimits.MAX_ZOOM)
		     	zoom = ZoomLimits.MAX_ZOOM;
		
		Document2 doc = editor;
		double current = doc.getZoom();

		if (current != zoom)
		   {
			   
		    JViewport viewport = host.getScrollPane().getViewport();
			
		    doc.setZoom(zoom);

		    /*
		     * When a center is given, keep that point at the same
		     * place in the view. If it's null, the view position
		     * is left unchanged.
		     */
		    if (center != null)
		       {
		        Point2D mouse = center;
		        	
	    	    Point viewPos = viewport.getViewPosition();
		        double relx = mouse.getX() - viewPos.getX();
		        double rely = mouse.getY() - viewPos.getY();
		        
		        viewPos.setLocation(mouse.getX() / current * zoom - relx,
                                    mouse.getY() / current * zoom - rely);
		        
		        viewport.setViewPosition(viewPos);
		       }
	   }
	}

	
	public void zoomToRect(Rectangle2D target)
	{		
		// An empty target would divide by zero width or height, so it is ignored.
		if (target.isEmpty())
			return;

		// Find a scale factor that will fit the view
		Rectangle viewRect = editor.getViewport().getViewRect();
		double scalex = viewRect.getWidth() / target.getWidth();
		double scaley = viewRect.getHeight() / target.getHeight();
		double scale = scalex;
		
		// Takes the smaller scale. For an 800x600 view, a 400x100 target gets 2, while a 100x300
		// target gets 8 by width, but 300*8 exceeds 600, so it gets 2.
		if (target.getHeight() * scale > viewRect.getHeight())
			scale = scaley;
		
		double old = editor.getZoom();
		// Passes a null centre so zoomAround does not scroll; the position is set below from the
		// zoom actually reached after clamping.
		zoomAround(old * scale, null);
		double current = editor.getZoom();

		/*
		 * Work out a new top-left for the view so that the center
		 * of the selected bounds is at the center of the view
		 */
		double cx = target.getCenterX();
		double cy = target.getCenterY();
		// Rescales the centre by current/old because the target is in view coordinates at the old
		// zoom.
		cx = cx / old * current;
		cy = cy / old * current;
		
		Rectangle frame = viewRect;

		Point position = new Point();
		position.setLocation(cx - frame.getWidth() / 2, cy - frame.getHeight() / 2);
		editor.scrollTo(position);
	}
	
	
	/**
	 * Zooms to fit the content bounds of the current session.
	 */	
	public void zoomToContent()
	{
		EditSession doc = editor.getSession();
		zoomToRect(doc.getContentBounds().toShape());
	}
	
	
	public void zoomToPage()
	{
		zoomToRect(new Rectangle(editor.getSize()));
	}
	
	
	public void zoomToSelection()
	{
		DiagramModel set = editor.getLayerSet();
		ShapeBounds bounds = set.getSelectionBounds();	
		zoomToShape(bounds);
	}


	/**
	 * Maps the document bounds through the view transform, since zoomToRect expects view
	 * coordinates.
	 */
	private void zoomToShape(ShapeBounds bounds)
	{
        Document2 doc = editor;
		
		if (bounds == null || bounds.isEmpty())
			return;
		
		AffineTransform trans = doc.getTransform();
		Shape path = bounds.toShape();
		path = trans.createTransformedShape(path);
		Rectangle2D target = path.getBounds();
		zoomToRect(target);
	}
	
	
	public void zoomToExtent()
	{
		ShadowScroll helper = editor.getScrollHelper();
		
		if (helper.isEngaged())
		   {
			// Widens the bounds by a twentieth on each side and changes the returned rectangle in
			// place; a width of 200 becomes 220.
			Rectangle2D bounds = helper.scaledBounds2D(editor.getZoom());
			
			// Expand region for view
			double dw = bounds.getWidth() / 20;
			double dh = bounds.getHeight() / 20;
			
			Rectangle2D expanded = bounds;
			expanded.setFrame(bounds.getX() - dw, bounds.getY() - dh,
					          bounds.getWidth() + dw * 2, bounds.getHeight() + dh * 2);
			zoomToRect(expanded);
		   }
		else
		   zoomToSelection();
	}
	
	
	public void alignCenterVertical()
	{
		Document2 doc = editor;
		DiagramModel layers = doc.getLayerSet();
		ShapeBounds bounds = layers.getSelectionBounds();
		
		if (bounds.isEmpty())
			return;
		
		AffineTransform trans = doc.getTransform();
		Shape s = bounds.toShape();
		s = trans.createTransformedShape(s);
		Rectangle target = s.getBounds();
		// Collapses the target to a strip one unit high at its vertical middle, so zoomToRect fits
		// the width and centres on that line.
		target.setBounds(target.x, target.y + target.height / 2, target.width, 1);
		zoomToRect(target);
	}
	
	
	public void alignCenterHorizontal()
	{
		Document2 doc = editor;
		DiagramModel layers = doc.getLayerSet();
		ShapeBounds bounds = layers.getSelectionBounds();
		
		if (bounds.isEmpty())
			return;

		AffineTransform trans = doc.getTransform();
		Shape s = bounds.toShape();
		s = trans.createTransformedShape(s);		
		Rectangle target = s.getBounds();
		// Collapses the target to a strip one unit wide at its horizontal middle; the 1-unit width
		// gives a large width scale, so zoomToRect fits the height.
		target.setBounds(target.x + target.width / 2, target.y, 1, target.height);
		zoomToRect(target);
	}

	
	public double zoomOut(double currentZoom)
	{
		double zoom = currentZoom;
		zoom -= zoomStep;

		if (zoom < ZoomLimits.MIN_ZOOM)
			zoom = ZoomLimits.MIN_ZOOM;
		return(zoom);
	}

	
	public double zoomIn(double currentZoom)
	{
		double  zoom = currentZoom;
		zoom += zoomStep;

		if (zoom > ZoomLimits.MAX_ZOOM)
			zoom = ZoomLimits.MAX_ZOOM;
		return(zoom);
	}
}
