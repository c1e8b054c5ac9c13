/*
 * Imports Realization connectors and switches to an Abstraction reading when any XMI.extension
 * child of the tag holds an abstraction element. The constructor sets the default Realization
 * tags, and prepare replaces them only for a marked tag.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ConnectorImporter;
import app.xml.XmlElement;

/**
 * Reader for Realization tags; reads them as Abstraction when an
 * XMI extension marks them so.
 */
public class AbstractionReader extends ConnectorImporter {

	/**
	 * Default constructor.
	 */
	public AbstractionReader() {
		super("Realization",
			  "supplier",
			  "client",
			  "UML:Dependency.supplier",
			  "UML:Dependency.client",
			  "UML:ModelElement");
	}

	@Override
	protected void prepare(XmlElement handle,
						   DiagramContext context) {
		boolean abstraction = false;
		// A null iterator means the tag has no extensions, so the Realization settings stay.
		Iterator nodes = handle.getChildrenByName("XMI.extension");
		if (nodes != null) {
			XmlElement node;
			// The scan stops at the first extension that carries an abstraction child.
			while (abstraction == false
					&& nodes.hasNext()) {
				node = (XmlElement) nodes.next();
				if (node.getChild("abstraction", 0) != null) {
					abstraction = true;
				}
			}
		}
		// When marked, the element is renamed Abstraction and reads client as its from end and
		// supplier as its to end.
		if (abstraction) {
			super.setName("Abstraction");
			setFromTags(new String[] { "client" });
			setToTags(new String[] { "supplier" });
			setFromTag("UML:Dependency.client");
			setToTag("UML:Dependency.supplier");
		}
	}

}
