/*
 * Builds the structured interface shape for an imported interface, and in onFinish draws the
 * connector between it and the owner's shape using the relationship the InterfaceMapper created.
 * The relationship type comes from getRelationType, which subclasses override.
 */
package app.mapping.behavior;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.diagram.importer.ElementBuilder;
import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.diagram.mapping2.InterfaceMapper;
import app.model.ModelElement3;
import app.model.Relationship2;
import diagram.util.DiagramHelper;

/**
 * Creates the structured interface shape and, once the interface's
 * relationship is known, the connector between the interface and its
 * owner in the composite structure diagram.
 * 
 */
public class RealizationMapper extends ElementBuilder {
	@Override
	protected void onBuild(ImportContext context) {
	}

	@Override
	protected DiagramNode newElement(ImportContext context) {
		ModelObjectBuilder comp = context.findBuilder(getElementData().getElement());
		// No shape is made when the element has no builder, or when its builder is an
		// InterfaceMapper with the interface flag set, which also built no model.
		if (comp != null && (!(comp instanceof InterfaceMapper) || !((InterfaceMapper)comp).isInterface())) {
			return createElement("StructuredInterface", getElementData(), context);
		}
		return null;
	}

	@Override
	protected void onFinish(ImportContext context) {
		DiagramNode element = getElement();
		Diagram2 diagramContainer = getContainer();

		// The owner is the imported element's parent; its shape must already be on the same
		// diagram.
		ModelElement3 interfaceBase = context.findModel(getElementData().getElement().getParent());
		if (interfaceBase != null) {
			DiagramNode iface = (DiagramNode)DiagramHelper.findDiagramElement(interfaceBase, diagramContainer);
			if (iface != null) {
				DiagramNode base = element;
				ModelObjectBuilder eBuilder = context.findBuilder(getElementData().getElement());
				// The connector needs the relationship model made in InterfaceMapper.onFinish, so
				// nothing is drawn when that relation is null.
				if (eBuilder != null && eBuilder instanceof InterfaceMapper) {
					Relationship2 voi = ((InterfaceMapper)eBuilder).getRelation();
					if (voi != null) {
						Connector connector = (Connector)diagramContainer.newInstance(this.getRelationType());
						DiagramHelper.attachEdgeFromGroup(getElementData(), connector, voi, context);
						// For a realization the interface shape becomes the source and the owner
						// the target, mirroring the swap done for the model relationship.
						if (connector.getType().equals("Realization")) {
							DiagramNode t = iface;
							iface = base;
							base = t;
						}
						connector.setSource(iface);
						connector.setTarget(base);
						connector.setDiagramType("CompositeStructureDiagram");
					}
				}
			}
		}
	}

	/**
	 * The connector type created above; UsageMapper overrides it with "Usage".
	 */
	protected String getRelationType() {
		return "Realization";
	}
}
