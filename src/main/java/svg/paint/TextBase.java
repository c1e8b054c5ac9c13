/*
 * Base for text shapes: turns an element's first text node into glyph outlines in the inherited
 * path. It uses a Font and per-glyph positions kept in the attributes table under the KEY
 * constants. The element constructor reads the text, builds the font and decoration
 * (applyFillRule), then records the anchor and splits the x, y, dx and dy lists (applyFill). A
 * subclass then calls layoutGlyphs and afterwards applyAnchorOffset, which needs the laid-out
 * path. A static current point, shared by all instances, carries the pen from one run to the next,
 * so a run without x or y continues where the last glyph ended.
 */
package svg.paint;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.util.Logger;
import svg.shading.FontWeights;
import svg.shading.Length;

public abstract class TextBase extends SvgShape {
	
	public static final String FONT_KEY = "font";
	public static final String ANCHOR_KEY = "anchor";
	public static final String DECORATION_KEY = "decoration";
	public static final String WEIGHT_KEY = "weight";
	public static final String X_ARRAY_KEY = "xArray";
	public static final String Y_ARRAY_KEY = "yArray";
	public static final String DX_ARRAY_KEY = "dxArray";
	public static final String DY_ARRAY_KEY = "dyArray";
	public static final String ABSOLUTE_POS_KEY = "absolutePos";
	public static final String DIVIDE_TIME_KEY = "divideTime";
	
	/**
	 * Anchor codes double as multipliers of half the text width in applyAnchorOffset: start 0,
	 * middle 1, end 2.
	 */
	public static final Integer ANCHOR_START=new Integer(0);
	public static final Integer ANCHOR_MIDDLE=new Integer(1);
	public static final Integer ANCHOR_END=new Integer(2);
	public static final Integer DECORATION_NONE=new Integer(0);
	public static final Integer DECORATION_UNDERLINE=new Integer(1);
	public static final Integer DECORATION_LINE_THROUGH=new Integer(2);
	public static final Integer DECORATION_OVERLINE=new Integer(3);
	/**
	 * Built once from an off-screen ARGB image, so glyph layout and metrics need no on-screen
	 * graphics.
	 */
	public static final FontRenderContext FONT_RENDER_CONTEXT =
		new BufferedImage(1024,768,
		BufferedImage.TYPE_INT_ARGB).createGraphics().
		getFontRenderContext();

	/**
	 * Static, so every TextBase and subclass reads and moves the same point; layoutGlyphs leaves
	 * it after the last glyph.
	 */
	private static Point2D currentPoint = new Point2D.Double(0, 0);
	private String text = null;
	/**
	 * Null after the parent-only constructor. Otherwise it holds the font, anchor and decoration,
	 * plus either the four position arrays or, after layoutGlyphs, their replacements.
	 */
	private Hashtable attributes = null;
	private AffineTransform transform = null;

	public TextBase(Element source, SvgElement parent) {
		super(source, parent);
		attributes = new Hashtable();
		readText(source);
		applyFillRule(source);
		applyFill(source);
	}
	
	public TextBase(SvgElement parent) {
		super(parent);
	}
	
	public TextBase(SvgElement parent, ClipPath clip, boolean visible, Paint fill,
			Paint stroke, BasicStroke sStroke,
			String text, Hashtable attributes, AffineTransform transform) {
		super(parent, clip, visible, null, fill, stroke, sStroke);
		this.text = text;
		this.attributes = attributes;
		this.transform = transform;
	}
	
	private void readText(Element el) {
		text = "";
		NodeList nodes = el.getChildNodes();
		// Only the first text node is kept, e.g. "Hi <tspan>x</tspan> there" gives "Hi "; with no
		// text node the text is empty.
		for (int i=0; i < nodes.getLength(); ++i) {
			if (nodes.item(i).getNodeType() == Node.TEXT_NODE) {
				text = nodes.item(i).getNodeValue();
				break;
			}
		}
	}
	
	protected void layoutGlyphs() {
		if (text.equals("")) {
			return;
		}
		// All four arrays must be in the table, as applyFill leaves them; they are removed at the
		// end, so a second call on the same table would find none.
		String[] xs = (String[]) attributes.get(X_ARRAY_KEY);
		String[] ys = (String[]) attributes.get(Y_ARRAY_KEY);
		String[] dxs = (String[]) attributes.get(DX_ARRAY_KEY);
		String[] dys = (String[]) attributes.get(DY_ARRAY_KEY);
		StringBuffer xyPoss = new StringBuffer("");
		// One glyph per listed position, at most one per character; at least 1, so text with no
		// positions is one run at the current point.
		int maxSize = Math.min(Math.max(Math.max(Math.max(xs.length, ys.length), 
				Math.max(dxs.length, dys.length)), 1), text.length());
		Font font = (Font)attributes.get(FONT_KEY);
		FontRenderContext frc = FONT_RENDER_CONTEXT;
		// Each call starts a fresh even-odd path, replacing any earlier outline.
		super.setPath(new GeneralPath(GeneralPath.WIND_EVEN_ODD, 1));
		for (int i=0; i < maxSize; ++i) {
			double x = getCurrentPoint2().getX();
			double y = getCurrentPoint2().getY();
			// Absolute x and y replace the current point, then dx and dy, resolved against the
			// font size, are added. E.g. x "10" with dx "5" puts the glyph at 15, and a missing x
			// keeps the current point's x.
			if (i < xs.length) {
				x = super.getRoot().resolveLength(xs[i], 1);
				Logger.debug(x + " " + xs[i]);
			}
			if (i < ys.length) {
				y = super.getRoot().resolveLength(ys[i], 2);
				Logger.debug(y + " " + ys[i]);
			}
			if (i < dxs.length) {
				x = x + Length.resolveRelative(dxs[i], 
						((Font)attributes.get(FONT_KEY)).getSize2D());
			}
			if (i < dys.length) {
				y = y + Length.resolveRelative(dys[i], 
						((Font)attributes.get(FONT_KEY)).getSize2D());
			}
			//layOut the glyph
			Shape shape = null;
			String glyphStr = null;
			if (i < (maxSize-1)) {
				// Positions beyond the text's length are ignored, as maxSize
				// never exceeds it.
				glyphStr = text.substring(i, i+1);
			} else {
				//the last position takes the rest of the text
				glyphStr = text.substring(i);
			}
			// E.g. text "abc" with x "10 20": maxSize is 2, so "a" is laid out at 10 and "bc" at
			// 20.
			TextLayout layout = new TextLayout(glyphStr, 
					font, frc);
			shape = layout.getOutline(AffineTransform.
					getTranslateInstance(x, y));
			xyPoss.append("x" + x + "y"+ y);
			super.getPath().append(shape, false);
			// Advances the shared point by the right edge of the run's logical highlight, so the
			// next glyph without an x starts after this one.
			setCurrentPoint(x + layout.getLogicalHighlightShape(0, 
					glyphStr.length()).getBounds2D().
					getMaxX(), y);
		}
		//remove any references to the originals
		attributes.put(ABSOLUTE_POS_KEY, xyPoss.toString());
		// Alongside the positions string, e.g. "x10.0y0.0x20.0y0.0", the number of laid-out runs
		// is stored as text, e.g. "2".
		attributes.put(DIVIDE_TIME_KEY, (maxSize + ""));
		attributes.remove(X_ARRAY_KEY);
		attributes.remove(Y_ARRAY_KEY);
		attributes.remove(DX_ARRAY_KEY);
		attributes.remove(DY_ARRAY_KEY);
	}
	
	//BE SURE TO USE SUPER FUNCTION FIRST
	@Override
	protected void applyTransform(Element el) {
		super.applyTransform(el);
		AffineTransform at = ExecResult.parseTransform(el.getAttribute("transform"));
		// When parseTransform returns null the stored transform becomes identity, so getTransform
		// is non-null after this call.
		if (at == null) {
			transform = new AffineTransform();
		} else {
			this.transform = at;
			if (getPath() != null) {
			}
		}	
	}
	
	private void applyFill(Element el) {
		//set anchor attribute
		attributes.put(ANCHOR_KEY, ANCHOR_START);
		// The anchor defaults to start; only a trimmed "middle" or "end" changes it, and any other
		// value keeps start.
		if (el.getAttribute("text-anchor") != "") {
			String str = el.getAttribute("text-anchor");
			if (str.trim().equals("middle")) {
				attributes.put(ANCHOR_KEY, ANCHOR_MIDDLE);
			} else if (str.trim().equals("end")) {
				attributes.put(ANCHOR_KEY, ANCHOR_END);
			}
		}
		String[] atIds = {"x", "y", "dx", "dy"};
		String[] atKeys = {X_ARRAY_KEY, Y_ARRAY_KEY, 
				DX_ARRAY_KEY, DY_ARRAY_KEY};
		Vector v = new Vector();
		String[] atVals = null;
		// Splits on whitespace and commas, e.g. "10, 20 30" gives {"10","20","30"}.
		Pattern dashes = Pattern.compile("([^\\s,]+)");
		//divide each array into lists of position values
		for (int i=0; i < atIds.length; ++i) {
			if (el.getAttribute(atIds[i]) != "") {
				Matcher dashMatcher = dashes.matcher(el.
						getAttribute(atIds[i]));
				v.clear();
				String str;
				while (dashMatcher.find()) {
					str = dashMatcher.group(1);
					v.add(str);
				}
				atVals = new String[v.size()];
				for (int j=0; j < atVals.length; ++j) {
					atVals[j] = (String)v.elementAt(j);
				}
			} else {
				// An absent list becomes an empty array, so layoutGlyphs can read its length.
				atVals = new String[0];
			}
			attributes.put(atKeys[i], atVals);
		}
	}
	
	private void applyFillRule(Element el) {
		HashMap m = new HashMap();
		if (el.getAttribute("font-family") != "") {
			m.put(TextAttribute.FAMILY, el.getAttribute("font-family"));
		} else {
			m.put(TextAttribute.FAMILY, "Times New Roman");
		}
		//if there is no font size.. pretend it is a 1 em..
		if (el.getAttribute("font-size") == "") {
			// Writes 1em back onto the element itself, so later reads of font-size see it too.
			el.setAttribute("font-size", "1em");
		}
		// parent-font-size is written by the loop below onto child elements; when present,
		// font-size is resolved relative to it rather than on its own.
		if (el.getAttribute("parent-font-size") == "") {
			m.put(TextAttribute.SIZE, new Float(Length.
				resolve(el.getAttribute("font-size"))));
		} else {
			m.put(TextAttribute.SIZE, new Float(Length.
					resolveRelative(el.getAttribute("font-size"), 
					Double.parseDouble(
					el.getAttribute("parent-font-size")))));
		}
		//pass the font size down to the child elements
		NodeList kids = el.getChildNodes();
		for (int i=0; i < kids.getLength(); ++i) {
			if (kids.item(i).getNodeType() == Node.ELEMENT_NODE) {
				//set the child's parent font size
				((Element)kids.item(i)).setAttribute("parent-font-size", 
						((Float)m.get(TextAttribute.SIZE)).floatValue() + "");
			}
		}
		// Any value other than normal, including italic, gives an oblique posture.
		if (el.getAttribute("font-style") != "" && 
				!el.getAttribute("font-style").equals("normal")) {
			m.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
		} //normal is unimplemented, as this is the default
		if (el.getAttribute("text-decoration").equals("none")) {
			attributes.put(DECORATION_KEY, DECORATION_NONE);
		} else if (el.getAttribute("text-decoration").equals("underline")) {
			attributes.put(DECORATION_KEY, DECORATION_UNDERLINE);
			m.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
		} else if (el.getAttribute("text-decoration").
				equals("line-through")) {
			attributes.put(DECORATION_KEY, DECORATION_LINE_THROUGH);
			m.put(TextAttribute.STRIKETHROUGH, 
					TextAttribute.STRIKETHROUGH_ON);
		} else if (el.getAttribute("text-decoration").
				equals("overline")) {
			// Overline has no font attribute; only the key is recorded, for applyDecoration to
			// draw.
			attributes.put(DECORATION_KEY, DECORATION_OVERLINE);
		}
		String fontWeight = el.getAttribute("font-weight");
		if (!fontWeight.equals("")) {
			fontWeight = fontWeight.trim().toLowerCase();
			Object o = FontWeights.getInstance().getWeight(fontWeight);
			m.put(TextAttribute.WEIGHT, o);
		}
		attributes.put(FONT_KEY, new Font(m));
	}

	/**
	 * Adds the line of an underline, line-through or overline decoration to the laid-out text
	 * path, across the text's bounds: under it, through its middle or over it.
	 */
	protected void applyDecoration(Element el) {
		Object decoration = attributes.get(DECORATION_KEY);
		if (decoration == null || DECORATION_NONE.equals(decoration) || getPath() == null) {
			return;
		}
		Rectangle2D bounds = getPath().getBounds2D();
		if (bounds.isEmpty()) {
			return;
		}
		LineMetrics metrics = ((Font)attributes.get(FONT_KEY)).getLineMetrics(text, FONT_RENDER_CONTEXT);
		// Bands are at least one unit thick. E.g. bounds spanning y 10 to 30 put an underline at
		// 30, a line-through at 20 and an overline at 10, each centred on that y.
		double thickness = Math.max(metrics.getUnderlineThickness(), 1);
		double y = bounds.getMinY();
		if (DECORATION_UNDERLINE.equals(decoration)) {
			y = bounds.getMaxY();
		} else if (DECORATION_LINE_THROUGH.equals(decoration)) {
			y = bounds.getCenterY();
		}
		getPath().append(new Rectangle2D.Double(bounds.getX(), y - thickness / 2, bounds.getWidth(), thickness), false);
	}

	protected void applyAnchorOffset() {
		// E.g. text 80 wide: middle shifts the path left by 40, end by 80, and start not at all.
		// getBounds and getPath must already return the laid-out text.
		int x = ((Integer)attributes.get(ANCHOR_KEY)).intValue();
		double xadj = x * getBounds().getWidth()/2.0;
		getPath().transform(AffineTransform.
				getTranslateInstance(-xadj,0));
	}
	
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}

	/** Sets the text, as stored under "textContent". */
	public void parseLength(String text) {
		setText(text);
	}
	
	public Hashtable getAttributes() {
		return attributes;
	}
	
	public Hashtable getProperties() {
		// Same table as getAttributes, not a copy.
		return getAttributes();
	}

	public GeneralPath getOutline() {
		return getPath();
	}

	public void setOutline(GeneralPath outline) {
		setPath(outline);
	}

	public void setAttributes(Hashtable attributes) {
		this.attributes = attributes;
	}
	
	public static void setCurrentPoint(double x, double y) {
		// Moves the point shared by all instances, changing where the next run without x or y
		// starts.
		currentPoint.setLocation(x,y);
	}
	
	public static Point2D getCurrentPoint2() {
		// Returns the shared object itself, so callers see later moves.
		return currentPoint;
	}

	public AffineTransform getTransform() {
		return transform;
	}

	public void setTransform(AffineTransform transform) {
		this.transform = transform;
	}

	/**
	 * The clip path, which takes over the transform in place of the path (see
	 * SvgShape.applyTransform); a decoded text bakes its transform into the path only without it.
	 */
	public ClipPath getOverrideTransform() {
		return getClipPath();
	}

	public ClipPath getBase() {
		// Same clip path as getOverrideTransform.
		return getOverrideTransform();
	}
}
