/*
 * Turns the element a use points to into a drawable group that maps its viewBox onto the use's
 * placement. The element constructor reads viewBox, then preserveAspectRatio, then builds the
 * content from a deep clone whose transform is prefixed with that mapping. viewBox must be parsed
 * first because buildContent reads it. The placement comes from useX, useY, useHeight and
 * useTransform attributes on the source, and the aspect-ratio string is stored without affecting
 * the transform.
 */
package svg.paint;

import java.awt.geom.Rectangle2D;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

public class SymbolViewport extends SvgElement {
    private Rectangle2D viewBox = null;
    private String preserveAspectRatio = null;
    private GroupElement content = null;

    public SymbolViewport(Element source, SvgUse parent) {
        super(source, parent);
        parseViewBox(source);
        parseAspectRatio(source);
        buildContent(source);
    }
    
    public SymbolViewport(SvgUse parent) {
    	super(parent);
    }

    private void parseViewBox(Element el) {
        //make sure there is a viewbox to parse
    	double[] dims = {0.0, 0.0, 0.0, 0.0};
        if (el.getAttribute("viewBox").isEmpty()) {
            return;
        }
        // Takes the first four number-like runs, so "0 0 100 50" and "0,0,100,50" both give x 0, y
        // 0, width 100, height 50; with fewer than four, m.group throws IllegalStateException.
        Pattern p = Pattern.compile("([0-9\\-\\.eE]+)");
        Matcher m = p.matcher(el.getAttribute("viewBox"));    
        for (int i=0; i < 4; ++i) {
            m.find();
            dims[i] = Double.parseDouble(m.group(1));
        }
        this.viewBox = new Rectangle2D.Double(dims[0], dims[1], dims[2],
                dims[3]);
    }

    private void parseAspectRatio(Element el) {
        //make sure there is a sentence to parse
        if (el.getAttribute("preserveAspectRatio").isEmpty()) {
            // An absent attribute is recorded as the SVG default.
            this.preserveAspectRatio = "xMidYMid meet";
            return;
        }
        this.preserveAspectRatio = el.getAttribute("preserveAspectRatio");
    }

    private void buildContent(Element source) {
        //clone source, adjust the cloned transform and build the
        // content group from it
        Element newSource = (Element)(source.cloneNode(true));
        //remove the viewport attributes
        newSource.removeAttribute("viewBox");
        newSource.removeAttribute("preserveAspectRatio");
        String transform = newSource.getAttribute("transform");
        // E.g. viewBox (10,20,100,50), useHeight 200 and transform T give "scale(4.0)
        // translate(-10.0,-20.0) T". Only the height ratio is used, as one uniform scale, and
        // useHeight must parse as a number here.
        if (this.viewBox != null) {
            String newT = "translate(" + (-this.viewBox.getX()) + "," +
                    (-this.viewBox.getY()) + ") " + transform;
            double sy = Double.parseDouble(newSource.getAttribute("useHeight")) /
                    this.viewBox.getHeight();
            transform = "scale(" + sy + ") " + newT;
        }
        String newT = "translate(" + newSource.getAttribute("useX") + "," +
                newSource.getAttribute("useY") + ") " + transform;
        // useTransform goes first, ahead of translate(useX,useY) and the viewBox mapping, so it
        // applies outermost.
        newSource.setAttribute("transform", newSource.getAttribute("useTransform") 
                + newT);
        this.content = new GroupElement(newSource, this);
    }

	public GroupElement getContent() {
		return content;
	}

	public Rectangle2D getViewBox() {
		return viewBox;
	}

	public String getAspectRatio() {
		return preserveAspectRatio;
	}

	public void setContent(GroupElement content) {
		this.content = content;
	}

	public void setViewBox(Rectangle2D viewBox) {
		this.viewBox = viewBox;
	}

	public void setAspectRatio(String preserveAspectRatio) {
		this.preserveAspectRatio = preserveAspectRatio;
	}    
}
