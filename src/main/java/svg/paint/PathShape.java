package svg.paint;

import java.awt.BasicStroke;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

import app.util.Logger;
import svg.shading.DelegatingColor;

/**
 * Converts an SVG <code>path</code> tag into a renderable <code>Shape</code>
 * by parsing its path data.
 */
public class PathShape extends MarkedShape {

	/**
	 * Creates a path shape with the given data.
	 * 
	 * @param element
	 *            An element from an SVG Document.
	 * @param parent
	 *            The element this element is a part of.
	 */
	public PathShape(Element element, SvgElement parent) {
		super(element, parent);
	}// of PathShape(Element,SvgElement)

	/**
	 * Creates an empty path shape. This shape does not have any information
	 * initialized.
	 */
	public PathShape(SvgElement parent) {
		super(parent);
	}// of PathShape(SvgElement)

	/**
	 * Creates a new path shape with the given parent, path, paint values, and
	 * markers.
	 * 
	 * @param parent
	 *            The element this element is a part of.
	 * @param clip
	 *            The defined clip path to be used for this element.
	 * @param fillPaint
	 *            The fill color of this path.
	 * @param strokePaint
	 *            The stroke color of this path.
	 * @param markers
	 *            The list of markers associated with this node.
	 * @param fillColor
	 *            The <code>DelegatingColor</code> for the fill color.
	 * @param strokeColor
	 *            The <code>DelegatingColor</code> for the stroke color.
	 */
	public PathShape(SvgElement parent, ClipPath clip, boolean isVisible,
			GeneralPath path, Paint fillPaint, Paint strokePaint,
			BasicStroke strokeStyle, MarkerElement markers[],
			DelegatingColor fillColor, DelegatingColor strokeColor) {
		super(parent, clip, isVisible, path, fillPaint, strokePaint, strokeStyle,
				markers, fillColor, strokeColor);
	}// of PathShape(SvgElement,ClipPath,boolean,GeneralPath,Paint,Paint,BasicStroke,
		// MarkerElement[],DelegatingColor,DelegatingColor)

	/**
	 * Creates a new shape with the given shape, paint settings and stroke.
	 */
	public PathShape(SvgRoot parent, Shape shape, Paint fill, Paint stroke,
			BasicStroke strokeStyle) {
		super(parent, null, true, new GeneralPath(shape), fill, stroke,
				strokeStyle, null, null, null);
	}// of PathShape(SvgRoot,Shape,Paint,Paint,BasicStroke)

	/**
	 * Parses the path data ("d" attribute) for this shape from the given
	 * element and appends it to the path.
	 * 
	 * @param element
	 *            The element to retrieve attributes from.
	 */
	@Override
	protected void applyOpacity(Element element) {
		// The path data is split into one segment per command letter with its numbers; "M0 0L10
		// 10z" gives "M0 0", "L10 10" and "z".
		String path = element.getAttribute("d");
		Vector vec = new Vector();
		Pattern pattern = Pattern
				.compile("([MLHVCSQTAZmlhvcsqtaz][^MLHVCSQTAZmlhvcsqtaz]*)");
		// The added newline is harmless, since the pattern also matches a command letter with
		// nothing after it, such as a "Z" followed directly by another command.
		Matcher matcher = pattern.matcher(path + "\n");
		while (matcher.find()) {
			vec.add(matcher.group(1).trim());
		}// of while

		// Next, handle each of these segments of the commands list.
		char ch;
		Object segment = null;
		for (int i = 0; i < vec.size(); i++) {
			segment = vec.elementAt(i);
			// Case is dropped only to choose the handler; each handler reads the case again to
			// decide between absolute and relative.
			ch = Character.toUpperCase(((String) segment).charAt(0));

			if (ch == 'M') {
				parseLength((String) segment);
			} else if (ch == 'L' || ch == 'H' || ch == 'V') {
				lineTo2((String) segment);
			} else if (ch == 'C' || ch == 'S') {
				curveTo2((String) segment);
			} else if (ch == 'Q' || ch == 'T') {
				quadTo2((String) segment);
			} else if (ch == 'A') {
				arcTo((String) segment);
			} else if (ch == 'Z') {
				getPath().closePath();
			}// of else if
		}// of for
	}// of applyOpacity(Element)

	/**
	 * Fixes issues such as "1.5e-5" by converting any "-" characters to " -" prior to
	 * parsing. However, if the "-" appears after an "e" or an "E", the replacement is not
	 * made. Every path command parses its numbers from the token this returns.
	 */
	private static String separateNumbers(String token) {
		token = token.replaceAll("-", " -");
		token = token.replaceAll("e -", "e-");
		return token.replaceAll("E -", "E-");
	}

	/**
	 * Parses the moveTo in the given string and appends it to the current path.
	 */
	private void parseLength(String token) {
		token = separateNumbers(token);

		// Declare the pattern objects to parse the token into individual numbers.
		Pattern pattern = Pattern.compile("([0-9\\.\\-eE]+)");
		Matcher matcher = pattern.matcher(token);

		boolean isRelative = false;
		float offsetX = 0f, offsetY = 0f;
		int argIndex = 1;
		float args[] = new float[2];
		Vector vec = new Vector();

		// Determine if this command is absolute or relative.
		isRelative = Character.isLowerCase(token.charAt(0));

		// Parse the argument values.
		while (matcher.find()) {
			vec.add(new Float(matcher.group(1)));
		}// of while
		// An odd count drops the last number, so "M1 2 3" moves to 1,2 only.
		int numTokens = vec.size() / 2 * 2;
		for (int i = 0; i < numTokens / 2; i++) {
			args[0] = ((Float) vec.elementAt(i * 2)).floatValue();
			args[1] = ((Float) vec.elementAt(i * 2 + 1)).floatValue();
			// For "m" each pair is offset from the current point, which the previous pair has just
			// moved; the first pair of a leading "m" has no current point and uses 0,0.
			if (isRelative) {
				Point2D pt = getPath().getCurrentPoint();
				if (pt != null) {
					offsetX = (float) pt.getX();
					offsetY = (float) pt.getY();
				}// of if
			}// of if

			// Only the first pair is a move; later pairs in the same segment draw lines, so "M0 0
			// 10 10" moves and then draws.
			if (i == 0) {
				getPath().moveTo(offsetX + args[0], offsetY + args[1]);
			} else {
				getPath().lineTo(offsetX + args[0], offsetY + args[1]);
			}// of else
		}// of for
	}// of parseLength(String)

	/**
	 * Parses the lineTo in the given string and appends it to the current path.
	 */
	private void lineTo2(String token) {
		token = separateNumbers(token);

		// Declare the pattern objects to parse the token into individual numbers.
		Pattern pattern = Pattern.compile("([0-9\\.\\-eE]+)");
		Matcher matcher = pattern.matcher(token);

		boolean isRelative = false;
		float offsetX = 0f, offsetY = 0f;
		int argIndex = 1;
		float args[] = new float[2];
		isRelative = Character.isLowerCase(token.charAt(0));
		char ch = Character.toUpperCase(token.charAt(0));
		Vector vec = new Vector();

		while (matcher.find()) {
			vec.add(new Float(matcher.group(1)));
		}// of while

		// First, figure out how many arguments to use per entry.
		int numTokens = vec.size() / 2 * 2;
		if (ch == 'L') {
			numTokens = vec.size() / 2 * 2;
		} else {
			numTokens = vec.size();
		}// else

		// "L" takes pairs while "H" and "V" take one number each.
		for (int i = 0; i < numTokens / (ch == 'L' ? 2 : 1); i++) {
			// Handle relative point offsets if they are found.
			if (isRelative) {
				// A relative line needs a current point; the path must already have one.
				offsetX = (float) getPath().getCurrentPoint().getX();
				offsetY = (float) getPath().getCurrentPoint().getY();
			}// of if
				// Extract the real coordinates and append the points to the path
			if (ch == 'L') {
				args[0] = ((Float) vec.elementAt(i * 2)).floatValue();
				args[1] = ((Float) vec.elementAt(i * 2 + 1)).floatValue();
				getPath().lineTo(offsetX + args[0], offsetY + args[1]);
				// For horizontal and vertical lines, there is one coordinate per entry.
			} else {
				args[0] = ((Float) vec.elementAt(i)).floatValue();
				if (ch == 'H') {
					// "H" keeps the current y and "V" keeps the current x, so only one axis
					// changes.
					getPath().lineTo(offsetX + args[0],
							(float) getPath().getCurrentPoint().getY());
				} else if (ch == 'V') {
					getPath().lineTo((float) getPath().getCurrentPoint().getX(),
							offsetY + args[0]);
				}// of else
			}// of else
		}// of for
	}// of lineTo2(String)

	/**
	 * Parses the quadTo in the given string and appends it to the current path.
	 */
	private void quadTo2(String token) {
		token = separateNumbers(token);

		// Declare the pattern objects to parse the token into individual numbers.
		Pattern pattern = Pattern.compile("([0-9\\.\\-eE]+)");
		Matcher matcher = pattern.matcher(token);
		boolean isRelative = false;
		float offsetX = 0f, offsetY = 0f;
		int argIndex = 1;
		float args[] = { 0, 0, 0, 0 };
		isRelative = Character.isLowerCase(token.charAt(0));
		char ch = Character.toUpperCase(token.charAt(0));
		Vector vec = new Vector();

		// Parse out the arguments for the segment.
		while (matcher.find()) {
			vec.add(new Float(matcher.group(1)));
		}// of while

		// Determine how many argument groups this segment holds.
		int numTokens = 0;
		if (ch == 'Q') {
			numTokens = vec.size() / 4 * 4;
		} else {
			numTokens = vec.size() / 2 * 2;
		}// of else

		for (int i = 0; i < numTokens / (ch == 'Q' ? 4 : 2); i++) {
			if (ch == 'Q') {
				for (int j = 0; j < 4; j++) {
					args[j] = ((Float) vec.elementAt(i * 4 + j)).floatValue();
				}// of for
			} else {
				for (int j = 0; j < 2; j++) {
					args[j] = ((Float) vec.elementAt(i * 2 + j)).floatValue();
				}// of for
			}// of else

			// Handle the case when it's a 'T' command.
			if (ch == 'T') {
				// A "T" segment gives only the end point, so it moves into the last two slots and
				// the control point is derived.
				args[2] = args[0];
				args[3] = args[1];
				float points[] = new float[6];
				int type = 0;
				PathIterator iterator = getPath()
						.getPathIterator((AffineTransform) null);
				while (!iterator.isDone()) {
					type = iterator.currentSegment(points);
					iterator.next();
				}// of while
				if (type == PathIterator.SEG_QUADTO) {
					// The new control point mirrors the previous one about the current point:
					// control 2,0 and end 4,0 give 6,0.
					args[0] = points[2] - points[0] + points[2];
					args[1] = points[3] - points[1] + points[3];
				} else {
					// When the last segment was not a quad, the control point is the current
					// point.
					Point2D cur = getPath().getCurrentPoint();
					args[0] = (float) cur.getX();
					args[1] = (float) cur.getY();
				}// of if

				// The derived point is absolute, so it is made relative here because the offset is
				// added back below.
				if (isRelative) {
					Point2D pt = getPath().getCurrentPoint();
					args[0] -= (float) pt.getX();
					args[1] -= (float) pt.getY();
				}// of if
			}// of if

			// Handle relative point offsets if they are found.
			if (isRelative) {
				offsetX = (float) getPath().getCurrentPoint().getX();
				offsetY = (float) getPath().getCurrentPoint().getY();
			}// of if
			getPath().quadTo(offsetX + args[0], offsetY + args[1], offsetX + args[2],
					offsetY + args[3]);
		}// of for
	}// of quadTo2(String)

	/**
	 * Adds a curve to a path in the given shape. This curve is found in the given
	 * token string.
	 * 
	 * @param token
	 *            The token describing the curve from the command list.
	 */
	private void curveTo2(String token) {
		token = separateNumbers(token);

		// Declare the pattern objects to parse the token into individual numbers.
		Pattern pattern = Pattern.compile("([0-9\\.\\-eE]+)");
		Matcher matcher = pattern.matcher(token);
		boolean isRelative = false;
		float offsetX = 0f, offsetY = 0f;
		int argIndex = 1;
		float args[] = { 0, 0, 0, 0, 0, 0 };
		isRelative = Character.isLowerCase(token.charAt(0));
		char ch = Character.toUpperCase(token.charAt(0));
		Vector vec = new Vector();

		// Parse out the arguments for the segment.
		while (matcher.find()) {
			try {
				// Numbers that fail to parse are logged and skipped, which shifts the grouping of
				// every later number in the segment.
				vec.add(new Float(matcher.group(1)));
			} catch (NumberFormatException e) {
				Logger.error(e);
			}// of try
		}// of while

		// Determine how many argument groups this segment holds.
		int numTokens = 0;
		if (ch == 'C') {
			numTokens = vec.size() / 6 * 6;
		} else {
			numTokens = vec.size() / 4 * 4;
		}// of else

		for (int i = 0; i < numTokens / (ch == 'C' ? 6 : 4); i++) {
			if (ch == 'C') {
				for (int j = 0; j < 6; j++) {
					args[j] = ((Float) vec.elementAt(i * 6 + j)).floatValue();
				}// of for
			} else {
				for (int j = 0; j < 4; j++) {
					args[j] = ((Float) vec.elementAt(i * 4 + j)).floatValue();
				}// of for
			}// of else

			// Handle the case when it's an 'S' command.
			if (ch == 'S') {
				// An "S" segment gives the second control point and end; they move to the last
				// four slots and the first control point is derived.
				args[4] = args[2];
				args[5] = args[3];
				args[2] = args[0];
				args[3] = args[1];
				float points[] = new float[6];
				int type = 0;
				PathIterator iterator = getPath()
						.getPathIterator((AffineTransform) null);
				while (!iterator.isDone()) {
					type = iterator.currentSegment(points);
					iterator.next();
				}// of while
				if (type == PathIterator.SEG_CUBICTO) {
					// The first control point mirrors the previous second control point about the
					// current point, as with "T".
					args[0] = points[4] - points[2] + points[4];
					args[1] = points[5] - points[3] + points[5];
				} else {
					Point2D cur = getPath().getCurrentPoint();
					args[0] = (float) cur.getX();
					args[1] = (float) cur.getY();
				}// of else

				if (isRelative) {
					Point2D pt = getPath().getCurrentPoint();
					args[0] -= (float) pt.getX();
					args[1] -= (float) pt.getY();
				}// of if
			}// of if

			// Handle relative point offsets if they are found.
			if (isRelative) {
				offsetX = (float) getPath().getCurrentPoint().getX();
				offsetY = (float) getPath().getCurrentPoint().getY();
			}// of if

			// Add the curve to the path.
			getPath().curveTo(offsetX + args[0], offsetY + args[1], offsetX + args[2],
					offsetY + args[3], offsetX + args[4], offsetY + args[5]);
		}// of for
	}// of curveTo2(String)

	/**
	 * Adds the arcs represented by the given token to the current path.
	 * 
	 * @param token
	 *            The data to add this arc to a path with.
	 */
	private void arcTo(String token) {
		token = separateNumbers(token);

		// Parse out the numbers required for an arc.
		Pattern pattern = Pattern.compile("([0-9\\.\\-eE]+)");
		Matcher matcher = pattern.matcher(token);
		float args[] = new float[7];
		boolean isRelative = Character.isLowerCase(token.charAt(0));
		int argIndex = 1;

		// Parse out the arguments for the segment.
		Vector vec = new Vector();
		while (matcher.find()) {
			vec.add(new Float(matcher.group(1)));
		}// of while

		// Load the rest of the arguments for this command. There may be multiple arcs
		// to draw per command.
		for (int i = 0; i < vec.size() / 7; i++) {
			for (int j = 0; j < 7; j++) {
				args[j] = ((Float) vec.elementAt(i * 7 + j)).floatValue();
			}// of for

			// Extract all of the elements necessary to draw an arc.
			double radius1 = (double) args[0];
			double radius2 = (double) args[1];
			double rotation = (double) args[2];
			// The flags count as set only when exactly 1.
			boolean isLargeArc = ((int) args[3] == 1 ? true : false);
			boolean isSweep = ((int) args[4] == 1 ? true : false);
			double beginX = getPath().getCurrentPoint().getX();
			double beginY = getPath().getCurrentPoint().getY();
			double endX = (double) args[5], endY = (double) args[6];

			// Handle relative point offsets if they are found.
			if (isRelative) {
				endX += beginX;
				endY += beginY;
			}// of if

			// Generate the arc, rotate it about its center and append its curves.
			Arc2D arc = computeArc(beginX, beginY, radius1, radius2, rotation,
					isLargeArc, isSweep, endX, endY);
			AffineTransform affine = AffineTransform
					.getRotateInstance(Math.toRadians(rotation), arc.getCenterX(),
							arc.getCenterY());
			PathIterator iterator = affine.createTransformedShape(arc)
					.getPathIterator((AffineTransform) null);
			float points[] = new float[6];
			int segment = 0;
			while (!iterator.isDone()) {
				segment = iterator.currentSegment(points);
				// Only curve segments are appended; the arc's leading move is skipped so the arc
				// joins the existing path.
				if (segment == PathIterator.SEG_QUADTO) {
					getPath().quadTo(points[0], points[1], points[2], points[3]);
				} else if (segment == PathIterator.SEG_CUBICTO) {
					getPath().curveTo(points[0], points[1], points[2], points[3], points[4],
							points[5]);
				}// of else if
				iterator.next();
			}// of while
		}// of for
	}// of arcTo(String)

	/**
	 * Creates an unrotated arc from the start point to the end point with the
	 * given radii.
	 * 
	 * @param startX
	 *            The x-coordinate of the current point in the path.
	 * @param startY
	 *            The y-coordinate of the current point in the path.
	 * @param width
	 *            The x radius of the arc.
	 * @param height
	 *            The y radius of the arc.
	 * @param xAxisRotation
	 *            The rotation in degrees of the x axis.
	 * @param largeArcFlag
	 *            Whether the larger of the two possible arcs is selected.
	 * @param sweepFlag
	 *            Whether the arc is drawn in the positive angle direction.
	 * @param endX
	 *            The x-coordinate of the ending point of the arc.
	 * @param endY
	 *            The y-coordinate of the ending point of the arc.
	 */
	public static Arc2D computeArc(double startX, double startY, double width,
			double height, double xAxisRotation, boolean largeArcFlag,
			boolean sweepFlag, double endX, double endY) {
		// Convert the endpoint parameterization into a center parameterization.
		double halfDx = (startX - endX) / 2.0;
		double halfDy = (startY - endY) / 2.0;
		double angle = Math.toRadians(xAxisRotation % 360.0);
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);
		double xp = cos * halfDx + sin * halfDy;
		double yp = -sin * halfDx + cos * halfDy;
		// Negative radii are treated as their absolute values.
		width = Math.abs(width);
		height = Math.abs(height);
		double widthSq = width * width;
		double heightSq = height * height;
		double xpSq = xp * xp;
		double ypSq = yp * yp;

		// Correct out-of-range parameters.
		double lambda = xpSq / widthSq + ypSq / heightSq;
		if (lambda > 1) {
			width = Math.sqrt(lambda) * width;
			height = Math.sqrt(lambda) * height;
			widthSq = width * width;
			heightSq = height * height;
		}// of if

		// Compute the center point.
		double sign = (largeArcFlag == sweepFlag ? -1.0 : 1.0);
		double bottom = (widthSq * heightSq - widthSq * ypSq - heightSq * xpSq)
				/ (widthSq * ypSq + heightSq * xpSq);
		// Rounding can make the value slightly negative, which is clamped to 0 instead of giving
		// NaN.
		double temp = sign * Math.sqrt(bottom < 0.0 ? 0.0 : bottom);
		double cxp = temp * (width * yp / height);
		double cyp = temp * -(height * xp / width);
		double midX = (startX + endX) / 2.0;
		double midY = (startY + endY) / 2.0;
		double cx = midX + (cos * cxp - sin * cyp);
		double cy = midY + (sin * cxp + cos * cyp);

		// Compute the start angle.
		double ux = (xp - cxp) / width;
		double uy = (yp - cyp) / height;
		double vx = (-xp - cxp) / width;
		double vy = (-yp - cyp) / height;
		// Angles come from the unit-circle vectors to start and end, with the sign taken from the
		// y component or the cross product.
		double startAngle = Math.toDegrees((uy < 0.0 ? -1.0 : 1.0)
				* Math.acos(ux / Math.sqrt(ux * ux + uy * uy)));

		// Compute the extent.
		double extent = Math.toDegrees((ux * vy - uy * vx < 0.0 ? -1.0 : 1.0)
				* Math.acos(Math.max(-1.0, Math.min(1.0, (ux * vx + uy * vy)
						/ Math.sqrt((ux * ux + uy * uy) * (vx * vx + vy * vy))))));
		// The extent is moved to the sweep's direction: negative when the sweep flag is unset,
		// positive when set.
		if (!sweepFlag && extent > 0) {
			extent -= 360;
		} else if (sweepFlag && extent < 0) {
			extent += 360;
		}// of else if
		extent %= 360;
		startAngle %= 360;

		// Create and return the arc.
		Arc2D.Double arc = new Arc2D.Double();
		arc.x = cx - width;
		arc.y = cy - height;
		arc.width = width * 2;
		arc.height = height * 2;
		// Both angles are negated because Arc2D measures angles counterclockwise with y pointing
		// down.
		arc.start = -startAngle;
		arc.extent = -extent;
		return arc;
	}// of computeArc(double,double,double,double,double,boolean,boolean,double,double)

}// of PathShape
