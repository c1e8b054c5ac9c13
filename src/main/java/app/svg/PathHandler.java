/*
 * Writes a marked shape as a "path" XML element and reads it back as a PathShape. The fill and
 * stroke colors become compact alpha/red/green/blue strings, the style goes through the
 * superclass, and the geometry becomes a semicolon-separated segment string plus its winding rule.
 * Each present marker is written as a "marker" child through a per-call BridgeRegistry. Decoding
 * follows the same order (colors, "shape" style child, path, markers), and the segment letters M,
 * L, Q, C and Z written by encode are exactly those decode recognises, so the two loops must
 * change together.
 */
package app.svg;

import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.container.Container;
import app.xml.XmlElement;
import svg.paint.MarkedShape;
import svg.paint.MarkerElement;
import svg.paint.PathShape;
import svg.paint.SvgElement;
import svg.shading.DelegatingColor;

/**
 * API to encode and decode an SVG path in an SVG Document as XML.<br>
 * <br>
 * <dl>
 * <dt>Schema</dt>
 * <dd>
 *  &lt;path background="String" foreground="String" pathContent="String" windingRule="int" &gt;
 *   &nbsp;&lt;marker/&gt;
 *   &nbsp;&lt;shape/&gt;
 *  &lt;/path&gt;
 * </dd>
 * <dt>Attributes and Elements</dt>
 * <dd>
 *  background  = [String] the color of the fill
 *  foreground  = [String] the color of the stroke 
 *  pathContent = [String] the path of the shape in the form of a movement of points
 *  windingRule = [int] the winding rule specification of the {@linkplain PathIterator java.awt.geom.PathIterator}
 *  marker = {@linkplain MarkerHandler} a marker of the path
 *  shape   = {@linkplain StyleConverter} the style of the shape
 * </dd>
 * </dl>
 *  @see StyleConverter
 *  @see svg.paint.PathShape
 *  @see MarkerHandler
 */
public class PathHandler extends StyleConverter {

	public PathHandler(Container output) {
		super(output);
	}

	@Override
	public void encode(XmlElement parent, SvgElement pathElement) {
		// The registry wraps the same container as this handler and dispatches each marker to its
		// own encoder.
		BridgeRegistry graphContext = new BridgeRegistry(super.getContext());
	    MarkedShape shape = (MarkedShape) pathElement;
		XmlElement newPathElement = parent.createChild("path");
		// A color with alpha 255, red 10, green 20 and blue 30 is written as "255A10R20G30B"; a
		// null color omits the attribute, which decode detects with hasAttribute.
		if (shape.getFillColor() != null)
			newPathElement.setAttribute("background", shape.getFillColor().getAlpha()
				+ "A" + shape.getFillColor().getRed() + "R"
				+ shape.getFillColor().getGreen() + "G" + shape.getFillColor().getBlue() + "B");
		if (shape.getStrokeColor() != null)
			newPathElement.setAttribute("foreground", shape.getStrokeColor().getAlpha()
				+ "A" + shape.getStrokeColor().getRed() + "R"
				+ shape.getStrokeColor().getGreen() + "G" + shape.getStrokeColor().getBlue() + "B");
		super.encode(newPathElement, shape);
		// A null transform makes the iterator yield the path's own untransformed coordinates.
		PathIterator it = ((GeneralPath)shape.getPath().clone()).getPathIterator(null);
		double[] seg = new double[6];
		int windingRule = it.getWindingRule();
		StringBuffer path = new StringBuffer("");
		String pathContent;
		while (!it.isDone()) {
			pathContent = null;
			// currentSegment fills seg with as many coordinates as the type needs, so lineTo(1,2)
			// is written as "L1.0,2.0;".
			int segType = it.currentSegment(seg);
			if (segType == PathIterator.SEG_MOVETO)
				pathContent = "M" + seg[0] + "," + seg[1] + ";";
			else if (segType == PathIterator.SEG_LINETO)
				pathContent = "L" + seg[0] + "," + seg[1] + ";";
			else if (segType == PathIterator.SEG_QUADTO)
				pathContent = "Q" + seg[0] + "," + seg[1] + "," + seg[2] + "," + seg[3] + ";";
			else if (segType == PathIterator.SEG_CUBICTO)
				pathContent = "C" + seg[0] + "," + seg[1] + "," + seg[2] + "," + seg[3] + "," + seg[4] + "," + seg[5] + ";";
			else if (segType == PathIterator.SEG_CLOSE)
				pathContent = "Z;";
			path.append(pathContent);
			it.next();
		}
		newPathElement.setAttribute("pathContent", path.toString());
		newPathElement.setInt("windingRule", windingRule);
		// Null marker slots are skipped, and the remaining markers are written as "marker"
		// children in array order.
		for (int i = 0; i < shape.getMarkers().length; i++) {
			if (shape.getMarker(i) != null) {
				// Save marker
				graphContext.encode(newPathElement, shape.getMarker(i));
			}
		}
		parent.addChild(newPathElement);
	}

	@Override
	public SvgElement decode(XmlElement parent, SvgElement draft) {
		BridgeRegistry graphContext = new BridgeRegistry(super.getContext());
		PathShape shape = new PathShape(draft);

		// The letters act as separators, so "255A10R20G30B" gives groups 255, 10, 20 and 30, which
		// are passed to DelegatingColor in red, green, blue, alpha order.
		Pattern colorPattern = Pattern.compile("([^A]+)A([^R]+)R([^G]+)G([^B]+)B");
		Matcher n = null;
		int alpha, red, green, blue;
		if (parent.hasAttribute("background")) {
			n = colorPattern.matcher(parent.getAttribute("background"));
			n.find();
			alpha = Integer.parseInt(n.group(1));
			red = Integer.parseInt(n.group(2));
			green = Integer.parseInt(n.group(3));
			blue = Integer.parseInt(n.group(4));
			shape.setFillColor(new DelegatingColor(red, green, blue, alpha));
		}
		if (parent.hasAttribute("foreground")) {
			n = colorPattern.matcher(parent.getAttribute("foreground"));
			n.find();
			alpha = Integer.parseInt(n.group(1));
			red = Integer.parseInt(n.group(2));
			green = Integer.parseInt(n.group(3));
			blue = Integer.parseInt(n.group(4));
			shape.setStrokeColor(new DelegatingColor(red, green, blue, alpha));
		}

		// Only the first "shape" child is read, matching the single style block that the
		// superclass encode writes.
		super.readStyle(parent
				.getChildren("shape").next(), shape);

		// The winding rule is set when the path is constructed, before any segment is added.
		GeneralPath path = new GeneralPath(
				Integer.parseInt(parent.getAttribute("windingRule")));
		Pattern pathSegs = Pattern.compile("([^;]+);");
		// The number class excludes the segment letters, so "Q1.0,2.0,3.0,4.0;" yields type Q and
		// the numbers 1, 2, 3, 4, parsed as float rather than double.
		Pattern pattern = Pattern.compile("([0-9\\-\\.eE]+)");
		Matcher m = pathSegs.matcher(parent.getAttribute("pathContent"));
		String seg;
		char segType;
		// nums is reused across segments; each segment type reads only the leading entries it
		// needs.
		float[] nums = new float[6];
		Matcher n2;
		int i;
		while (m.find()) {
			seg = m.group(1);
			segType = seg.charAt(0);
			n2 = pattern.matcher(seg);
			i = 0;
			while (n2.find()) {
				nums[i++] = Float.parseFloat(n2.group(1));
			}
			if (segType == 'M')
				path.moveTo(nums[0], nums[1]);
			else if (segType == 'L')
				path.lineTo(nums[0], nums[1]);
			else if (segType == 'Q')
				path.quadTo(nums[0], nums[1], nums[2], nums[3]);
			else if (segType == 'C')
				path.curveTo(nums[0], nums[1], nums[2], nums[3], nums[4], nums[5]);
			else if (segType == 'Z')
				path.closePath();
		}

		shape.setPath(path);

		// Read markers
		Iterator children = parent.getChildren("marker");
		// The child count bounds the loop, so next() is called exactly once per marker child.
		int num = parent.countChildren("marker");
		for (i = 0; i < num; i++) {
			// Each marker is decoded with the new shape as its owner.
			shape.setMarker(
					(MarkerElement) graphContext.decode(
							(XmlElement) children.next(), shape));
		}
		
		return shape;
	}

}
