/*
 * Converts a use element to and from a "use" element. The shape part is delegated to the shape
 * converter, and the referenced content to the bridge registry. decode restores the shape part
 * from a "graphic" child and then the content from either a "symbol" or a "group" child.
 */
package app.svg;

import app.container.Container;
import svg.paint.GroupElement;
import svg.paint.SvgElement;
import svg.paint.SvgUse;
import svg.paint.SymbolViewport;
import app.xml.XmlElement;

public class UseConverter extends ShapeBridge  {	
	
	public UseConverter(Container writer) {
		super(writer);		
	}
	
	@Override
	public void encode(XmlElement tag,SvgElement obj)	{
		BridgeRegistry bridge=new BridgeRegistry(super.getWriter());
		
		SvgUse b=(SvgUse) obj;
		XmlElement parentTag=tag;
		
		tag=tag.createElement("use");
 		
		// The shape part goes inside "use", and decode reads it back from the "graphic" child.
		super.encode(tag,(SvgElement) b);
		bridge.encode(tag,b.getContent());
		
		parentTag.appendChild(tag);

	}
	
	@Override
	public SvgElement decode(XmlElement tag,SvgElement parent) {
		BridgeRegistry bridge=new BridgeRegistry(super.getWriter());
		
		SvgUse c=new SvgUse(parent);	
		
		super.decodeInto(tag.getChildren("graphic").next(),c);
		
		// A symbol child takes precedence over a group child. If neither is present, the content
		// stays unset.
		if (tag.countChildren("symbol")>0)
			c.setContent((SymbolViewport) bridge.decode(tag.getChildren("symbol").next(),c));
		else if (tag.countChildren("group")>0)		
			c.setContent((GroupElement) bridge.decode(tag.getChildren("group").next(),c));

		 return c;
	}

}
