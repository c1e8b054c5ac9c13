/*
 * Text element that also turns its tspan and tref content into child results. The element
 * constructor lays out the first text node as this element's own glyphs while building the
 * children (applyOpacity). It then applies the transform, shifts the path for text-anchor and
 * applies style. The anchor shift needs the laid-out path, which is why layout comes first.
 * Painting, bounds, stroke bounds and hit tests combine the own path with each child in order, and
 * hasContent is true when either has something.
 */
package svg.paint;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TextElement extends TextBase {
    
    /**
     * Null unless at least one child reported content; when built from an element it holds only
     * SvgStrokedElement and SvgHrefElement results.
     */
    private ExecResult[] children = null;

    public TextElement(Element source, SvgElement parent) {
        super(source, parent);
        //THE ORDER OF THESE IS IMPORTANT!!
    	applyOpacity(source);        	
        super.applyTransform(source);
        super.applyAnchorOffset();
        super.applyStyle(source);
    }
    
    public TextElement(SvgElement parent) {
    	super(parent);
    }
    
    public TextElement(SvgElement parent, ClipPath clip, boolean visible,
    		Paint fill, Paint stroke, BasicStroke sStroke,
  		String text, Hashtable attributes, AffineTransform transform, 
  		ExecResult[] children) {
    	super(parent, clip, visible, fill, stroke, sStroke, text, 
    			attributes, transform);
    	// Lays out immediately, so the given attributes must still hold FONT_KEY and all four
    	// position arrays.
    	super.layoutGlyphs();
    	this.children = children;
    }

    private void applyOpacity(Element el) {
        //build tspan/tref children, passing the inherited attributes down
        String[] ignoreAtts = {"x","y","dx","dy","rotate","textLength",
        			"lengthAdjust","style","class"};
        
        // Attributes named in ignoreAtts stay on this element, so children keep their own
        // positions, style and class.
        NamedNodeMap ats = el.getAttributes();
        NodeList nodes = el.getChildNodes();
        boolean firstTextNode = true;
        ExecResult child = null;
        Vector childVec = new Vector();
        for (int i=0; i < nodes.getLength(); ++i) {
        	Node node = nodes.item(i);
        	Element appliedEl = null;
            if (node.getNodeType() == Node.TEXT_NODE) {
            	//must create a tspan
            	if (firstTextNode == true) {
            		firstTextNode = false;
            		super.layoutGlyphs();
            	} else {
            		appliedEl = el.getOwnerDocument().createElement("tspan");
            		appliedEl.appendChild(el.getOwnerDocument().
            			createTextNode(node.getNodeValue()));
            	}
            } else if (node.getNodeType() == Node.ELEMENT_NODE) {
            	// When the first child node is an element, single x and y values become the shared
            	// current point so that child starts there. Absent attributes read as empty
            	// strings, fail to parse and leave the point as it was.
            	if (i == 0) {
            		//inherit current point
	            	String x = el.getAttribute("x");
	            	String y = el.getAttribute("y");
	            	if (x != null && y != null) {
	            		x=x.trim();
	            		y=y.trim();
	            		// A list such as "10 20" contains a space and is skipped.
	            		if (x.indexOf(" ") == -1 && y.indexOf(" ") == -1) {
	            			//doesn't have multiple x,ys...
		            		try {
		            			double dx = Double.parseDouble(x);
		            			double dy = Double.parseDouble(y);
		            			super.setCurrentPoint(dx, dy);
		            		} catch (NumberFormatException nfe) {
		            			//ignore
		            		}
	            		}
	            	}
            	}
            	
            	
            	appliedEl = (Element)node;
                //set attributes of this element
            }
            
            if (appliedEl != null) {
		    	child = null;
	            for (int j=0; j < ats.getLength(); ++j) {
	            	Node attr = ats.item(j);
	            	boolean ignore = false;
	            	if (attr.getNodeValue() != "") {
	            		for (int k=0; ignore == false && k < ignoreAtts.length; 
	            				++k) {
			            	if (attr.getNodeName().equals(ignoreAtts[k])) {
			            		ignore = true;
			            	}
	            		}
	            		// The parent transform is prefixed to the child's, e.g. "rotate(10)" and
	            		// "translate(5,0)" become "rotate(10)translate(5,0)", so the parent's
	            		// applies outermost.
	            		if (attr.getNodeName().equals("transform") &&
	            				attr.getNodeValue() != "") {
	            			appliedEl.setAttribute("transform", 
	            				attr.getNodeValue() + 
	            				appliedEl.getAttribute("transform"));
	            		} else if (attr.getNodeName().equals("font-size") &&
	            				attr.getNodeValue() != "" &&
	            				appliedEl.getAttribute("font-size") == "") {
	            			// A child without its own font-size gets this element's resolved size
	            			// as a number, e.g. "12.0", rather than the parent's raw value.
	            			appliedEl.setAttribute("font-size", 
	            					((Font)super.getAttributes().get(FONT_KEY))
	            					.getSize2D() + "");
	            		} else {
	    	            	// Any other attribute is copied only when the child lacks it and it is
	    	            	// not in ignoreAtts.
	    	            	if (appliedEl.getAttribute(attr.getNodeName()) != "") {
	    	            		ignore = true;
	    	            	}
	    	            	if (ignore == false) {
	    	            		appliedEl.setAttribute(attr.getNodeName(), 
	    	            				attr.getNodeValue());
	    	            	}
	            		}
	            	}
	            }
            	//create child
	            if (appliedEl.getNodeName().equals("tspan")) {
	        		// Element children named other than tspan or tref get no child result and are
	        		// dropped.
	        		child = new SvgStrokedElement(appliedEl, this);
	        	} else if (appliedEl.getNodeName().equals("tref")) {
	        		child = new SvgHrefElement(appliedEl, this);
	        	}
	        	if (child != null && child.hasContent()) {
	        		childVec.add(child);
	        	}
            }
        }
        if (childVec != null && childVec.size() > 0) {
        	this.children = new ExecResult[childVec.size()];
        	childVec.toArray(this.children);
        }
    }

    @Override
    public void paint(Graphics2D g, ShapeProperties props) {
    	// Own glyphs are drawn first, then children in order; props is not passed on, and each
    	// gets null.
    	super.paint(g, null);
        if (children == null) {
            return;
        }
        for (int i=0; i < children.length; ++i) {
        	if (children[i] instanceof SvgStrokedElement) {
        		children[i].draw(g, null);
        	} else if (children[i] instanceof SvgHrefElement) {
        		children[i].draw(g, null);
        	}
        }
    }
    
    @Override
    public Rectangle2D getBounds() {
    	if (!super.isVisible()) {
    		return null;
        }
        Rectangle2D rect = null;
        boolean isEmpty = true;
        // getPath must be non-null here. E.g. own (0,0,30,10) and a child (30,0,20,10) give
        // (0,0,50,10). An empty own rectangle is replaced by the first non-empty child's; if
        // nothing is non-empty, the empty own rectangle is returned, not null.
        rect = getPath().getBounds2D();
        if (rect != null && !rect.isEmpty()) {
        	isEmpty = false;
        }
        if (children == null || children.length < 1) {
            return rect;
        }
        //add together whatever point was added
        Rectangle2D childRect = null;
        for (int i=0; i < children.length; ++i) {
        	childRect = children[i].getBounds();
        	if (childRect != null && !childRect.isEmpty()) {
        		if (isEmpty == true) {
        			rect = childRect.getBounds2D();
        			isEmpty = false;
        		} else {
        			rect.add(childRect);
        		}
        	}
        }
        return rect;
    }
    
    @Override
    public boolean hasContent() {
    	// A path with no segments has no current point, so this is true when the own path holds
    	// any segment.
    	if (super.getPath().getCurrentPoint() != null) {
    		return true;
    	}
        if (children == null || children.length <= 0) {
            return false;
        }
        return true;
    }

    public ExecResult[] getChildren() {
        return children;
    }  
    
    @Override
    public Rectangle2D getStrokeBounds() {
    	if (!super.isVisible()) {
    		return null;
        }
        Rectangle2D rect = null;
        boolean isEmpty = true;
        // With a stroke style the stroked outline's bounds are used, otherwise the path's integer
        // bounds; children merge as in getBounds.
        if (super.getStrokeStyle() != null && super.getPath() != null) {
        	Shape stroke = super.getStrokeStyle().
        		createStrokedShape(super.getPath());
        	rect = stroke.getBounds2D();
        } else {
        	rect = super.getPath().getBounds();
        }
        if (rect != null && !rect.isEmpty()) {
        	isEmpty = false;
        }
        if (children == null || children.length < 1) {
            return rect;
        }
        //add together whatever point was added
        Rectangle2D childRect = null;
        for (int i=0; i < children.length; ++i) {
        	childRect = children[i].getStrokeBounds();
        	if (childRect != null && !childRect.isEmpty()) {
        		if (isEmpty == true) {
        			rect = childRect.getBounds2D();
        			isEmpty = false;
        		} else {
        			rect.add(childRect);
        		}
        	}
        } 
        return rect;
    } 
    
    @Override
    public boolean contains(double x, double y) {
    	// The own path is tested first, then children in order, stopping at the first hit.
    	if (getPath() != null && getPath().contains(x, y)) {
			return true;
    	}
		if (children == null || children.length < 1) {
            return false;
        }
        for (int i=0; i < children.length; ++i) {
        	if (children[i].contains(x, y)) {
        		return true;
        	}
        }
		return false;
	}   

	public void setChildren(ExecResult[] children) {
		this.children = children;
	}    
}
