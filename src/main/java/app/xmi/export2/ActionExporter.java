/*
 * Writes an action-like model element as an XMI node: type and id attributes, name, an optional
 * effect attribute, boolean extension entries, visibility, and handler children for classifier
 * elements. The ModelElementExporter base calls exportProperties, which passes the work to
 * writeProperties. The type string is fixed at construction and can be replaced through setXmiType
 * before export. Handler relationships go through exportOwnedElement, and the context's export
 * entries keep a handler from being written twice.
 */
package app.xmi.export2;

import app.model.Classifier;
import app.model.CallBehaviorProvider;
import app2.model.HandlerRelationship;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.xmi.export.ExportContext;
import app.xmi.export.ExportEntry;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public abstract class ActionExporter extends ModelElementExporter implements
		CallBehaviorProvider, XmiTagNames {
	/**
	 * XMI type written as the node's xmi:type; set by the constructor and replaceable through
	 * setXmiType.
	 */
	private String xmiType3;

	public ActionExporter(String xmiType3) {
		super();
		this.xmiType3 = xmiType3;
	}

	protected final void setXmiType(String xmiType) {
		this.xmiType3 = xmiType;
	}
	
	@Override
	protected void exportProperties(ModelElement3 element, XmlElement node,
			ExportContext context) {
		writeProperties(element, node, context);
	}

	private void writeProperties(ModelElement3 element, XmlElement node,
			ExportContext context) {
		node.setAttribute("xmi:type", xmiType3);
		node.setAttribute("xmi:id", context.getElementId(element));

		XmiPropertyIo.exportName(element, node);

		String effect = element.getModelPropertyAsString("effect");
		if (effect != null)
			node.setAttribute("effect", effect);

		// mustIsolate and leaf are written into the extension node only when the property exists,
		// so an absent property writes nothing rather than false.
		if (element.getModelPropertyByName("mustIsolate") != null) {
			XmlElement extNode = XmiPropertyWriter.getOrCreateExtension(node);
			boolean mustIsolate = element
					.getModelPropertyAsBoolean("mustIsolate");
			extNode.addChild("mustIsolate").setBooleanAttribute("xmi:value", mustIsolate);
		}

		if (element.getModelPropertyByName("leaf") != null) {
			XmlElement extNode = XmiPropertyWriter.getOrCreateExtension(node);
			boolean leaf = element.getModelPropertyAsBoolean("leaf");
			extNode.addChild("leaf").setBooleanAttribute("xmi:value", leaf);
		}

		XmiPropertyIo.exportVisibility(element, node);

		if (element instanceof Classifier) {
			// A null relationship array is treated as length zero, so no handler children are
			// added.
			Relationship2[] toRels = ((Classifier)element).toFromRelationshipArray();
			int num = toRels == null ? 0 : toRels.length;
			for (int i=0; i<num; i++) {
				Relationship2 rel = toRels[i];
				if (rel instanceof HandlerRelationship) {
					// handlers already written elsewhere are skipped
					ExportEntry relExporter = context.getExporter().getEntry(rel.getId());
					if (relExporter != null && relExporter.isWritten()) {
						continue;
					}

					// Each HandlerRelationship not yet written gets its own handler child under
					// this node.
					exportOwnedElement(rel, node.addChild("handler"), context);
				}
			}
		}
	}
}
