/*
 * Converts a document root to and from a "doc" element. encode writes the shapes, the defs blocks,
 * the stylesheet, the size, the view box, an id library of copied DOM elements and an optional
 * shape-info sheet, delegating child objects to the bridge registry. decode reads the same child
 * names back, and each optional part is restored only when its element is present. The id library
 * is always set on decode, even when it is empty.
 */
package app.svg;

import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.container.Container;
import svg.paint.CssStyleSheet;
import svg.paint.Defs;
import svg.paint.ElementMap;
import svg.paint.ExecResult;
import svg.paint.SvgElement;
import svg.paint.SvgRoot;
import svg.paint.SvgSheet;
import app.xml.XmlElement;

public class DocumentConverter extends AbstractBridge {

	public DocumentConverter(Container writer) {
		super(writer);
	}
	
	@Override
	public void encode(XmlElement tag,SvgElement obj)	{
		BridgeRegistry bridge=new BridgeRegistry(super.getWriter());
		
		SvgRoot b=(SvgRoot) obj;
		XmlElement parentTag=tag;
	    
		tag=tag.createElement("doc");
		
		XmlElement items=tag.createElement("shapes");
		// A null items array writes no "shapes" element, while an empty array writes an empty one.
		// decode treats both as having no items.
		if (b.getItems()!=null) {
			for (int i=0;i<b.getItems().length;i++) bridge.encode(items,b.getItems()[i]);
			tag.appendChild(items);
		}
		
		items=tag.createElement("defsChild");
		if (b.getDefs()!=null) {
			for (int i=0;i<b.getDefs().length;i++) bridge.encode(items,b.getDefs()[i]);
			tag.appendChild(items);
		}
		 
		// The stylesheet is encoded through the registry, which writes its own "style" child that
		// decode looks for.
		if (b.getStyle()!=null) bridge.encode(tag,b.getStyle());
		 
		// Size and view box are stored as doubles. decode truncates the size back to int.
		tag.setAttribute("width",b.getSize().getWidth());
		tag.setAttribute("height",b.getSize().getHeight());
		 
		tag.setAttribute("viewX",b.getViewBox().getX());	
		tag.setAttribute("viewY",b.getViewBox().getY());	
		tag.setAttribute("viewWidth",b.getViewBox().getWidth());	
		tag.setAttribute("viewHeight",b.getViewBox().getHeight());	
			
		items=tag.createElement("lib");
		XmlElement item;
		if (b.getIds()!=null) {
			for (String id:(Set<String>) b.getIds().getKeys()) {
				// Each id-mapped DOM element is deep-copied with buildNode, and the id attribute
				// lets decode rebuild the map.
				item=buildNode(items,b.getIds().getElement(id));
				item.setAttribute("id",id);
				items.appendChild(item);
			}
			tag.appendChild(items);
		}		
		
		// The animation sheet is written by the shape-info converter under "vpDiagramShapeInfo",
		// which is the child name decode checks for.
		if (b.getAnimation()!=null) bridge.encode(tag,b.getAnimation());
		
		parentTag.appendChild(tag);
 	}
	
    /**
     * Copies a DOM subtree into the XML tree depth-first. Whitespace-only text is dropped, and
     * non-text, non-element nodes are skipped. Attributes are set after the children.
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
		
		SvgRoot c=new SvgRoot(parent);

		XmlElement child,element;
		Iterator it;
		int k,l;
		if (tag.hasChild("shapes")) {
			Vector files2=new Vector();
			
			child=tag.getChildren("shapes").next();
			it=child.children();
			k=child.getChildCount();
			// Each child is decoded by the converter the registry chooses, with the new root as
			// its parent.
			for (int i=0;i<k;i++) {
				element=((XmlElement)it.next());
				files2.add(bridge.decode(element,c));
			}
			
			// toArray into an ExecResult array throws ArrayStoreException if any decoded child is
			// not an ExecResult.
			ExecResult[] files=new ExecResult[files2.size()];
			files2.toArray(files);
			
			c.setItems(files);
		}
		
		if (tag.hasChild("defsChild")) {
			Vector files2=new Vector();
			
			child=tag.getChildren("defsChild").next();
			it=child.children();
			k=child.getChildCount();
			for (int i=0;i<k;i++) {
				element=((XmlElement)it.next());
				files2.add(bridge.decode(element,c));
			}
			
			// Every child of defsChild must decode to a Defs, or the typed toArray fails.
			Defs[] files=new Defs[files2.size()];
			files2.toArray(files);
			
			c.setDefs(files);
		}
		
		if (tag.hasChild("style")) {
			child=tag.getChildren("style").next();
			c.setStyle((CssStyleSheet) bridge.decode(child,c));
		}
		
		// The casts truncate toward zero, so a width of 100.7 becomes 100.
		int width=(int) tag.getDoubleAttribute("width");
		int height=(int) tag.getDoubleAttribute("height");
		c.setSize(new Dimension(width,height));
		
		double x=tag.getDoubleAttribute("viewX");
		double y=tag.getDoubleAttribute("viewY");
		double width1=tag.getDoubleAttribute("viewWidth");
		double height1=tag.getDoubleAttribute("viewHeight");
		c.setViewBox(new Rectangle2D.Double(x,y,width1,height1));
	
		// An empty map is still assigned when "lib" is absent, so getIds is not left null after
		// decode.
		ElementMap lib=new ElementMap();
		// "lib" is only read when present.
		if (tag.hasChild("lib")) {
		child=tag.getChildren("lib").next();
	      
		it=child.children();
		l=child.getChildCount();
		String id;
		for (int i=0;i<l;i++) {
			element=(XmlElement) it.next();
			// element nodes only
			if (element.getNodeType()==1) {
				id=element.getAttribute("id");
				lib.putElement(id,element.getDomElement());
			}
		}
		}
		c.setIds(lib);
		
		if (tag.hasChild("vpDiagramShapeInfo")) {
			child=tag.getChildren("vpDiagramShapeInfo").next();
			c.setAnimation((SvgSheet) bridge.decode(child,c));
		}
		
		return c;
	}

}
