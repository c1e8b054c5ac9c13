/*
 * Exports realization relationships through the shared RelationshipExporter, with two extra steps.
 * When geometry is skipped and the relationship runs from a non-interface to an interface, it is
 * written as uml:InterfaceRealization and gains a contract attribute. prepare drops the
 * relationship and records an error when its from-element is not exported and the profile exporter
 * is a UmlProfileExporter. onFinish, after the base export, adds the realizingClassifier attribute
 * from the from-element.
 */
package uml.xmi.export;

import app.report.ImportError;
import app.xmi.export.ExportContext;
import app.xmi.export2.RelationshipExporter;
import app.model.InterfaceGeneralization;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRelationship;
import app.model.StereotypeSet;
import app.convert2.UmlProfileExporter;
import app.xml.XmlElement;

public class RealizationExporter extends RelationshipExporter {

	public RealizationExporter() {
		// Default XMI type and end names, with the same shape as the later setEnds call.
		super("uml:Realization", "supplier", "client");
	}

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xmlElem, ExportContext context) {
		// The type switch happens only when geometry is skipped; otherwise every realization stays
		// uml:Realization.
		if (context.shouldSkipGeometry()) {
			if (element instanceof InterfaceGeneralization) {
				boolean isInterfaceRealization = isInterfaceRealization((InterfaceGeneralization) element);
				if (isInterfaceRealization) {
					// setEnds runs before super.exportProperties, so the base export already uses
					// the interface-realization type.
					setEnds("uml:InterfaceRealization", "supplier", "client");
				}
			}
		}
		super.exportProperties(element, xmlElem, context);
	}

	/**
	 * True only if the supplier carries an "interface" or "Interface" stereotype and the client
	 * carries neither. For example, a class realizing an interface gives true, while an interface
	 * realizing an interface gives false. The client is not examined when the supplier is not an
	 * interface, and a null supplier gives false.
	 */
	public static boolean isInterfaceRealization(InterfaceGeneralization element) {
		boolean isSupplierInterface = false;
		ModelElement3 supplier = element.getSupplier();
		if (supplier != null) {
			ModelElementCollection stereotypes = supplier.getModelPropertyAsMetaModelElementCollection("stereotypes");
			// The stereotypes property is used only when it is a StereotypeSet; any other
			// collection, or null, counts as not an interface.
			if (stereotypes instanceof StereotypeSet) {
				StereotypeSet stSet = (StereotypeSet) stereotypes;
				if (stSet.hasStereotype("interface") || stSet.hasStereotype("Interface")) {
					isSupplierInterface = true;
				}
			}
		}
		boolean isClientInterface = false;
		if (isSupplierInterface) {
			ModelElement3 client = element.getClient();
			if (client != null) {
				ModelElementCollection stereotypes = client
						.getModelPropertyAsMetaModelElementCollection("stereotypes");
				if (stereotypes instanceof StereotypeSet) {
					StereotypeSet stSet = (StereotypeSet) stereotypes;
					if (stSet.hasStereotype("interface") || stSet.hasStereotype("Interface")) {
						isClientInterface = true;
					}
				}
			}
		}
		return isSupplierInterface && !isClientInterface;
	}

	@Override
	public void prepare(ExportContext context) {
		super.prepare(context);
		if (getEnabled()) {
			XmlElement node = getNode();
			ModelRelationship relationship = (ModelRelationship) getElement();
			boolean fromExported = this.isExported(relationship.getFromModelElement(), context);
			// The check runs only while this exporter is enabled, and it acts only when the
			// profile exporter is a UmlProfileExporter; with other profile exporters a
			// relationship with an unexported from-element is kept.
			if (!fromExported) {
				if (context.getExporter().getProfileExporter() instanceof UmlProfileExporter) {
					// The node is removed from its parent and the exporter disabled, so onFinish
					// and later steps skip this relationship.
					node.getParent().removeChild(node);
					ImportError error = new ImportError(relationship, context.getModel().getModelRoot(),
							2,
							"'s from model is not exported. It is invalid in UML2. Realization won't be exported into XMI file.",
							node);
					context.addImportError(error);
					setEnabled(false);
					return;
				}
			}

		}
	}

	@Override
	protected void onFinish(ExportContext context) {
		super.onFinish(context);
		// Runs after super.onFinish, so the node already holds the attributes written by the base
		// export, including supplier.
		if (getEnabled()) {
			XmlElement node = getNode();
			ModelRelationship relationship = (ModelRelationship) getElement();
			ModelElement3 from = relationship.getFromModelElement();
			node.setAttribute("realizingClassifier", context.getElementId(from));

			if (context.shouldSkipGeometry()) {
				if (relationship instanceof InterfaceGeneralization) {
					boolean isInterfaceRealization = isInterfaceRealization((InterfaceGeneralization) relationship);
					if (isInterfaceRealization) {
						// contract copies the supplier attribute already on the node, so it names
						// the same interface.
						node.setAttribute("contract", node.getAttributeValue("supplier"));
					}
				}
			}
		}
	}
	

}
