/*
 * Converts an href-bearing text element to and from XML. encode writes a "tref" child: the base
 * class writes the shared shape attributes, a BridgeRegistry on the same context writes the
 * content, and only then is the child attached. decode reads attributes from a "graphic" child and
 * content from a "text" child.
 */
package app.svg;

import app.container.Container;
import app.xml.XmlElement;
import svg.paint.SvgElement;
import svg.paint.SvgHrefElement;
import svg.paint.TextElement;

public class TextShapeNode extends ShapeBridge {
	public TextShapeNode(Container writer) {
		super(writer);
	}

	/* (non-Javadoc)
	 * @see app.svg.ShapeBridge#encode(app.xml.XmlElement, svg.paint.SvgElement)
	 */
	@Override
	public void encode(XmlElement e, SvgElement element) {
		BridgeRegistry br = new BridgeRegistry(getContext());
		// element must be an SvgHrefElement, or the cast throws ClassCastException.
		SvgHrefElement hre = (SvgHrefElement) element;
		XmlElement che = e.createChild("tref");
		super.encode(che, (SvgElement) hre);
		br.encode(che,hre.getContent());
		e.addChild(che);
	}

	/* (non-Javadoc)
	 * @see app.svg.ShapeBridge#decode(app.xml.XmlElement, svg.paint.SvgElement)
	 */
	@Override
	public SvgElement decode(XmlElement cil, SvgElement se) {
		BridgeRegistry br = new BridgeRegistry(getContext());
		SvgHrefElement hre = new SvgHrefElement((TextElement) se);
		XmlElement ime = cil.getChildren("graphic").next();
		// The attributes in the "graphic" child are read through super.decodeInto onto the new
		// element here.
		super.decodeInto(ime, hre);
		XmlElement che = cil.getChildren("text").next();
		// The registry's result must be a TextElement for this cast to succeed.
		hre.setContent((TextElement)br.decode(che, hre));
		return hre;
	}
}
