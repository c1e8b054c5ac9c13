/*
 * Pairs a point with an integer order that ItemComparator sorts by; the order stays 0 until
 * setOrder is called.
 */
package app.diagram6;

import java.awt.geom.Point2D;

class PointEntry
{
	private Point2D point;
	private int order;
	final VisioDocumentReader reader;

	public PointEntry(VisioDocumentReader reader, Point2D point)
	{
		this.reader = reader;
		this.point = point;
	}

	public Point2D getPoint()
	{
		return point;
	}

	public int getOrder()
	{
		return order;
	}

	public void setOrder(int order)
	{
		this.order = order;
	}
}
