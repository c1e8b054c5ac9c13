/*
 * Converts a defs block to and from a "defs" element. Each id-indexed DOM element of the block is
 * copied recursively into a "lib" child and tagged with its id. The optional stylesheet is
 * delegated to the bridge registry in both directions. decode rebuilds the id index from the lib
 * children and requires that "lib" child to exist.
 */
package app.svg;

import java.util.Iterator;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.container.Container;
import svg.paint.CssStyleSheet;
import svg.paint.Defs;
import svg.paint.ElementMap;
import svg.paint.SvgElement;
import svg.paint.SvgRoot;
import app.xml.XmlElement;

public class DefsConverter extends AbstractBridge	{	
	
	public DefsConverter(Container writer) {
		super(writer);
	}

	@Override
	public void encode(XmlElement tag,SvgElement obj)	{
		// The registry picks the converter for the style object, so this class does not need to
		// know how stylesheets are written.
		BridgeRegistry bridge=new BridgeRegistry(super.getWriter());
		
		Defs b=(Defs) obj;
		XmlElement parentTag=tag;
				
		tag=tag.createElement("defs");
		
		XmlElement child=tag.createElement("lib");
		for (String id:(Set<String>) b.getIndex().getKeys()) {
			Element element=b.getIndex().getElement(id);
			// buildNode copies the element under the lib element, and the id attribute added next
			// lets decode key the copy again.
			XmlElement tag2=buildNode(child,b.getIndex().getElement(id));
			tag2.setAttribute("id",id);
			child.appendChild(tag2);
		}
		tag.appendChild(child);
		
		if (b.getStyle()!=null) bridge.encode(tag,b.getStyle());	
 			
		parentTag.appendChild(tag);	
	}
	
    /**
     * Copies a DOM subtree into the XML tree depth-first. Whitespace-only text is dropped, and
     * node types other than text and element, such as comments, are skipped. Attributes are set
     * after the children have been appended.
     */
    public XmlElement buildNode(XmlElement tag,Element domNode)  {
		XmlElement child=tag.createElement(domNode.getNodeName());
		
		NodeList nl=domNode.getChildNodes();
		Node element;
		short nodeType;
    		
		for (int i=0;i<nl.getLength();i++) {
		    element=nl.item(i);
		    nodeType=element.getNodeType();	 	    
		    if (nodeType==Node.TEXT_NODE) {
		        if (!element.getNodeValue().trim().equals(""))
		            child.appendChild(child.createTextNode(element.getNodeValue()));
		    }
		    else if (nodeType==Node.ELEMENT_NODE)
		        child.appendChild(buildNode(child,(Element) element));
		}
    
				
		NamedNodeMap nm=domNode.getAttributes();
		for (int i=0;i<nm.getLength();i++) {
		    element=nm.item(i);
		    child.setAttribute(element.getNodeName(),element.getNodeValue());
		}
		
		return child;
 	}	
	
	 @Override
	 public SvgElement decode(XmlElement tag,SvgElement parent) {
		 BridgeRegistry bridge=new BridgeRegistry(super.getWriter());
		 
		Defs c=new Defs((SvgRoot) parent);
		
		ElementMap lib=new ElementMap();
		// The first "lib" child is required here. Without it, next() on the empty iterator fails.
		XmlElement child=tag.getChildren("lib").next();
	      
	    XmlElement element;
		Iterator it=child.children();
		int ch=child.getChildCount();
		String id;
		for (int i=0;i<ch;i++) {
			element=(XmlElement) it.next();
			// element nodes only
			if (element.getNodeType()==1) {
				id=element.getAttribute("id");
				lib.putElement(id,element.getDomElement());
			}
		}
		c.setIndex(lib);

		
		// The stylesheet is optional. When it is present, the registry decodes it with the new
		// Defs as its parent.
		if (tag.hasChild("style"))
			c.setStyle((CssStyleSheet) bridge.decode(tag.getChildren("style").next(),c));
		
		return c;
	}
}
