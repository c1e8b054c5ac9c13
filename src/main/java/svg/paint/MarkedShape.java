package svg.paint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

import app.diagram7.DashPatterns;
import svg.shading.DelegatingColor;

/**
 * A specialized <code>SvgNode</code> that contains knowledge about markers.
 * 
 * 
 * @see <code>SvgShape</code>
 */
public abstract class MarkedShape extends SvgShape {
	/** The start, end and mid markers of this shape. */
	private MarkerElement markers[] = new MarkerElement[3];

	/** The fill color of the shape as a color delegate. */
	private DelegatingColor fillColor = null;

	/** The stroke color of the shape as a color delegate. */
	private DelegatingColor strokeColor = null;

	/**
	 * Creates a marked shape from the given element.
	 */
	public MarkedShape(Element element, SvgElement parent) {
		super(element, parent);
		// Apply the basic attributes.
		applyFill(element);
		applyOpacity(element);
		super.applyStyle(element);
		super.applyTransform(element);
		applyFillRule(element);
	}// of MarkedShape(Element,SvgElement)

	/**
	 * Creates an empty marked shape. This shape does not have any information
	 * initialized.
	 */
	public MarkedShape(SvgElement parent) {
		super(parent);
	}// of MarkedShape(SvgElement)

	/**
	 * Creates a new marked shape with the given parent, path, paint values, and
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
	 *            The list of markers associated with this node. It is only used
	 *            if it holds exactly three entries.
	 * @param fillColor
	 *            The <code>DelegatingColor</code> for the fill color.
	 * @param strokeColor
	 *            The <code>DelegatingColor</code> for the stroke color.
	 */
	public MarkedShape(SvgElement parent, ClipPath clip, boolean isVisible,
			GeneralPath path, Paint fillPaint, Paint strokePaint,
			BasicStroke strokeStyle, MarkerElement markers[],
			DelegatingColor fillColor, DelegatingColor strokeColor) {
		super(parent, clip, isVisible, path, fillPaint, strokePaint, strokeStyle);
		// Handle the markers.
		if (markers != null && markers.length == 3) {
			this.markers = markers;
		}// of if
		this.fillColor = fillColor;
		this.strokeColor = strokeColor;
	}// of MarkedShape(SvgElement,ClipPath,boolean,GeneralPath,Paint,Paint,
		// BasicStroke,MarkerElement[],DelegatingColor,DelegatingColor)

	/**
	 * Reads the geometry of this shape from the given element.
	 * 
	 * @param element
	 *            The element to retrieve attributes from.
	 */
	protected abstract void applyOpacity(Element element);

	/**
	 * Creates the stroke or fill color delegate from the Visio foreground or
	 * background attribute, if one is present.
	 * 
	 * @param element
	 *            The element to retrieve attributes from.
	 */
	private void applyFill(Element element) {
		// Only one of the two attributes is used: if "visioForeground" is present,
		// "visioBackground" is ignored even when both are set.
		if (element.hasAttribute("visioForeground")) {
			Color color = ExecResult
					.parseColor(element.getAttribute("visioForeground"));
			strokeColor = new DelegatingColor(color.getRed(), color.getGreen(),
					color.getBlue(), color.getAlpha());
		} else if (element.hasAttribute("visioBackground")) {
			Color color = ExecResult
					.parseColor(element.getAttribute("visioBackground"));
			fillColor = new DelegatingColor(color.getRed(), color.getGreen(),
					color.getBlue(), color.getAlpha());
		}// of if
	}// of applyFill(Element)

	/**
	 * Resolves the start, end and mid markers referenced by the given element.
	 * A "marker" attribute sets all three.
	 * 
	 * @param element
	 *            The element to retrieve attributes from.
	 */
	private void applyFillRule(Element element) {
		// The shorthand "marker" overwrites any explicit start, end or mid attributes, because it
		// is copied into all three before they are read.
		if (!element.getAttribute("marker").isEmpty()) {
			String name = element.getAttribute("marker");
			element.setAttribute("marker-start", name);
			element.setAttribute("marker-end", name);
			element.setAttribute("marker-mid", name);
		}// of if

		String names[] = { "marker-start", "marker-end", "marker-mid" };
		String temp = null;
		Pattern pattern = null;
		Matcher matcher = null;
		SvgRoot root = super.getRoot();

		// Index 0 is start, 1 is end and 2 is mid, matching the order of names and the marker type
		// passed to MarkerElement.
		for (int i = 0; i < 3; i++) {
			boolean flag = false;
			// Only a "url(#id)" reference is understood; for "url(#arrow)" the id is "arrow". Any
			// other value leaves that marker unset.
			pattern = Pattern.compile("url\\(#([^)]+)\\)");
			matcher = pattern.matcher(element.getAttribute(names[i]).trim());
			if (matcher.find()) {
				temp = matcher.group(1);

				// Find the marker referenced in this element. This first searches
				// through the ID maps, and then searches through the root.
				if (root.getIdMaps() != null) {
					// The ID maps are searched in order and the first one holding a "marker"
					// element with that id wins; the root's own IDs are only a fallback.
					for (int j = 0; !flag && j < root.getIdMaps().length; j++) {
						ElementMap map = root.getIdMaps()[j];
						if (map.containsElement(temp)
								&& map.getElement(temp).getNodeName()
										.equals("marker")) {
							markers[i] = new MarkerElement(map.getElement(temp),
									this, i);
							flag = true;
						}// of if
					}// of for
				}// of if

				// Otherwise, look the marker up in the root's own IDs.
				if (!flag && root.getIds().containsElement(temp)
						&& root.getIds().getElement(temp).getNodeName()
								.equals("marker")) {
					markers[i] = new MarkerElement(root.getIds().getElement(temp),
							this, i);
				}// of if
			}// of if
		}// of for
	}// of applyFillRule(Element)

	/**
	 * Paints this shape with the given renderer.
	 * 
	 * @param renderer
	 *            The renderer to use to paint this shape.
	 * @param colorMap
	 *            The color map describing the particular color scheme that should
	 *            be applied to the paint. This can be null.
	 */
	@Override
	public void paint(Graphics2D renderer, ShapeProperties colorMap) {
		// Apply the specific details about this shape.
		if (colorMap != null) {
			Color fillD = null;
			Color strokeD = null;

			// Keep the current stroke paint so it can be restored afterwards.
			Paint strokePaint = getStroke();
			if (colorMap.getTextColor() != null) {
				setStroke(colorMap.getTextColor());
			}// of if
			// Send the color delegates into the colorMap if they're set. Reset them
			// later.
			if (getFill() != null) {
				if (getFill() instanceof PatternPaint2) {
					((PatternPaint2) getFill()).render(colorMap);
				} else {
					// Delegates are swapped only when the fill is not a PatternPaint2; a
					// PatternPaint2 gets the map through its own render call instead.
					if (fillColor != null && colorMap.getFillColor() != null) {
						fillD = fillColor.getDelegate();
						fillColor.setDelegate(colorMap.getFillColor());
					}// of if
					if (strokeColor != null && colorMap.getBorderColor() != null) {
						strokeD = strokeColor.getDelegate();
						strokeColor.setDelegate(colorMap.getBorderColor());
					}// of if
					// A PatternPaint caches an image, so it is rebuilt after the delegates change
					// or the old colors would still show.
					if (getFill() instanceof PatternPaint) {
						((PatternPaint) getFill()).refreshImage();
					}// of if
				}// of else
			}// of if
				// Create a new stroke style from the old one using the values.
			BasicStroke newStroke = null, oldStroke = getStrokeStyle();
			// The color map's opacity value is used here as a stroke width override and its font
			// size as an index into the dash patterns.
			float customWidth = colorMap.getOpacity();
			float width = 1f, len[] = null, endPt = 0f;
			// Without an existing stroke, the defaults are width 1, cap 2, join 0 and miter limit
			// 10.
			int dash = colorMap.getFontSize(), cap = 2, join = 0;
			float limit = 10f;
			if (oldStroke != null) {
				width = oldStroke.getLineWidth();
				cap = oldStroke.getEndCap();
				join = oldStroke.getLineJoin();
				limit = oldStroke.getMiterLimit();
				len = oldStroke.getDashArray();
				endPt = oldStroke.getDashPhase();
			}// of if
			if (customWidth > 0) {
				width = customWidth;
			}// of if
			// Index 0 and out-of-range values keep the old dash array.
			if (dash > 0 && dash < DashPatterns.PATTERNS.length) {
				len = DashPatterns.PATTERNS[dash];
			}// of if

			// An empty dash array is not passed on, because the dashed BasicStroke constructor
			// rejects it.
			if (len != null && len.length >= 1) {
				newStroke = new BasicStroke(width, cap, join, limit, len, endPt);
			} else {
				newStroke = new BasicStroke(width, cap, join, limit);
			}// of else
			super.setStrokeStyle(newStroke);
			// The parent is given null so it paints with the values set above rather than applying
			// the map again.
			super.paint(renderer, null);

			// Lastly, reset all the old values.
			setStroke(strokePaint);
			setStrokeStyle(oldStroke);
			// The delegates are restored only when they were swapped, which happens only when the
			// map and this shape both had that color.
			if (fillD != null) {
				getFillColor().setDelegate(fillD);
			}// of if
			if (strokeD != null) {
				getStrokeColor().setDelegate(strokeD);
			}// of if
		} // of if
		else {
			if (getFill() != null && getFill() instanceof PatternPaint2) {
				((PatternPaint2) getFill()).render((ShapeProperties) null);
			}// of if
			super.paint(renderer, null);
		}// of else

		// Paint the markers, if any exist.
		for (int i = 0; i < 3; i++) {
			if (markers[i] != null) {
				markers[i].paint(renderer, colorMap);
			}// of if
		}// of for
	}// of paint(Graphics2D,ShapeProperties)

	/**
	 * Returns the markers associated with this shape.
	 */
	public MarkerElement[] getMarkers() {
		return markers;
	}// of getMarkers()

	/**
	 * Returns the marker at the given index for this shape.
	 * 
	 * @param index
	 *            The index of the marker to retrieve for this shape.
	 */
	public MarkerElement getMarker(int index) {
		return markers[index];
	}// of getMarker(int)

	/**
	 * Adds the given marker to this shape. If another marker exists of the same
	 * type as the one being added, it is replaced silently.
	 * 
	 * @param marker
	 *            The marker to add to this shape.
	 */
	public void setMarker(MarkerElement marker) {
		// The marker type must be 0, 1 or 2, since it indexes the three-slot array.
		markers[marker.getMarkerType()] = marker;
	}// of setMarker(MarkerElement)

	@Override
	public Rectangle2D getStrokeBounds() {
		// Hidden shapes report no bounds, so they take no space in layout.
		if (!super.isVisible()) {
			return null;
		}// of if
		Rectangle2D boundsStroke = null;
		// The stroked outline is used so wide strokes are counted in the bounds.
		if (super.getStrokeStyle() != null && super.getPath() != null) {
			boundsStroke = super.getStrokeStyle()
					.createStrokedShape(super.getPath()).getBounds2D();
		}// of if
		if (boundsStroke == null) {
			boundsStroke = getBounds();
		}// of if
		if (boundsStroke == null) {
			return null;
		}// of if

		// Each marker's group bounds are merged in, since markers can extend past the path.
		for (int i = 0; i < 3; i++) {
			if (markers[i] != null) {
				boundsStroke.add(markers[i].getMarkerGroup().getStrokeBounds());
			}// of if
		}// of for

		return boundsStroke;
	}// of getStrokeBounds()

	/**
	 * Sets the delegate for this color element to use.
	 * 
	 * @param fillColor
	 *            The color element to use in place of this color.
	 */
	public void setFillColor(DelegatingColor fillColor) {
		this.fillColor = fillColor;
	}// of setFillColor(DelegatingColor)

	/**
	 * Sets the delegate for this color element to use.
	 * 
	 * @param strokeColor
	 *            The color element to use in place of this color.
	 */
	public void setStrokeColor(DelegatingColor strokeColor) {
		this.strokeColor = strokeColor;
	}// of setStrokeColor(DelegatingColor)

	/**
	 * Returns the fill color.
	 */
	public DelegatingColor getFillColor() {
		return fillColor;
	}// of getFillColor()

	/**
	 * Returns the stroke color.
	 */
	public DelegatingColor getStrokeColor() {
		return strokeColor;
	}// of getStrokeColor()
}// of MarkedShape
