/*
 * A Widget that keeps its own vertex array, separate from the inherited points field.
 */
package v.form;

import java.awt.geom.Point2D;

public class Polyline extends Widget
{
	private Point2D[] vertices;

	public Polyline(Names keys)
	{
		super(keys);
	}

	public void setVertices(Point2D[] vertices)
	{
		this.vertices = vertices;
	}

	public Point2D[] getVertices()
	{
		return vertices;
	}
}
