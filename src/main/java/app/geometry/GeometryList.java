package app.geometry;

/**
 * A drawn shape of a diagram: its geometry (the shape data) and how it is rendered (fill, line
 * and arrows).
 */
public class GeometryList
{
	private Object shapeData;
	private LineAttr shapeRender;

	public Object getShapeData()
	{
		return shapeData;
	}

	public void setShapeData(ShapeGeometry shapeData)
	{
		this.shapeData = shapeData;
	}

	public LineAttr getShapeRender()
	{
		return shapeRender;
	}

	public void setShapeRender(LineAttr shapeRender)
	{
		this.shapeRender = shapeRender;
	}

	public void addGeometry(ShapeGeometry geometry)
	{
		setShapeData(geometry);
	}

	public void addLineAttr(LineAttr lineAttr)
	{
		setShapeRender(lineAttr);
	}
}
