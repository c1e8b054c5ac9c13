/*
 * Writes an object node. It sets the constructor's xmi:type, the id and name, then the parameter,
 * inState references, an upperBound literal, ordering, visibility, type and extension flags. For
 * classifiers, exception handler relationships that have no node yet are written as nested handler
 * children, so a handler already created elsewhere is not written again.
 */
package app.xmi.export2;

import app.xmi.export.ExportContext;
import app.model.CallBehaviorProvider;
import app.model.Classifier;
import app.model.ExceptionHandlerElement;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.Relationship2;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;
import xmi.model.XmiPropertyWriter;
import app.xml.XmlElement;

public abstract class ObjectNodeExporter extends ModelElementExporter
		implements CallBehaviorProvider, XmiTagNames {
	/**
	 * The xmi:type set on every node this exporter writes.
	 */
	private final String xmiType6;
	/**
	 * When true, the element's model type is added as a model extension entry.
	 */
	private final boolean includeModelType;

	public ObjectNodeExporter(String xmiType) {
		this(xmiType, false);
	}

	public ObjectNodeExporter(String xmiType, boolean includeModelType) {
		super();
		xmiType6 = xmiType;
		this.includeModelType = includeModelType;
	}

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement n,
			ExportContext context) {
		n.setAttribute("xmi:type", xmiType6);
		n.setAttribute("xmi:id", context.getElementId(element));
		XmiPropertyIo.exportName(element, n);
		if (includeModelType) {
			XmlElement ext = XmiPropertyWriter.getOrCreateExtension(n);
			XmlElement nt = ext.addChild("model");
			nt.setAttribute("value", element.getModelType());
		}
		ModelElement3 ele;
		String p = "parameter";
		ele = element.getModelPropertyAsMetaModelElement(p);
		if (ele != null) {
			n.setAttribute(p, context.getElementId(ele));
		}
		p = "inStates";
		ModelElementCollection es = element
				.getModelPropertyAsMetaModelElementCollection(p);
		if (es != null) {
			ModelElement3[] v = es.toMetaModelElementArray();
			if (v != null) {
				for (int i0 = 0, l0 = v.length; i0 < l0; i0++) {
					XmlElement state = n.addChild("inState");
					state.setAttribute("xmi:type", "uml:State");
					state.setAttribute("xmi:idref", context.getElementId(v[i0]));
				}
			}
		}
		p = "upperBound";
		String bundVal = element.getModelPropertyAsString(p);
		// upperBound becomes a uml:LiteralString child with id <element id>_upperBound, written
		// only when the value is non-empty.
		if (bundVal != null && !bundVal.equals("")) {
			XmlElement bn = n.addChild(p);
			bn.setAttribute("xmi:type", "uml:LiteralString");
			bn.setAttribute("xmi:id", context.getElementId(element) + "_" + p);
			bn.setAttribute("value", bundVal);
		}
		p = "orderingKind";
		int ordKind = element.getModelPropertyAsInt(p);
		// Ordering codes map 0 to FIFO, 1 to unordered, 2 to ordered and 3 to LIFO. Any other
		// value leaves the attribute out.
		if (ordKind == 0) {
			n.setAttribute("ordering", "FIFO");
		} else if (ordKind == 3) {
			n.setAttribute("ordering", "LIFO");
		} else if (ordKind == 2) {
			n.setAttribute("ordering", "ordered");
		} else if (ordKind == 1) {
			n.setAttribute("ordering", "unordered");
		}
		p = "mustIsolate";
		// mustIsolate and leaf are written only when the property exists, so an unset flag is
		// omitted rather than written as false.
		if (element.getModelPropertyByName(p) != null) {
			boolean isolate = element.getModelPropertyAsBoolean(p);
			XmlElement ext = XmiPropertyWriter.getOrCreateExtension(n);
			ext.addChild(p).setAttribute("xmi:value", isolate);
		}
		p = "leaf";
		if (element.getModelPropertyByName(p) != null) {
			boolean leaf = element.getModelPropertyAsBoolean(p);
			XmlElement ext = XmiPropertyWriter.getOrCreateExtension(n);
			ext.addChild(p).setAttribute("xmi:value", leaf);
		}
		XmiPropertyIo.exportVisibility(element, n);
		XmiPropertyWriter.writeType(element, n, "type", context);

		if (element instanceof Classifier) {
			// handler, if any
			Relationship2[] rs = ((Classifier) element)
					.toFromRelationshipArray();
			int len = rs == null ? 0 : rs.length;
			for (int i = 0; i < len; i++) {
				Relationship2 r = rs[i];
				if (r instanceof ExceptionHandlerElement) {
					app.xmi.export.ModelElementExporter rh = context.getExporter().getElementHandler(r.getId());
					// The handler is looked up in the exporter's registry by the relationship's
					// id.
					if (rh == null || !rh.isNodeCreated()) {
						// No node created for it yet, so write it here.
						XmlElement handlerNode = n.addChild("handler");
						exportOwnedElement(r, handlerNode, context);
					}
				}
			}
		}
	}
}
