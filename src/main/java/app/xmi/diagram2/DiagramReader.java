/*
 * Supplies the XMI-specific lookups the inherited diagram importer needs: the diagram's xmi:id,
 * its diagramType (defaulting to "unknown"), its first xmi:Extension as the model node, and its
 * children, which are every uml:DiagramElement under the first uml:Diagram.element child.
 */
package app.xmi.diagram2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram12.DiagramImporter;
import app.xmi.XmiDiagramNames;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class DiagramReader extends DiagramImporter implements XmiDiagramNames {


@Override
	protected String getElementId(XmlElement node) {
		return node.getAttribute("xmi:id", (String) null);
	}

@Override
	protected String getElementType(XmlElement node) {
		return node.getAttribute("diagramType", "unknown");
	}

@Override
	public XmlElement getModelNode(XmlElement node) {
		return XmiUtil.getExtension(node);
	}

@Override
	protected XmlElement[] getChildNodes(XmlElement node) {
		XmlElement child = node.getChild("uml:Diagram.element", 0);
		if (child != null) {
			Collection col = new ArrayList();
			Iterator iter = child.getChildren("uml:DiagramElement");
			while (iter.hasNext()) {
				col.add(iter.next());
			}

			int cnt = col.size();
			// Null rather than an empty array signals "no children", both when the container is
			// missing and when it holds no elements.
			if (cnt > 0) {
				XmlElement[] retData = new XmlElement[cnt];
				col.toArray(retData);
				return retData;
			}
		}

		return null;
	}

}
