/*
 * Saves a Bezier shape as start and end points, a direction flag and four control lengths, plus
 * stroke and arrow sub-records. No explicit control point coordinates are stored. Base-shape
 * fields are written and read first. On load, the seven geometry values are set one by one and the
 * shape is rebuilt. Only then are the stroke and arrow records read, from children named after
 * those objects.
 */
package app.persistence;

import java.awt.geom.Point2D;
import app.bezier.BezierShape;
import app.geom.BezierGeometry;
import geometry.Point2;

public class BezierPersistence extends ShapeBasePersistence
{

	private final static String START_POINT_TAG = "StartPoint";
	private final static String END_POINT_TAG = "EndPoint";
	private final static String CTRL1_DIRECTION_TAG = "ctrl1Direction";
	private final static String CTRL1_LEN_TAG = "ctrl1Len";
	private final static String CTRL2_LEN_TAG = "ctrl2Len";
	private final static String CTRL3_LEN_TAG = "ctrl3Len";
	private final static String CTRL4_LEN_TAG = "ctrl4Len";

	private final BezierShape bezier;

	public BezierPersistence(BezierShape p)
	{
		super(p);
		bezier = p;
	}

	@Override
	protected void saveFields(PersistenceNode aNode, TempImageStore theTempStore)
	{
		super.saveFields(aNode, theTempStore);

		// The control handles are captured only through ctrl1Direction and the four lengths.
		BezierGeometry props = bezier.getBezierGeometry();
		Point2 start = props.getStartPoint();
		Point2 end = props.getEndPoint();
		boolean direction = props.isCtrl1Direction();
		double ctrl1Len = props.getCtrl1Len();
		double ctrl2Len = props.getCtrl2Len();
		double ctrl3Len = props.getCtrl3Len();
		double ctrl4Len = props.getCtrl4Len();
		aNode.setPoint(START_POINT_TAG, start);
		aNode.setPoint(END_POINT_TAG, end);
		aNode.setBoolean(CTRL1_DIRECTION_TAG, direction);
		aNode.setDouble(CTRL1_LEN_TAG, ctrl1Len);
		aNode.setDouble(CTRL2_LEN_TAG, ctrl2Len);
		aNode.setDouble(CTRL3_LEN_TAG, ctrl3Len);
		aNode.setDouble(CTRL4_LEN_TAG, ctrl4Len);

		new StrokePersister2(bezier.getStrokeFormat()).save(aNode, theTempStore);
		new ArrowTypePersistence(bezier.getArrowType()).save(aNode, theTempStore);
	}

	@Override
	protected void loadFields(PersistenceNode aNode, TempImageStore theTempStore)
	{
		super.loadFields(aNode, theTempStore);

		BezierGeometry props = bezier.getBezierGeometry();

		Point2D start = aNode.getPoint(START_POINT_TAG);
		Point2D end = aNode.getPoint(END_POINT_TAG);
		boolean direction = aNode.getBoolean(CTRL1_DIRECTION_TAG);
		double ctrl1Len = aNode.getDouble(CTRL1_LEN_TAG);
		double ctrl2Len = aNode.getDouble(CTRL2_LEN_TAG);
		double ctrl3Len = aNode.getDouble(CTRL3_LEN_TAG);
		double ctrl4Len = aNode.getDouble(CTRL4_LEN_TAG);
		// Each loaded point is passed to the geometry as separate x and y values.
		props.setStartPoint(start.getX(), start.getY());
		props.setEndPoint(end.getX(), end.getY());
		props.setCtrl1Direction(direction);
		props.setCtrl1Len(ctrl1Len);
		props.setCtrl2Len(ctrl2Len);
		props.setCtrl3Len(ctrl3Len);
		props.setCtrl4Len(ctrl4Len);
		// rebuild runs after all seven geometry values are set, so it works from the complete
		// restored set rather than a mix of old and new values.
		bezier.rebuild();
		// getStrokeFormat and getArrowType are dereferenced directly here, so the shape must
		// provide both before loading.
		new StrokePersister2(bezier.getStrokeFormat()).load(aNode.createChild(bezier.getStrokeFormat().getElementName()), theTempStore);
		new ArrowTypePersistence(bezier.getArrowType()).load(aNode.createChild(bezier.getArrowType().getElementName()), theTempStore);
	}

}
