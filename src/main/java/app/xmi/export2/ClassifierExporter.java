/*
 * Writes a classifier model element as an XMI node: type and id, name, isAbstract and isLeaf,
 * visibility, and a fileName attribute when one is set. It then fetches owned children from the
 * export context by type and exports each through the base exportOwnedElement into a new child
 * node. The fixed order is artifacts, deployment specifications, attributes, then operations, and
 * it decides the order of child elements in the output.
 */
package app.xmi.export2;

import app.model.NodeComponentHolder;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmi.export.ExportContext;
import xmi.model2.XmiPropertyIo;

public abstract class ClassifierExporter extends ModelElementExporter implements
		NodeComponentHolder {

	/**
	 * XMI type given at construction and written unchanged as xmi:type.
	 */
	private String xmiType8;

	public ClassifierExporter(String xmiType) {
		super();
		this.xmiType8 = xmiType;
	}

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement node,
			ExportContext context) {
		node.setAttribute("xmi:type", xmiType8);
		node.setAttribute("xmi:id", context.getElementId(element));

		XmiPropertyIo.exportName(element, node);

		// The model property names abstract and leaf map to the XMI attribute names isAbstract and
		// isLeaf.
		XmiPropertyIo.exportBoolean(element, node, "abstract", "isAbstract");
		XmiPropertyIo.exportBoolean(element, node, "leaf", "isLeaf");
		XmiPropertyIo.exportVisibility(element, node);

		String fileName = element.getModelPropertyAsString("fileName");
		// An empty fileName is skipped the same way as a missing one.
		if (fileName != null && !fileName.equals("")) {
			node.setAttribute("fileName", fileName);
		}

		ModelElement3[] children = context.getChildrenByType(element, "Artifact");
		int index, num = children == null ? 0 : children.length;
		// A null or empty child array gives num zero and adds no child nodes.
		if (num > 0) {
			for (index = 0; index < num; ++index) {
				XmlElement completeWireElement = node.addChild("nestedArtifact");
				super.exportOwnedElement(children[index], completeWireElement, context);
			}
		}

		// Deployment specifications are written under the same nestedArtifact tag as artifacts,
		// after all of them.
		children = context.getChildrenByType(element, "DeploymentSpecification");
		num = children == null ? 0 : children.length;
		if (num > 0) {
			for (index = 0; index < num; ++index) {
				XmlElement completeWireElement = node.addChild("nestedArtifact");
				super.exportOwnedElement(children[index], completeWireElement, context);
			}
		}

		children = context.getChildrenByType(element, "Attribute");
		num = children == null ? 0 : children.length;
		if (num > 0) {
			for (index = 0; index < num; ++index) {
				XmlElement completeWireElement = node.addChild("ownedAttribute");
				super.exportOwnedElement(children[index], completeWireElement, context);
			}
		}
		
		children = context.getChildrenByType(element, "Operation");
		num = children == null ? 0 : children.length;
		if (num > 0) {
			for (index = 0; index < num; ++index) {
				XmlElement completeWireElement = node.addChild("ownedOperation");
				super.exportOwnedElement(children[index], completeWireElement, context);
			}
		}
	}

}
