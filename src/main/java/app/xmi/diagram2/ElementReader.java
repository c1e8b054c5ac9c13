/*
 * Reads a diagram element's identifier from xmi:id and its handler key from the subject attribute,
 * and resolves the element to its first xmi:Extension child; a missing attribute yields null.
 */
package app.xmi.diagram2;

import app.diagram12.DiagramContext;
import app.diagram.sequence.ModelElementReader;
import app.xml.XmlElement;
import app.xmi.util.XmiUtil;

public class ElementReader extends ModelElementReader {


@Override
	protected String computeIdentifier(XmlElement node, DiagramContext cache) {
		return node.getAttribute("xmi:id", (String) null);
	}

@Override
	protected String computeHandlerKey(XmlElement node, DiagramContext cache) {
		return node.getAttribute("subject", (String) null);
	}

@Override
	public XmlElement resolveNode(XmlElement node) {
		return XmiUtil.getExtension(node);
	}

}
