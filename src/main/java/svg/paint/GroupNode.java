/*
 * Builds a composite from a DOM element's child elements and makes it act as one drawable:
 * painting, bounds, stroke bounds and hit tests each walk the children array in order. The element
 * constructor picks a class for each child by tag name, keeps only children whose hasContent is
 * true and stores them in a fixed array. Tags matched by no branch are dropped. paint, getBounds,
 * getStrokeBounds, contains and hasContent treat a null array as empty.
 */
package svg.paint;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GroupNode extends ExecResult {
    //store the 'children' of this 'group'
    private ExecResult[] children = null;

    public GroupNode(SvgElement parent) {
    	super(parent);
    }
    
    public GroupNode(Element source, SvgElement parent) {
        super(source, parent);
        NodeList kids = source.getChildNodes();
        if (kids.getLength() > 0) {
        	int start = 0;
	    	//skip a leading foreignObject
	    	Node n = kids.item(0);
	    	// Only item 0 is tested, and a foreignObject anywhere else matches no branch below, so
	    	// it is dropped as well.
	    	if ("foreignObject".equals(n.getNodeName())) {
	    		start = 1;
	    	}
            Vector childV = new Vector();
            ExecResult child = null;
            for (int i=start; i < kids.getLength(); ++i) {
            	// Text, comment and other non-element nodes are skipped before the cast below.
            	if (kids.item(i).getNodeType() != Node.ELEMENT_NODE) {
            		continue;
            	}
                Element el = (Element)kids.item(i);
                //recursively parse kids
                String name = el.getNodeName().intern();
                // Reset on each pass so an unrecognised tag cannot re-add the previous child.
                child = null;
                // Names are compared with ==, so the name is interned first.
                if (name == "g") {
                    child = new GroupElement(el, this);
                }
                // A "g" matches none of these names, so the GroupElement made above survives this
                // chain.
                if (name == "rect" || name == "circle" || name == "ellipse"
                        || name == "line" || name == "polyline" || 
                        name == "polygon") {
                    child = new SvgShapeElement(el, this);
                } else if (name == "path") {
                    child = new PathShape(el, this);
                } else if (name == "use") {
                    child = new SvgUse(el, this);
                } else if (name == "text") {
                    child = new TextElement(el, this);
                } else if (name == "image") {
                	child = new ImageElement(el, this);
                } else if (name == "a") {
                	child = new Anchor2(el, this);
                }
                // Children that report no content, such as an empty group, are left out of the
                // array.
                if (child != null && child.hasContent()) {
                    childV.add(child);
                }                    
            }
            children = new ExecResult[childV.size()];
            childV.toArray(children);
        }
    }

    @Override
    public void paint(Graphics2D g, ShapeProperties props) {
    	if (children == null) {
    		return;
    	}
        for (int i=0; i < children.length; ++i) {
            // Children draw in document order, so later ones paint over earlier ones.
            children[i].draw(g, props);
        }
    }

    @Override
    public Rectangle2D getBounds() {
    	if (!super.isVisible()) {
    		return null;
        }
        if (children == null || children.length < 1) {
            return null;
        }
        //just add children together
        boolean first = true;
        Rectangle2D brect = null;
        Rectangle2D childRect = null;
        // Unions every non-null child rectangle; e.g. (0,0,10,10) and (5,5,10,10) give
        // (0,0,15,15), and if all children return null the result stays null.
        for (int i=0; i < children.length; ++i) {
        	childRect = children[i].getBounds();
            if (childRect != null) {
                if (first == true) {
                    brect = childRect.getBounds2D();
                    first = false;
                } else {
                    brect.add(childRect);
                }
            }
        }
        return brect;
    }   
    
    @Override
    public Rectangle2D getStrokeBounds() {
    	if (!super.isVisible()) {
    		return null;
        }
        if (children == null || children.length < 1) {
            return null;
        }
        //just add children together
        boolean notEmpty = true;
        Rectangle2D brect = null;
        Rectangle2D childRect = null;
        // Same union as getBounds, but over each child's stroke bounds; notEmpty stays true only
        // until the first rectangle seeds the result.
        for (int i=0; i < children.length; ++i) {
        	childRect = children[i].getStrokeBounds();
            if (childRect != null) {
                if (notEmpty == true) {
                    brect = childRect.getBounds2D();
                    notEmpty = false;
                } else {
                    brect.add(childRect);
                }
            }
        }
        return brect;
    }    

    @Override
    public boolean contains(double x, double y) {
    	// As in paint, a group with no children contains nothing.
    	if (children == null) {
    		return false;
    	}
    	for (int i=0; i < children.length; ++i) {
            if (children[i].contains(x, y)) {
            	return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasContent() {
        // True once at least one child with content was kept.
        return (children == null || children.length < 1) ? false : true;
    }

    public ExecResult getChild(int i) {
        // Throws when the array is null or i is out of range; getChildCount also throws on a null
        // array.
        return children[i];
    }

    public int getChildCount() {
        return children.length;
    }

	public ExecResult[] getChildren() {
		// Returns the live array, so writing to its slots changes what this group paints.
		return children;
	}

	public void setChildren(ExecResult[] children) {
		this.children = children;
	}       
}
