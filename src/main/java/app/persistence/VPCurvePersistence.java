/*
 * Saves one curve segment as an object id, four points (start, two controls, end) and a
 * show-as-curve flag in a VPCurve child of the given parent. Loading reads the same keys from a
 * node that is already that child, and sets all eight coordinates in one setPoints call.
 * WingingRulePersistence calls the saver once per curve and finds the records again with
 * listChildren("VPCurve").
 */
package app.persistence;

import java.awt.geom.Point2D;
import app.geometry.PointValue;
import app.curve.VPCurve;

public class VPCurvePersistence
{
	private final static String VP_CURVE_TAG = "VPCurve";
	private final static String OBJECT_ID_TAG = "ObjectId";
	private final static String SHOW_AS_CURVE_TAG = "ShowAsCurve";
	private final static String START_POINT_TAG = "StartPoint";
	private final static String CONTROL_POINT1_TAG = "ControlPoint1";
	private final static String CONTROL_POINT2_TAG = "ControlPoint2";
	private final static String END_POINT_TAG = "EndPoint";

	private final VPCurve vpCurve;

	public VPCurvePersistence(VPCurve p)
	{
		vpCurve = p;
	}

	public void saveVPCurve(PersistenceNode parentNode, TempImageStore theTempStore)
	{
		PersistenceNode vPCurveElement = parentNode.getChild(VP_CURVE_TAG);
		vPCurveElement.setInt(OBJECT_ID_TAG, vpCurve.getObjectId());
		// Each point goes through PointValue.toPoint before being written.
		vPCurveElement.setPoint(START_POINT_TAG, PointValue.toPoint(vpCurve.getStartPoint()));
		vPCurveElement.setPoint(CONTROL_POINT1_TAG, PointValue.toPoint(vpCurve.getControlPoint1()));
		vPCurveElement.setPoint(CONTROL_POINT2_TAG, PointValue.toPoint(vpCurve.getControlPoint2()));
		vPCurveElement.setPoint(END_POINT_TAG, PointValue.toPoint(vpCurve.getEndPoint()));
		vPCurveElement.setBoolean(SHOW_AS_CURVE_TAG, vpCurve.isShowAsCurve());
	}

	public void loadVPCurve(PersistenceNode vPCurveNode, TempImageStore theTempStore)
	{
		PersistenceNode aRootNode = vPCurveNode;

		vpCurve.setObjectId(aRootNode.getInt(OBJECT_ID_TAG));

		Point2D startPoint = aRootNode.getPoint(START_POINT_TAG);
		Point2D controlPoint1 = aRootNode.getPoint(CONTROL_POINT1_TAG);
		Point2D controlPoint2 = aRootNode.getPoint(CONTROL_POINT2_TAG);
		Point2D endPoint = aRootNode.getPoint(END_POINT_TAG);
		// Coordinates are passed as x,y pairs in the order start, control 1, control 2, end.
		vpCurve.setPoints(startPoint.getX(), startPoint.getY(), controlPoint1.getX(), controlPoint1.getY(), controlPoint2.getX(), controlPoint2.getY(), endPoint.getX(), endPoint.getY());
		vpCurve.setShowAsCurve(aRootNode.getBoolean(SHOW_AS_CURVE_TAG));
	}

}
