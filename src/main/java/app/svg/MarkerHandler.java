package app.svg;

import java.awt.geom.Point2D;

import app.container.Container;
import app.xml.XmlElement;
import svg.paint.GroupElement;
import svg.paint.MarkedShape;
import svg.paint.MarkerElement;
import svg.paint.SvgElement;

/**
 * API to encode and decode an SVG Marker (attached to {@linkplain svg.paint.MarkedShape MarkedShape})
 * in an SVG Document as XML.<br>
 * <br>
 * <dl>
 * <dt>Schema</dt>
 * <dd>
 *  &lt;marker markerType="int" refPointX="double" refPointY="double" width="double" height="double" rotateDeg="double" &gt;
 *   &nbsp;&lt;group/&gt;
 *  &lt;/marker&gt;
 * </dd>
 * <dt>Attributes and Elements</dt>
 * <dd>
 *  markerType  = [int] the type of the marker
 *  refPointX  = [double] the x reference point of the marker
 *  refPointY  = [double] the y reference point of the marker
 *  width   = [double] the width of the marker
 *  height  = [double] the height of the marker
 *  rotateDeg = [double] the degree of the rotation of the marker
 *  group = the group of shapes representing the marker
 * </dd>
 * </dl>
 *  @see AbstractBridge
 *  @see svg.paint.MarkerElement
 *  @see svg.paint.MarkedShape
 */
public class MarkerHandler extends AbstractBridge {

	public MarkerHandler(Container output) {
		super(output);
	}

	@Override
	public void encode(XmlElement parent, SvgElement markerElement) {
		// A fresh registry over the same context is used to encode the nested marker group with
		// whatever bridge fits its type.
		BridgeRegistry graphContext = new BridgeRegistry(super.getContext());
		MarkerElement marker = (MarkerElement)markerElement;
		XmlElement newMarker = parent.createChild("marker");
		newMarker.setInt("markerType", marker.getMarkerType());
		
		newMarker.setAttribute("refPointX", marker.getRefPoint().getX());
		newMarker.setAttribute("refPointY", marker.getRefPoint().getY());
		newMarker.setAttribute("width", marker.getMarkerWidth());
		newMarker.setAttribute("height", marker.getMarkerHeight());
		// The orientation is stored in degrees under "rotateDeg".
		newMarker.setAttribute("rotateDeg", marker.getOrient());

		// Save marker group
		graphContext.encode(newMarker, marker.getMarkerGroup());

		parent.addChild(newMarker);
	}

	@Override
	public SvgElement decode(XmlElement parent, SvgElement markerShape) {
		BridgeRegistry graphContext = new BridgeRegistry(super.getContext());
		// The marker is created with the marked shape it belongs to, so markerShape must be a
		// MarkedShape.
		MarkerElement marker = new MarkerElement((MarkedShape) markerShape);
		marker.setMarkerType(parent.getInt("markerType"));

		double x = parent.getDouble("refPointX");
		double y = parent.getDouble("refPointY");
		Point2D refPoint = new Point2D.Double(x, y);
		marker.setRefPoint(refPoint);

		marker.setMarkerWidth(parent.getDouble("width"));

		marker.setMarkerHeight(parent.getDouble("height"));

		marker.setOrient(parent.getDouble("rotateDeg"));
		
		// Read marker group
		XmlElement child = parent
				.getChildren("group").next();
		// The marker itself is passed as the owner of the decoded group, so children resolve
		// against the marker rather than the path.
		marker.setMarkerGroup((GroupElement)graphContext.decode(child, marker));

		return marker;
	}

}
