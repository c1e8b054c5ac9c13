/*
 * Writes a transition or relationship model element as an XMI node, after checking that both ends
 * exist, are exportable and have already been exported. If a check fails, the node is detached
 * from its parent and the exporter disabled, and a message is added to the context for an end that
 * was not exported. Otherwise it writes type, id, name, visibility, isLeaf, optional weight and
 * guard children, and source and target references. onFinish then removes edge children with
 * neither xmi:id nor xmi:idref from the container, and the static lastContainer records which
 * container was handled last.
 */
package app.xmi.export2;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.CallBehaviorProvider;
import app2.model.UnexportableElement;
import app.report.ImportError;
import app.xmi.export.ExportContext;
import app.xmi.export.ExportEntry;
import app.xml.XmlElement;
import app.xml.XmlNode;
import app.util.Logger;
import xmi.model2.XmiPropertyIo;

public abstract class TransitionExporter extends ModelElementExporter implements
		CallBehaviorProvider {
	private String xmiType7;
	/**
	 * Shared by every instance: the container most recently cleaned in onFinish, used to skip
	 * cleaning again when consecutive transitions sit in the same container.
	 */
	private static XmlElement lastContainer;

	public TransitionExporter(String xmiType) {
		super();
		this.xmiType7 = xmiType;
	}

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement node,
			ExportContext context) {
		if (element instanceof ModelRelationship) {
			ModelRelationship rel = (ModelRelationship) element;
			boolean quit = false;
			
			// A null end, or one that is an UnexportableElement, quits without adding a message.
			if (rel.getFromModelElement() == null
					|| rel.getFromModelElement() instanceof UnexportableElement) {
				quit = true;
			}
			if (rel.getToModelElement() == null
					|| rel.getToModelElement() instanceof UnexportableElement) {
				quit = true;
			}
			
			if (!quit) {
				boolean exportable = true;
				ModelElement3 from = rel.getFromModelElement();
				if (from != null) {
					// An end counts as exported only if the exporter has an entry for its id that
					// reports isExported. The to end is checked only if the from end passed, so at
					// most one message is added.
					ExportEntry fromExporter = context.getExporter().getEntry(from.getId());
					if (fromExporter == null || !fromExporter.isExported()) {
						exportable = false;
						ImportError err = new ImportError(element, context.getModel().getName(), 2, 
								"'s from model not been exported. It won't be exported into XMI file.", null);
						context.addMessage(err);
					}
				}

				if (exportable) {
					ModelElement3 to = rel.getToModelElement();
					if (to != null) {
						ExportEntry toExporter = context.getExporter().getEntry(to.getId());
						if (toExporter == null || !toExporter.isExported()) {
							exportable = false;
							ImportError err = new ImportError(element, context.getModel().getName(), 2, 
									"'s to model not been exported. It won't be exported into XMI file.", null);
							context.addMessage(err);
						}
					}
				}
				
				if (!exportable) {
					quit = true;
				}
			}
			
			if (quit) {
				// Detaching the node and disabling this exporter makes onFinish return early for
				// it.
				node.getParent().removeChild(node);
				setEnabled(false);
				return;
			}
		}

		node.setAttribute("xmi:type", xmiType7);
		node.setAttribute("xmi:id", context.getElementId(element));

		XmiPropertyIo.exportName(element, node);

		XmiPropertyIo.exportVisibility(element, node);
		XmiPropertyIo.exportBoolean(element, node, "leaf", "isLeaf");

		String weight = element.getModelPropertyAsString("weight");
		if (weight != null && !"".equals(weight)) {
			XmlElement nd = node.addChild("weight");
			nd.setAttribute("xmi:type", "uml:LiteralString");
			// Child ids derive from the element's id, for example id X gives X_weight and X_guard.
			nd.setAttribute("xmi:id", context.getElementId(element) + "_weight");
			nd.setAttribute("value", weight);
		}

		String guard = element.getModelPropertyAsString("guard");
		if (guard != null && !guard.equals("")) {
			XmlElement nd = node.addChild("guard");
			nd.setAttribute("xmi:type", "uml:OpaqueExpression");
			nd.setAttribute("xmi:id", context.getElementId(element) + "_guard");
			nd.setAttribute("body", guard);
		}

		// Source and target come from the from and to model properties, not from the relationship
		// ends checked above, and each is written only when non-null.
		ModelElement3 from = element.getModelPropertyAsMetaModelElement("from");
		if (from != null)
			node.setAttribute("source", context.getElementId(from));

		ModelElement3 to = element.getModelPropertyAsMetaModelElement("to");
		if (to != null)
			node.setAttribute("target", context.getElementId(to));
	}

	@Override
	protected void onFinish(ExportContext context) {
		super.onFinish(context);
		
		boolean enabled = getEnabled();
		if (!enabled) {
			return;
		}

		XmlElement node = getNode();
		if (node == null) {
			return;
		}
		
		XmlNode grandNode = null;
		try {
			// A failure to get the parent is logged and treated as having no parent.
			grandNode = node.getParent();
		} catch (Exception e) {
			Logger.error(e);
		}
		if (grandNode == null || !(grandNode instanceof XmlElement)) {
			return;
		}
		
		// each container is cleaned once: edges without id or idref are dropped
		XmlElement containerElement = (XmlElement)grandNode;
		// Only the last container is remembered, so a container is skipped only when it repeats
		// consecutively. Returning to an earlier container after a different one cleans it again.
		if (containerElement != lastContainer) {
			lastContainer = containerElement;
		} else {
			return;
		}

		Iterator edges = containerElement.getChildren("edge");
		if (edges != null) {
			while (edges.hasNext()) {
				XmlElement edge = (XmlElement)edges.next();
				// An edge is kept if it has either attribute, and removed only when it has
				// neither.
				if (!edge.hasAttribute("xmi:id") && !edge.hasAttribute("xmi:idref")) {
					containerElement.removeElement(edge);
				}
			}
		}
	}
}
