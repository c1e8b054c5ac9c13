/*
 * Finds the path shape under a document point and runs a HitAction on the hit point of that shape.
 * Each public action method only chooses which HitAction handleHit runs, and hasShapeAt performs
 * the same hit test without acting.
 */
package app.editor.input;

import app.session.EditSession;
import app.shape.Shape2;
import app.document.Document2;
import app.geometry.PointValue;
import app2.geometry.ShapeHit;
import app.image.ImageCollection;
import app.path.PathShape;

public class ObjectSelector
 {
	
	private Document2 editor;
	private EditSession document;
	
	
	public ObjectSelector(Document2 editor)
	{
		this.editor = editor;
		this.document = this.editor.getSession();
	}
	
				
	private PointValue toShapePoint(double x, double y)
	{
		return new PointValue(x, y);
	}
	

	/**
	 * The action runs only when a path shape is found and its hitTest returns a hit; otherwise
	 * nothing happens and nothing is repainted.
	 */
	public void handleHit(double x, double y, HitAction action)
	{
		PathShape shape = findHit(x, y);
		ShapeHit hit = (shape == null) ? null : shape.hitTest(toShapePoint(x, y));

		if (hit != null)
			{
			  ImageCollection images = editor.getImages();
			  action.apply(document, shape, hit, images);
			  editor.repaint();
			 }	
		return;
	}
	
	
	/**
	 * Returns null when the shape at the point is not a PathShape, so other shape kinds never
	 * reach an action.
	 */
	private PathShape findHit(double x, double y)
	{
		PathShape result = null;
		Shape2 shape = document.shapeAt(toShapePoint(x, y));

		if (shape instanceof PathShape)
			result = (PathShape)shape;
		
		return result;
	}
	
	
	/**
	 * Runs RemoveVertexAction, so a hit on a path with more than one vertex deletes the hit
	 * vertex.
	 */
	public void selectAt(double x, double y)
	{
		handleHit(x, y, new RemoveVertexAction(this));
	}
	

	/**
	 * Runs EnableFlagAction, which sets the flag on an unflagged hit point.
	 */
	public void removeVertexAt(double x, double y)
	{
		handleHit(x, y, new EnableFlagAction(this));
	}
	
	
	/**
	 * Runs DisableFlagAction, which clears the flag on a flagged hit point.
	 */
	public void enableFlagAt(double x, double y)
	{
		handleHit(x, y, new DisableFlagAction(this));
	}
	

	public boolean hasShapeAt(double x, double y)
	{
		boolean result = false;
		PathShape shape = findHit(x, y);
		
		if (shape != null)
			{
			ShapeHit hit = shape.hitTest(toShapePoint(x, y));
			if (hit != null)
				{
				 result = true;
				}	
			}	
		return result;
	}
}
