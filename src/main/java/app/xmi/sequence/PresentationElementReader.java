/*
 * Resolves presentation-element identities and references from XMI attributes for the diagram
 * importer. A presentation element's model id comes from the xmi:idref of its first elementID
 * child. Nodes whose elementClass is DiagramFrame report no handler key, while all other nodes
 * defer to the superclass.
 */
package app.xmi.sequence;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import xmi.diagram2.ModelDiagramImporter;

public class PresentationElementReader extends ModelDiagramImporter {


@Override
	public String computeIdentifier(XmlElement node, DiagramContext cache) {
		return node.getAttribute("xmi:id", (String) null);
	}

@Override
	protected boolean hasHandlerKey() {
		if ("DiagramFrame".equals(getNode().getAttribute("elementClass", (String) null))) {
			return false;
		}

		return super.hasHandlerKey();
	}

@Override
	protected String getElementId(XmlElement node) {
		XmlElement baby = node.getChild("elementID", 0);
		return baby == null ? null : baby.getAttribute("xmi:idref", (String) null);
	}

@Override
	public String getIdRef(XmlElement node) {
		return node.getAttribute("xmi:idref", (String) null);
	}

@Override
	public String getValueAttributeKey() {
		return "xmi:value";
	}

}
