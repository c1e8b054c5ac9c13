/*
 * Writes an arc shape into a persistence node and reads it back. The record holds three defining
 * points and an integer arc type, followed by arrow, stroke and fill sub-records. Saving and
 * loading both handle the inherited base-shape fields first. On load, each sub-record is read from
 * a child node named after that object's element name, and updateShape runs last, after every
 * field has been set.
 */
package app.persistence;

import java.awt.geom.Point2D;
import app.geometry.ArcShape;
import app.arrow.ArrowType;
import app.geometry.PointValue;
import app.geom.ArcGeometry;
import geometry.Point2;
import app.shape.PaintedShape;

public class ArcPersistence extends ShapeBasePersistence
{
	private final static String START_POINT_TAG = "StartPoint";
	private final static String CONTROL_POINT_TAG = "ControlPoint";
	private final static String END_POINT_TAG = "EndPoint";
	private final static String ARC_TYPE_TAG = "ArcType";

	private final ArcShape arc;

	public ArcPersistence(ArcShape p)
	{
		super(p);
		arc = p;
	}

	@Override
	protected void saveFields(PersistenceNode aNode, TempImageStore aTempImageStore)
	{
		super.saveFields(aNode, aTempImageStore);

		ArcGeometry props = arc.getArcGeometry();
		Point2 start = props.getStartPoint();
		Point2 end = props.getEndPoint();
		Point2 control = props.getControlPoint();
		aNode.setPoint(START_POINT_TAG, start);
		aNode.setPoint(END_POINT_TAG, end);
		aNode.setPoint(CONTROL_POINT_TAG, control);
		aNode.setInt(ARC_TYPE_TAG, props.getArcType());

		// Arrow, stroke and fill each write their own sub-record into the same node. The loader
		// finds each one again by that object's element name.
		new ArrowTypePersistence(arc.getArrowType()).save(aNode, aTempImageStore);
		new StrokePersister2(arc.getStrokeFormat()).save(aNode, aTempImageStore);
		new RenderElementPersister(arc.getFillFormat()).save(aNode, aTempImageStore);
	}

	@Override
	protected void loadFields(PersistenceNode aNode, TempImageStore aTempImageStore)
	{
		super.loadFields(aNode, aTempImageStore);

		PersistenceNode node = aNode;
		Point2D.Double startPoint = node.getPoint(START_POINT_TAG);
		Point2D.Double endPoint = node.getPoint(END_POINT_TAG);
		Point2D.Double controlPoint = node.getPoint(CONTROL_POINT_TAG);
		ArcGeometry props = arc.getArcGeometry();
		// Each loaded Point2D is wrapped in a new PointValue before the geometry receives it.
		props.setStartPoint(new PointValue(startPoint));
		props.setEndPoint(new PointValue(endPoint));
		props.setControlPoint(new PointValue(controlPoint));
		props.setArcType(node.getInt(ARC_TYPE_TAG));

		ArrowType arrowType = arc.getArrowType();
		// The arrow and fill records are loaded only when the shape already has those objects; a
		// null one is skipped, not created. The stroke is always loaded.
		if(arrowType != null)
			new ArrowTypePersistence(arrowType).load(aNode.createChild(arrowType.getElementName()), aTempImageStore);

		new StrokePersister2(arc.getStrokeFormat()).load(aNode.createChild(arc.getStrokeFormat().getElementName()), aTempImageStore);
		PaintedShape paintedShape = arc.getFillFormat();
		if(paintedShape != null)
			new RenderElementPersister(paintedShape).load(aNode.createChild(paintedShape.getElementName()), aTempImageStore);

		// Runs after the geometry and all formats are restored, so the update sees only final
		// values.
		arc.updateShape();
	}
}
