package svg.paint;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import svg.shading.Length;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A g element. The group's presentation attributes are pushed down onto its child DOM elements,
 * and the children are then built from those elements.
 */
public class GroupElement extends ExecResult {
	/**
	 * Stays null with the parent-only constructor until setChildren is called.
	 */
	private ExecResult[] children = null;

	public GroupElement(SvgElement parent) {
		super(parent);
	}

	public GroupElement(SvgElement parent, ClipPath clipPath,
			boolean isVisible, ExecResult[] children) {
		super(parent, clipPath, isVisible);
		this.children = children;
	}

	public GroupElement(Element element, SvgElement parent) {
		// The super constructor runs first, so the group's own class and inline styles are already
		// attributes and get passed down too.
		super(element, parent);
		Vector kids = new Vector();

		// Prepare child list
		ExecResult res = null;
		NodeList nl = element.getChildNodes();
		// All inherit steps must run before the children below are constructed, since each child
		// reads these attributes in its own constructor. Nested groups repeat this, so values flow
		// down level by level.
		this.inheritOpacity(element);
		this.inheritFill(element);
		this.inheritFillRule(element);
		this.inheritStroke(element);
		this.inheritStrokeProperties(element);
		this.inheritFontProperties(element);
		this.inheritTransform(element);

		// Get list of all elements
		for( int i=0; i < nl.getLength(); i++ ) {
			// Only element nodes count. Names not listed below, such as defs or title, are
			// skipped.
			if( nl.item(i).getNodeType() == Node.ELEMENT_NODE ) {
				Element el = (Element) nl.item(i);
				String name = el.getNodeName();
				res = null;
				if( name.equals("g") ) {
					// Nested group tag
					res = new GroupElement(el, this);
				} else if( name.equals("rect") || name.equals("circle") || name.equals("ellipse") || name.equals("line") ||
						name.equals("polyline") || name.equals("polygon") ) {
					// Let the shape element handle these basic shapes
					res = new SvgShapeElement(el, this);
				} else if( name.equals("path") ) {
					// Path object
					res = new PathShape(el, this);
				} else if( name.equals("use") ) {
					// Use reference
					res = new SvgUse(el, this);
				} else if( name.equals("text") ) {
					// Text object
					res = new TextElement(el, this);
				} else if( name.equals("image") ) {
					// Image object
					res = new ImageElement(el, this);
				} else if( name.equals("a") ) {
					// Link object
					res = new Anchor2(el, this);
				}

				// Add if element has content
				if( res != null && res.isRenderable() ) {
					// Children with nothing to render, such as an empty nested group, are dropped.
					kids.add(res);
				}
			}
		}

		// Save list in child list
		this.children = new ExecResult[kids.size()];
		kids.toArray(this.children);
	}

	/**
	 * This method copies the font properties from group to all child elements.
	 * This is done when a group tag is found, because the fonts applies to
	 * all elements underneath this element.
	 * @param element Group element with font properties.
	 */
	private void inheritFontProperties(Element element) {
		// A child without one of these properties receives the group's value, which is an empty
		// string when the group lacks it too.
		String props[] = {"font-family",
				"font-size",
				"font-size-adjust",
				"font-stretch",
				"font-style",
				"font-variant",
				"font-weight"};

		NodeList nl = element.getChildNodes();
		for( int i=0; i < nl.getLength(); i++ ) {
			if(nl.item(i).getNodeType() == Node.ELEMENT_NODE ) {
				Element el = (Element)nl.item(i);
				for( int j=0; j < props.length; j++ ) {
					String name = props[j];
					if( el.getAttribute(name) == "" ) {
						el.setAttribute(name, element.getAttribute(name) );
					}
				}
			}
		}

		// Copy the 'parent-font-size' attribute if existing
		String fontSize = null;
		// The group's font-size is resolved against its own parent-font-size, using 0.0 when that
		// is absent. The result is handed to a, g, text and use children as their
		// parent-font-size. Without a font-size, the inherited value is passed on unchanged.
		if( element.getAttribute("font-size") != "" ) {
			String parentFontSize = element.getAttribute("parent-font-size");
			if( parentFontSize == "" ) {
				parentFontSize = "0.0";
			}
			double size = Length.parseLength(element.getAttribute("font-size").trim(), Double.parseDouble(parentFontSize) );
			fontSize = size +"";
		} else if( element.hasAttribute("parent-font-size") ) {
			fontSize = element.getAttribute("parent-font-size") ;
		}
		nl = element.getChildNodes();
		for( int i=0; i < nl.getLength(); i++ ) {
			if(nl.item(i).getNodeType() == Node.ELEMENT_NODE ) {
				String nodeName = nl.item(i).getNodeName();
				if( nodeName.equals("a") || nodeName.equals("g") || nodeName.equals("text") || nodeName.equals("use") ) {
					((Element)nl.item(i)).setAttribute("parent-font-size",  fontSize);
				}
			}
		}
	}

	/**
	 * This method copies the opacity attribute from group and multiples with
	 * child elements opacity.
	 * @param element Group element with opacity.
	 */
	private void inheritOpacity(Element element) {
		// Opacity multiplies instead of filling gaps. Group 0.5 over child 0.8 gives 0.4, and a
		// child without opacity gets 0.5. Through nested groups the product compounds.
		if(element.getAttribute("opacity") == "" ) {
			return;
		}
		double groupOpacity = Double.parseDouble(element.getAttribute("opacity") );
		double childOpacity;
		NodeList nl = element.getChildNodes();
		for( int i=0; i < nl.getLength(); i++ ) {
			if(nl.item(i).getNodeType() == Node.ELEMENT_NODE ) {
				Element el = (Element)nl.item(i);
				childOpacity = 1.0;
				if(el.getAttribute("opacity") != "" ) {
					childOpacity = Double.parseDouble(el.getAttribute("opacity") );
				}
				el.setAttribute("opacity", (groupOpacity * childOpacity ) +"");
			}
		}
	}

	/**
	 * This method copies the fill attribute from group to all child elements.
	 * This is done when a group tag is found, because the fill applies to
	 * all elements underneath this element.
	 * @param element Group element with fill properties.
	 */
	private void inheritFill(Element element) {
		NodeList nl = element.getChildNodes();
		String value = element.getAttribute("fill");
		String op = element.getAttribute("fill-opacity");
		for( int i=0; i < nl.getLength(); i++ ) {
			if(nl.item(i).getNodeType() == Node.ELEMENT_NODE ) {
				Element el = (Element)nl.item(i);

				// fill and fill-opacity are set only where the child lacks them, while
				// visioBackground and visioForeground overwrite the child's values.
				if(element.getAttribute("fill") != "" && el.getAttribute("fill") == "" ) {
					el.setAttribute("fill", value);
				} if(element.getAttribute("fill-opacity") != "" && el.getAttribute("fill-opacity") == "" ) {
					el.setAttribute("fill-opacity", op);
				}
				if(element.hasAttribute("visioBackground") ) {
					el.setAttribute("visioBackground", element.getAttribute("visioBackground") );
				}
				if(element.hasAttribute("visioForeground") ) {
					el.setAttribute("visioForeground", element.getAttribute("visioForeground") );
				}
			}
		}
	}

	/**
	 * This method copies the fill-rule attribute from group to all child elements.
	 * This is done when a group tag is found, because the fill rule applies to
	 * all elements underneath this element.
	 * @param element Group element with fill rule.
	 */
	public void inheritFillRule(Element element) {
		if( element.getAttribute("fill-rule") == "" ) {
			return;
		}
		String value = element.getAttribute("fill-rule");
		NodeList nl = element.getChildNodes();
		for( int i=0; i < nl.getLength(); i++ ) {
			if(nl.item(i).getNodeType() == Node.ELEMENT_NODE ) {
				Element el = (Element)nl.item(i);
				if(el.getAttribute("fill-rule") == "" ) {
					el.setAttribute("fill-rule", value);
				}
			}
		}
	}

	/**
	 * This method copies the stroke attribute from group to all child elements.
	 * This is done when a group tag is found, because the last parent the
	 * element knows of has greater precedence than the parents further up the hierarchy.
	 * @param element Group element with stroke properties.
	 */
	private void inheritStroke(Element element) {
		NodeList nl = element.getChildNodes();
		String value = element.getAttribute("stroke");
		String op = element.getAttribute("stroke-opacity");
		for( int i=0; i < nl.getLength(); i++ ) {
			if(nl.item(i).getNodeType() == Node.ELEMENT_NODE ) {
				Element el = (Element)nl.item(i);
				// stroke and stroke-opacity are set only where the child lacks them.
				if(element.getAttribute("stroke") != "" && el.getAttribute("stroke") == "" ) {
					el.setAttribute("stroke", value);
				} if(element.getAttribute("stroke-opacity") != "" && el.getAttribute("stroke-opacity") == "" ) {
					el.setAttribute("stroke-opacity", op);
				}
			}
		}
	}

	/**
	 * This method copies the stroke properties from stroke to all child elements.
	 * This is done when a group tag is found, because the stroke applies to
	 * all elements underneath this element.
	 * @param element Group element with stroke properties.
	 */
	private void inheritStrokeProperties(Element element) {
		NodeList nl = element.getChildNodes();
		// An entry stays empty when the group lacks that property, and empty entries are skipped
		// below.
		String toCopy[] = new String[]{"", "", "", "", "", ""};
		if(element.getAttribute("stroke-width") != "" ) {
			toCopy[0] = "stroke-width";
		}
		if(element.getAttribute("stroke-linecap") != "" ) {
			toCopy[1] = "stroke-linecap";
		} if(element.getAttribute("stroke-linejoin") != "" ) {
			toCopy[2] = "stroke-linejoin";
		} if(element.getAttribute("stroke-miterlimit") != "" ) {
			toCopy[3] = "stroke-miterlimit";
		} if(element.getAttribute("stroke-dasharray") != "" ) {
			toCopy[4] = "stroke-dasharray";
		} if(element.getAttribute("stroke-dashoffset") != "" ) {
			toCopy[5] = "stroke-dashoffset";
		}

		// Copy the attributes
		for( int i=0; i < toCopy.length; i++ ) {
			if(toCopy[i].equals("") == false ) {
				for( int j=0; j < nl.getLength(); j++ ) {
					if(nl.item(j).getNodeType() == Node.ELEMENT_NODE ) {
						Element el = (Element)nl.item(j);
						if(el.getAttribute(toCopy[i]) == "" ) {
							el.setAttribute(toCopy[i], element.getAttribute(toCopy[i]) );
						}
					}
				}
			}
		}
	}

	private void inheritTransform(Element element) {
		if(element.getAttribute("transform") == "" ) {
			return;
		}
		String value = element.getAttribute("transform");
		NodeList nl = element.getChildNodes();
		for( int i=0; i < nl.getLength(); i++ ) {
			if(nl.item(i).getNodeType() == Node.ELEMENT_NODE ) {
				Element el = (Element)nl.item(i);
				// The group transform is prepended. For group "translate(5,0)" and child
				// "scale(2)", the child gets "translate(5,0) scale(2)", so the group transform
				// acts outermost.
				el.setAttribute("transform", value +" "+el.getAttribute("transform") );
			}
		}
	}

	@Override
	public void paint(Graphics2D gc, ShapeProperties properties) {
		// Validate we have elements
		if( this.children == null ) {
			return;
		}

		// Paint every child object
		for( int i=0; i < this.children.length; i++ ) {
			// Children render in document order, so later ones draw over earlier ones. render
			// handles each child's visibility and clip path.
			this.children[i].render(gc, properties);
		}
	}

	public void paintChildren(Graphics2D gc, ShapeProperties properties) {
		this.paint(gc, properties);
	}

	public ExecResult getChild(int index) {
		return this.children[index];
	}

	public int getChildCount() {
		return this.children.length;
	}

	@Override
	public Rectangle2D getBounds() {
		if(super.isVisible()  == false ) {
			return null;
		}

		// Test if we have no children
		if(this.children == null || this.children.length < 1 ) {
			return null;
		}

		// Get all bounds of the elements in this group
		boolean first = true;
		Rectangle2D rect = null;
		Rectangle2D shape = null;
		// The first non-null child box is copied with getBounds2D, so add never changes a child's
		// rectangle. Children with null bounds are ignored, and if all are null the result is
		// null.
		for( int i=0; i < this.children.length; i++ ) {
			shape = this.children[i].getBounds();
			if( shape != null ) {
				if( first == true ) {
					rect = shape.getBounds2D();
					first = false;
				} else {
					rect.add(shape);
				}
			}
		}
		return rect;
	}

	@Override
	public boolean hasContent() {
		// A group without children is not renderable, so an enclosing group drops it.
		if(this.children != null && this.children.length >= 1 ) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * This method replaces the children elements of this group with the array
	 * specified.
	 */
	public void setChildren(ExecResult[] children) {
		this.children = children;
	}
	
	public ExecResult[] getChildren() {
		return this.children;
	}

	public ExecResult[] getItems() {
		return this.getChildren();
	}

	public void setItems(ExecResult[] children) {
		this.setChildren(children);
	}
	
	@Override
	public Rectangle2D getStrokeBounds() {
		if(super.isVisible()  == false ) {
			return null;
		}

		// Test if we have no children
		if(this.children == null || this.children.length < 1 ) {
			return null;
		}

		// Get all bounds of the elements in this group
		boolean first = true;
		Rectangle2D rect = null;
		Rectangle2D shape = null;
		for( int i=0; i < this.children.length; i++ ) {
			shape = this.children[i].getStrokeBounds();
			if( shape != null ) {
				if( first == true ) {
					rect = shape.getBounds2D();
					first = false;
				} else {
					rect.add(shape);
				}
			}
		}
		return rect;
	}
	
	@Override
	public boolean contains(double x, double y) {
		// Visibility is not checked. A point hits the group when any child contains it.
		if( this.children == null ) {
			return false;
		}
		for(int i = 0; i < this.children.length; i++ ) {
			if(this.children[i].contains(x, y) ) {
				return true;
			}
		}
		return false;
	}
}
