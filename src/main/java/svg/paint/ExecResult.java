package svg.paint;

import com.lowagie.text.pdf.PdfGraphics2D;

import app.util.Logger;
import svg.shading.DelegatingColor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

/**
 * This class is the base class for all elements that can be displayed. It handles
 * the stuff common to all these elements, like styles, id, visibility and clip path.
 */
public abstract class ExecResult extends SvgElement {
	/**
	 * elementId stays null when the element has no id, and clipPath stays null when no clip-path
	 * reference resolves. Parsing only ever sets visible to false.
	 */
	private String elementId = null;
	private ClipPath clipPath = null;
	private boolean visible  = true;
	private static File resourceDirectory;

	/**
	 * applyClassStyle and applyStyle copy styles onto the element as attributes before the clip
	 * path and visibility are read. That way a clip-path, visibility or display given in a class
	 * or style attribute takes effect. The inline style is applied last, so it overwrites any
	 * attribute of the same name already present.
	 */
	public ExecResult(Element element, SvgElement parent) {
		super(element, parent);
		this.readId(element);
		this.applyClassStyle(element);
		this.applyStyle(element);
		this.resolveClipPath(element);
		this.updateVisibility(element);
	}

	/**
	 * No attributes are read: the element starts visible, with no id and no clip path.
	 */
	public ExecResult(SvgElement parent) {
		super(parent);
	}

	/**
	 * Builds an element without a DOM source. The id stays null until setElementId is called.
	 */
	public ExecResult(SvgElement parent, ClipPath clipPath, boolean isVisible) {
		super(parent);
		this.clipPath  = clipPath;
		this.visible  = isVisible;
	}

	/**
	 * This method updates the visibility setting of this element, based on the
	 * element specified.
	 * @param element
	 */
	private void updateVisibility(Element element) {
		// Values are trimmed and compared case-insensitively. An absent attribute reads as an
		// empty string and changes nothing. Visibility hidden or collapse, or display none, hides
		// the element; nothing here makes it visible again.
		String strValue = element.getAttribute("visibility").trim().toLowerCase();
		if( strValue.equals("hidden") || strValue.equals("collapse") ) {
			this.visible  = false;
			return;
		}

		strValue = element.getAttribute("display").trim().toLowerCase();
		if( strValue.equals("none") ) {
			this.visible  = false;
			return;
		}
	}

	/**
	 * This method resolves the clip path for this element.
	 * @param element Element this element represents.
	 */
	private void resolveClipPath(Element element) {
		// Parse the clip-path style attribute
		Pattern r = Pattern.compile("url[^#]*#([^\\)]*)\\)");
		// For "url(#clip1)", group 1 is "clip1". Any text may sit between "url" and "#". No match
		// leaves the clip path null.
		Matcher m = r.matcher(element.getAttribute("clip-path"));

		// Look for a match
		if(m.find() == false ) {
			return;
		}

		// Find the node the clip path points to
		String match = m.group(1);
		// The id maps are searched in array order, and the first entry that is a clipPath element
		// wins. An entry with that id but another node name is skipped, and the search goes on.
		if( super.getRoot().getIdMaps() != null ) {
			for( int i=0; i < super.getRoot().getIdMaps().length; i++ ) {
				ElementMap eMap = super.getRoot().getIdMaps()[i];
				if( eMap.containsElement(match) ) {
					Element el = eMap.getElement(match);
					if( el.getNodeName().equals("clipPath") ) {
						this.clipPath = new ClipPath(el, this);
						return;
					}
				}
			}
		}

		// This fallback lookup in the root ids does not check the node name.
		if( super.getRoot().getIds().containsElement(match) ) {
			Element el = super.getRoot().getIds().getElement(match);
			this.clipPath = new ClipPath(el, this);
		}
	}
	/**
	 * This method copies any XML attributes that are set in the style attribute
	 * to actual XML attributes.
	 * @param element Element the style is going to be applied to.
	 */
	protected void applyStyle(Element element) {
		// Find the style attribute in the element
		if( element.getAttribute("style") == "" ) {
			return;
		}

		String style = element.getAttribute("style");
		Pattern p = null;
		Matcher m = null;

		// Search for all styles in the style tag and copy them to the element
		p = Pattern.compile("([^:]+):([^;]+);");
		// Example: "fill:red; stroke:blue" is matched as "fill:red; stroke:blue;", which sets
		// fill="red" and stroke="blue". The appended ";" lets the last declaration match, and a
		// doubled ";" leaves a tail that matches nothing. Each declaration overwrites an existing
		// attribute of the same name.
		m = p.matcher(style.trim()+";");
		while( m.find() ) {
			element.setAttribute(m.group(1).trim(), m.group(2).trim());
		}
	}

	// This method reads the id attribute and stores the id in this.elementId
	private final void readId(Element element) {
		// Find the id attribute
		String attrib = element.getAttribute("id");
		if( attrib == "" ) {
			return;
		}

		this.elementId = element.getAttribute("id");
	}

	// This method applies the style indicated by the class attribute
	private final void applyClassStyle(Element element) {
		// Find the class attribute
		String attrib = element.getAttribute("class");
		if( attrib == "" ) {
			return;
		}

		// Look for the style in the definitions area
		if( super.getRoot().getDefsStyle() != null ) {
			// The defs style is tried first. When it reports that it applied a style, the document
			// style is not consulted.
			if( super.getRoot().getDefsStyle().applyClassStyles(element) == true ) {
				return;
			}
		}

		// Look for the style in the style area
		if( super.getRoot().getStyle() != null ) {
			if( super.getRoot().getStyle().applyClassStyles(element) == true ) {
				return;
			}
		}
	}

	/**
	 * Hidden elements draw nothing. With a clip path, drawing goes through ClipPath.draw instead
	 * of paint. On a PdfGraphics2D the clip path is not used, and paint is called directly.
	 */
	public final void render(Graphics2D g, ShapeProperties props ) {
		if( this.visible  == false ) {
			return;
		}

		if( this.clipPath != null && (g instanceof PdfGraphics2D) == false ) {
			this.clipPath.draw(g, props);
		} else {
			this.paint(g, props);
		}
	}

	public void setElementId(String id) {
		this.elementId = id;
	}

	public String getElementId() {
		return this.elementId;
	}

	public void setId(String id) {
		this.setElementId(id);
	}

	public String getId() {
		return this.getElementId();
	}

	public boolean getVisible() {
		return this.isVisible();
	}

	/** Clips the element to the clip path. */
	public void loadBounds(ClipPath clipPath) {
		this.setClipPath(clipPath);
	}

	public void setClip(ClipPath clipPath) {
		this.setClipPath(clipPath);
	}

	public ClipPath getClip() {
		return this.getClipPath();
	}

	public boolean isVisible() {
		return this.visible;
	}

	public void setVisible(boolean visible) {
		this.visible  = visible;
	}

	/**
	 * This method sets the clip path for this element.
	 * @param clipPath ClipPath that is the clip path. null for no clip path.
	 */
	public void setClipPath(ClipPath clipPath) {
		this.clipPath = clipPath;
	}

	/**
	 * This method returns the clip path for this element or null if there is none.
	 * @return ClipPath for this element or null for none.
	 */
	public ClipPath getClipPath() {
		return this.clipPath;
	}

	/**
	 * This method renders this element to the Graphics 2D object specified. The object
	 * should be the main Graphics 2D object for whole SVG image.
	 * @param gc Graphics2D of image.
	 * @param properties Properties of this shape, null if there are none.
	 */
	public abstract void paint(Graphics2D gc, ShapeProperties properties);

	public abstract Rectangle2D getBounds();

	public abstract Rectangle2D getStrokeBounds();

	public abstract boolean contains(double x, double y);

	/** Whether there is anything to draw: children, an image, a path with a point. */
	public abstract boolean hasContent();

	public boolean isRenderable() {
		return this.hasContent();
	}

	/** Draws the element as render does. */
	public void draw(Graphics2D g, ShapeProperties props) {
		this.render(g, props);
	}

	public Rectangle2D getShapeBounds() {
		return this.getBounds();
	}

	public Rectangle2D getBoundingBox() {
		return this.getBounds();
	}

	public Rectangle2D getOutlineBounds() {
		return this.getStrokeBounds();
	}

	/**
	 * Sets the directory where the color keyword definitions are.
	 * @param dir File that is the directory.
	 */
	public static void setResourceDirectory(File dir) {
		// This directory is shared by all instances. It must be set before parseColor receives a
		// non-hex value, because the keyword file path is built from it.
		ExecResult.resourceDirectory = dir;
	}

	/** {@link #setResourceDirectory(File)} under the name the shape viewer's start calls. */
	public static void setShapeDirectory(File dir) {
		setResourceDirectory(dir);
	}

	/** {@link #setResourceDirectory(File)} under the name the stencil store calls. */
	public static void prepare(File dir) {
		setResourceDirectory(dir);
	}

	/**
	 * This is a static method used to parse a SVG color into an Java AWT Color
	 * object. The color is in the format it appears in a color attribute.
	 * @param value String containing the color.
	 * @return Color which is the color equal to color.
	 */
	public static Color parseColor(String value) {
		int i1, i2;
		// The value is trimmed and lower-cased first, so "#FFF" and "Red" are accepted. Returns
		// null for "none", for an unknown keyword, and when the keyword file cannot be opened or
		// read.
		String strValue = value.trim().toLowerCase();

		// Check for "none" color
		if( strValue.equals("none") ) {
			return null;
		}

		// Special functionality: If color is a string, then look it up in ListOfRecognizedColorKeyword.html
		if( strValue.charAt(0) != '#' ) {
			// The whole keyword file is read on every call for a non-hex value, including rgb()
			// and url() values. Its lines are joined with no separator.
			StringBuffer file = new StringBuffer("");
			FileReader fr = null;
			BufferedReader br = null;
			String line = null;

			try {
				File rec = null;
				rec = new File(ExecResult.resourceDirectory.getAbsolutePath() + "/ListOfRecognizedColorKeyword.html");
				fr = new FileReader(rec);
			} catch (FileNotFoundException e) {
				Logger.error("The File is not found");
				Logger.logException(e);
				return null;
			}

			try {
				br = new BufferedReader(fr);
				while( (line = br.readLine()) != null ) {
					file.append(line);
				}
			} catch (IOException e) {
				Logger.error("The File cannot read");
				return null;
			} finally {
				if( br != null) {
					try {
						br.close();
					} catch (IOException e) {
						Logger.logException(e);
					}
				}
				if (fr != null) {
					try {
						fr.close();
					} catch (IOException e) {
						Logger.logException(e);
					}
				}
			}

			// The keyword must follow a '>' and be followed by text without an 'r' up to "rgb(".
			// For example, ">red</td><td>rgb(255, 0, 0)" gives 255, 0, 0. Pattern.quote keeps the
			// characters of the value literal.
			Pattern p = Pattern.compile(">" + Pattern.quote(strValue) + "[^r]+rgb\\(([^,]+),([^,]+),([^)]+)\\)");
			Matcher m = p.matcher(file.toString());
			if( m.find() ) {
				return new Color(Integer.parseInt(m.group(1).trim()), Integer.parseInt(m.group(2).trim()), Integer.parseInt(m.group(3).trim()));
			}

			// If that failed, maybe it is a rgb() color, so try that
			p = Pattern.compile("rgb\\(([^,]+),([^,]+),([^)]+)\\)");
			// This point is reached only when the keyword file was read, so rgb() values depend on
			// that file too. Components must be plain integers from 0 to 255: parseInt throws on
			// "50%", and Color rejects values out of range.
			m = p.matcher(strValue);
			if( m.find() ) {
				return new Color(Integer.parseInt(m.group(1).trim()), Integer.parseInt(m.group(2).trim()), Integer.parseInt(m.group(3).trim()));
			}
		}

		// Color is an RGB hex digit, the typical thing
		if( strValue.charAt(0) == '#' ) {
			// "#abc" becomes "#aabbcc". Only the six characters after '#' are read, so "#aabbccdd"
			// gives aa, bb, cc.
			if( strValue.length() == 4 ) {
				// Normalize 3 digit color
				strValue = "#" +strValue.charAt(1) +strValue.charAt(1) +strValue.charAt(2) +strValue.charAt(2) +strValue.charAt(3) +strValue.charAt(3);
			}
			// Parse RGB color
			int digits[] = new int[3];
			int chars[] = new int[2];
			for( int i=0; i < 3; i++ ) {
				for( int j=0; j < 2; j++ ) {
					char ch = strValue.charAt(i*2+j+1);
					if( Character.isDigit(ch) ) {
						chars[j] = Character.getNumericValue(ch);
					} else {
						// For 'a' to 'f', getNumericValue already gives 10 to 15, so this equals
						// getNumericValue(ch).
						chars[j] = Character.getNumericValue(ch) - Character.getNumericValue('a') + 10;
					}
				}
				// Example: "#ff8000" gives 15*16+15 = 255, 8*16+0 = 128 and 0.
				digits[i] = chars[0] * 16 +chars[1];
			}
			i1 = digits[0];
			i2 = digits[1];
			int i3 = digits[2];
			return new Color(i1, i2, i3);
		}

		// Reached for non-hex values that are neither a known keyword nor rgb().
		return null;
	}

	/**
	 * This is a static method used to parse a SVG paint (color or link to gradient)
	 * object into an Java AWT Paint object. The color is in the format it appears
	 * in a color or fill attribute.
	 * @param value String containing the color.
	 * @param root SvgRoot document this paint belongs to.
	 * @param shape SvgShape that is the parent of this Paint, or null for none
	 * @return Paint which is the paint that represents the paint string passed in.
	 */
	public static Paint parsePaint(String value, SvgRoot root, SvgShape shape) {
		Element element = null;
		String strValue = value.trim();

		// Check if this is a normal color
		Color color = ExecResult.parseColor(value);
		// parseColor returns null for url() values, so those fall through to the reference lookup
		// below.
		if(color != null) {
			// Check if this has fill relationship, then create a new color that can be
			// associated with this color
			if( shape instanceof MarkedShape ) {
				// For a MarkedShape, the color is stored as the shape's fill color and the same
				// instance is returned.
				DelegatingColor delColor = new DelegatingColor(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
				((MarkedShape) shape).setFillColor(delColor);
				return delColor;
			} else {
				return color;
			}
		}

		// Look for a url(#id) reference
		Pattern p = Pattern.compile("url\\(#([^)]+)\\)");
		Matcher m = p.matcher(strValue);

		// Find the element the fill points to
		boolean wasFound = false;
		// Without a shape, no reference is resolved and the method returns null, even for a valid
		// url(#id).
		if(shape != null && m.find() ) {
			String match = m.group(1);
			// The id maps are searched first in array order, taking the first hit whatever its
			// node name. The root ids are only a fallback.
			if( root.getIdMaps() != null ) {
				for( int i=0; i < root.getIdMaps().length; i++ ) {
					ElementMap eMap = root.getIdMaps()[i];
					if( eMap.containsElement(match) ) {
						element = eMap.getElement(match);
						wasFound = true;
						break;
					}
				}
			}

			if( wasFound == false && root.getIds().containsElement(match) ) {
				element = root.getIds().getElement(match);
			}
		}

		// Return null if we cannot find a match
		if( element == null ) {
			return null;
		}

		// Correctly identify the type of paint
		element.setAttribute("useType", "fill");
		// For a MarkedShape, v:foreground and v:background become the shape's fill and stroke
		// colors only when none is set yet. A v:fillPattern from 2 to 24 returns a PatternPaint.
		// Other values, or a missing attribute, fall through to the node-name checks, and a
		// non-integer value throws.
		if( shape instanceof MarkedShape ) {
			Color foregroundColor = null;
			Color backgroundColor = null;
			if( element.hasAttribute("v:foreground") ) {
				foregroundColor = ExecResult.parseColor(element.getAttribute("v:foreground"));
				if( ((MarkedShape)shape).getFillColor() == null ) {
					foregroundColor = new DelegatingColor(foregroundColor.getRed(), foregroundColor.getGreen(), foregroundColor.getBlue(), foregroundColor.getAlpha());
					((MarkedShape)shape).setFillColor((DelegatingColor)foregroundColor);
				}
			}
			if( element.hasAttribute("v:background") ) {
				backgroundColor = ExecResult.parseColor(element.getAttribute("v:background"));
				if( ((MarkedShape)shape).getStrokeColor() == null ) {
					backgroundColor = new DelegatingColor(backgroundColor.getRed(), backgroundColor.getGreen(), backgroundColor.getBlue(), backgroundColor.getAlpha());
					((MarkedShape)shape).setStrokeColor((DelegatingColor)backgroundColor);
				}					
			}
			if( element.hasAttribute("v:fillPattern") ) {
				int fillpattern = Integer.parseInt(element.getAttribute("v:fillPattern"));
				if (fillpattern >= 2 && fillpattern <= 24) {
					return new PatternPaint(fillpattern, foregroundColor, backgroundColor);
				}
			}
		}
		// Any node name other than these three gives null.
		if( element.getNodeName().equals("linearGradient") ) {
			return new LinearGradient(root, element, shape);
		}

		if( element.getNodeName().equals("radialGradient") ) {
			return new RadialGradient(root, element, shape);
		}

		if( element.getNodeName().equals("pattern") ) {
			return new PatternPaint2(element, shape);
		}

		// Return null if we cannot find a match
		return null;
	}
	
	/**
	 * This is a static method used to parse a SVG paint (color or link to gradient)
	 * object into an Java AWT Paint object. The color is in the format it appears
	 * in a stroke attribute.
	 * @param value String containing the color.
	 * @param root SvgRoot document this paint belongs to.
	 * @param shape SvgShape that is the parent of this Paint, or null for none
	 * @return Paint which is the paint that represents the paint string passed in.
	 */
	public static Paint parseStrokePaint(String value, SvgRoot root, SvgShape shape) {
		Element element = null;
		String strValue = value.trim();

		// Check if this is a normal color
		Color color = ExecResult.parseColor(value);
		// Unlike parsePaint, a plain color is returned as is: no DelegatingColor is made and no v:
		// attributes are read.
		if(color != null) {
			return color;
		}

		// Look for a url(#id) reference
		Pattern p = Pattern.compile("url\\(#([^)]+)\\)");
		Matcher m = p.matcher(strValue);

		// Find the element the stroke points to
		boolean wasFound = false;
		// Same lookup as in parsePaint: no shape means null, and the id maps are searched before
		// the root ids.
		if(shape != null && m.find() ) {
			String match = m.group(1);
			if( root.getIdMaps() != null ) {
				for( int i=0; i < root.getIdMaps().length; i++ ) {
					ElementMap eMap = root.getIdMaps()[i];
					if( eMap.containsElement(match) ) {
						element = eMap.getElement(match);
						wasFound = true;
						break;
					}
				}
			}

			if( wasFound == false && root.getIds().containsElement(match) ) {
				element = root.getIds().getElement(match);
			}
		}

		// Return null if we cannot find a match
		if( element == null ) {
			return null;
		}

		// Correctly identify the type of paint
		element.setAttribute("useType", "stroke");
		if( element.getNodeName().equals("linearGradient") ) {
			return new LinearGradient(root, element, shape);
		}

		if( element.getNodeName().equals("radialGradient") ) {
			return new RadialGradient(root, element, shape);
		}

		if( element.getNodeName().equals("pattern") ) {
			return new PatternPaint2(element, shape);
		}
		
		// Return null if we cannot find a match
		return null;
	}

	/**
	 * Direction from (x1,y1) to (x2,y2) in degrees, from 0 up to but not including 360. Steps of
	 * (0,1), (-1,0), (0,-1) and (1,0) give 0, 90, 180 and 270 before the final shift, and 270, 0,
	 * 90 and 180 after it. Identical points give 0.
	 */
	public static double angleBetween(double x1, double y1, double x2, double y2) {
		return vectorAngle(x1, y1, x2, y2);
	}

	public static double vectorAngle(double x1, double y1, double x2, double y2) {
		// Calculate with only positive values
		double x = Math.abs(x1-x2);
		double y = Math.abs(y1-y2);
		double z = Math.sqrt((x*x) + (y*y));
		double angle = Math.toDegrees(Math.acos(y/z));

		// acos of the absolute deltas yields 0 to 90, and the branches place it in its quadrant.
		// The case x1 > x2 with y1 < y2 has no branch and keeps the raw value: from (1,0) to (0,1)
		// gives 45, then 315. When z is 0, acos gives NaN, which the z == 0 branch replaces with
		// 90.
		if( x1 == x2 && y1 < y2 ) {
			angle = 0;
		} else if( x1 > x2 && y1 == y2 || z == 0 ) {
			angle = 90;
		} else if( x1 > x2 && y1 > y2 ) {
			angle = 180 - angle;
		} else if( x1 == x2 && y1 > y2 ) {
			angle = 180;
		} else if( x1 < x2 && y1 > y2 ) {
			angle = 180 + angle;
		} else if( x1 < x2 && y1 == y2 ) {
			angle = 270;
		} else if( x1 < x2 && y1 < y2 ) {
			angle = 360 - angle;
		}

		// Shift by 90 degrees and normalize to the range 0..360
		angle = (angle - 90 + 360) % 360;
		return angle;
	}

	/**
	 * Example: "translate(10,20) scale(2)" becomes [translate, 10, 20] and [scale, 2]. Transforms
	 * are concatenated left to right, so the right-most one is applied to points first. Unknown or
	 * differently-cased names are ignored, and a value with no matches gives the identity.
	 */
	public static AffineTransform parseTransform(String value) {
		Pattern p = Pattern.compile("([^(]+)\\(([^)]+)\\)");
		// Any character other than a digit, '-', '.', 'e' or 'E' separates numbers, so both commas
		// and spaces work.
		Pattern p2 = Pattern.compile("([0-9\\-\\.eE]+)");
		Matcher m = p.matcher(value);
		Matcher m2 = null;
		Vector list = new Vector();
		Vector newList = null;
		String type = null;
		AffineTransform at = new AffineTransform();

		// Find all transforms
		while(m.find() ) {
			// Start a new list for this transform
			newList = new Vector();

			// First parameter is the transformation type
			newList.add(m.group(1).trim() );

			// Parse all numbers
			m2 = p2.matcher(m.group(2).trim() );
			while(m2.find() ) {
				newList.add(m2.group(1).trim() );
			}

			list.add(newList);
		}

		// Apply all transforms in list
		for(int i=0; i < list.size(); i++ ) {
			newList = (Vector)list.elementAt(i);
			type = (String)newList.elementAt(0);

			// Index 0 holds the type name; the numbers start at index 1. skewX(a) maps x to x +
			// tan(a)*y, and skewY(a) maps y to y + tan(a)*x.
			if(type.equals("matrix") ) {
				// Get all parameters
				at.concatenate(new AffineTransform(Double.parseDouble((String)newList.elementAt(1)),
						Double.parseDouble((String)newList.elementAt(2)),
						Double.parseDouble((String)newList.elementAt(3)),
						Double.parseDouble((String)newList.elementAt(4)),
						Double.parseDouble((String)newList.elementAt(5)),
						Double.parseDouble((String)newList.elementAt(6))) );
			} else if(type.equals("translate") ) {
				// Get most parameters
				if(newList.size() == 3 ) {
					// Two values translate by (tx, ty). Any other count translates along x only.
					at.translate(Double.parseDouble((String)newList.elementAt(1)),
							Double.parseDouble((String)newList.elementAt(2)) );
				} else {
					at.translate(Double.parseDouble((String)newList.elementAt(1)),
							0 );
				}
			} else if(type.equals("scale") ) {
				// Get most parameters
				if(newList.size() == 3 ) {
					at.scale(Double.parseDouble((String)newList.elementAt(1)),
							Double.parseDouble((String)newList.elementAt(2)) );
				} else {
					// Any count other than two scales both axes by the first value.
					at.scale(Double.parseDouble((String)newList.elementAt(1)),
							Double.parseDouble((String)newList.elementAt(1)) );
				}
			} else if(type.equals("rotate") ) {
				// Get most parameters
				if(newList.size() == 4 ) {
					// Three values rotate by the angle, in degrees, about (cx, cy). Any other
					// count uses the angle alone.
					at.rotate(Math.toRadians(Double.parseDouble((String)newList.elementAt(1))),
							Double.parseDouble((String)newList.elementAt(2)),
							Double.parseDouble((String)newList.elementAt(3)) );
				} else {
					at.rotate(Math.toRadians(Double.parseDouble((String)newList.elementAt(1))) );
				}
			} else if(type.equals("skewX") ) {
				// Get most parameters
				at.concatenate(new AffineTransform(1,
						0,
						Math.tan(Math.toRadians(Double.parseDouble((String)newList.elementAt(1)))),
						1,
						0,
						0) );
			} else if(type.equals("skewY") ) {
				// Get most parameters
				at.concatenate(new AffineTransform(1,
						Math.tan(Math.toRadians(Double.parseDouble((String)newList.elementAt(1)))),
						0,
						1,
						0,
						0) );
			}
		}

		return at;
	}
}
