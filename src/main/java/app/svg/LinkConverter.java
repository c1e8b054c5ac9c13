/*
 * Converts an anchor element to and from an "a" element. The group contents are delegated to the
 * group converter, and the link attributes follow as optional attributes. decode restores the
 * group part from a nested "group" child and then sets each link property whose attribute is
 * present.
 */
package app.svg;

import app.container.Container;
import svg.paint.Anchor2;
import svg.paint.SvgElement;
import app.xml.XmlElement;

public class LinkConverter extends GroupBridge {   
	
	public LinkConverter(Container writer) {
		super(writer);		
	}  

	@Override
	public void encode(XmlElement tag,SvgElement obj)	{
		
		Anchor2 b=(Anchor2) obj;
		XmlElement parentTag=tag;
		
		tag=tag.createElement("a");
 		
		// The inherited group part is written inside the "a" element. decode expects it under a
		// "group" child of that element.
		super.encode(tag,obj);
		
		// Null properties are left out rather than written as empty strings. decode checks
		// hasAttribute for each one, so they stay unset after a round trip.
		if (b.getNamespace()!=null)	tag.setAttribute("xmlns",b.getNamespace());
		if (b.getRole()!=null)	tag.setAttribute("xlinkRole",b.getRole());
		if (b.getArcrole()!=null)	tag.setAttribute("xlinkArcrole",b.getArcrole());
		if (b.getTitle()!=null)	tag.setAttribute("xlinkTitle",b.getTitle());
		if (b.getHref()!=null)	tag.setAttribute("xlinkHref",b.getHref());
		if (b.getTarget()!=null)	tag.setAttribute("target",b.getTarget());
		
		// Unlike the string properties, the show value is always written, and decode always reads
		// it.
		tag.setIntAttribute("xlinkShow",b.getShow()); 
		
		parentTag.appendChild(tag);
	}
	
	@Override
	public SvgElement decode(XmlElement tag,SvgElement parent) {
		
		Anchor2 c=new Anchor2(parent);

		// fill the inherited group part from the nested group element
		super.decodeInto(tag.getChildren("group").next(),c);
		
		
		if (tag.hasAttribute("xmlns"))
			c.setNamespace(tag.getAttribute("xmlns"));
		if (tag.hasAttribute("xlinkRole"))
			c.setRole(tag.getAttribute("xlinkRole"));
		if (tag.hasAttribute("xlinkArcrole"))
			c.setArcrole(tag.getAttribute("xlinkArcrole"));
		if (tag.hasAttribute("xlinkTitle"))
			c.setTitle(tag.getAttribute("xlinkTitle"));
		if (tag.hasAttribute("xlinkHref"))
			c.setHref(tag.getAttribute("xlinkHref"));
		if (tag.hasAttribute("target"))
			c.setTarget(tag.getAttribute("target"));
		
		c.setShow(tag.getIntAttribute("xlinkShow"));

		return c;
	}

}
