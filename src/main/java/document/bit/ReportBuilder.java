/*
 * Builds a report element tree from an XML stream. The constructor parses the stream once, and
 * build turns each tag into an element through ElementLoader by tag name, loads the tag's
 * attributes into it and attaches it depth-first under its parent. A parse failure is logged and
 * makes build return null.
 */
package document.bit;

import app.html.table.ReferenceRegistry;
import app.util.Logger;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.awt.Container;
import java.io.InputStream;
import java.util.Iterator;

public abstract class ReportBuilder implements app.document.DocumentReader {

	private XmlDocument xmldoc;	
	private XmlDocument2 xml;
	
	public ReportBuilder(InputStream in) {
		xml = new XmlDocument2();
		try {
			xmldoc = xml.parse(in);
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}
	
	public ReportDocument build(Container parent){
		if (xmldoc != null) {
			//reset the reference registry
			ReferenceRegistry.getInstance().clearAnchors();
	
			XmlElement rootTag = xmldoc.getRoot();
			ReportElement rootElement = createElement(rootTag, parent);
			if (rootElement != null) {
				rootElement.load(rootTag);
			}else
				return null;

			Iterator it = rootTag.childIterator();
			while ( it.hasNext() )
				buildChild( rootElement, (XmlElement)it.next(), parent );
	
			// The root tag must produce a ReportDocument, or this cast fails.
			return (ReportDocument)rootElement;
		} else {
			return null;
		}
	    
	}
	
	public void buildChild( ReportElement parent, XmlElement element, Container parentContainer )
	{
		// A tag that ElementLoader cannot turn into an element yields null here, and that tag's
		// whole subtree is skipped.
		ReportElement node = createElement(element, parentContainer);
		
		if ( node != null ) {
			// load runs before attach because some parents place a child by its loaded attributes,
			// as Table2 puts a row loaded with header="true" in its header slot.
			node.load( element );
			
			parent.attach( node );
			
			//now, let's recursively build all of the children
			Iterator it2 = element.childIterator();
			while( it2.hasNext() ) {
				buildChild( node, (XmlElement)it2.next(), parentContainer );
			}
		}
		
	}

	public ReportElement createElement(XmlElement element, Container parent){
		try {
			ReportElement reportElement = null;
			reportElement = ElementLoader.loadElement(element.getName(), parent);
			
			return reportElement;
		} catch (Exception ex) {
			Logger.error(ex);
		}
		return null;
	}
		
	public ReportDocument parse(Container parent) {
		return build(parent);
	}

	public ReportElement readElement(XmlElement element, Container parent) {
		return createElement(element, parent);
	}

	/**
	 * Unlike build, this fills an existing element and leaves the registry's anchors in place.
	 */
	public void readElementInto(ReportElement target, XmlElement element, Container parent) {
		target.load(element);
		Iterator it = element.childIterator();
		while (it.hasNext()) {
			buildChild(target, (XmlElement) it.next(), parent);
		}
	}

}
