/*
 * Imports a sequence flow as a connection with a quantity and an optional typed condition and
 * expression. onAttach resolves the From and To ids into the connection's ends once all elements
 * exist. It then calls validateConnection, which reports and deletes any connection that did not
 * get both ends; AssociationConverter reuses the same check.
 */
package app.bpmn.convert;

import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRelationship;
import app.model.Relationship2;
import app.model.SequenceConnection;
import app.report.ImportError;
import app.xml.XmlElement;
import app.importer3.KeyValuePair;
import app.importer3.XpdlImporter;
import v.diagram.view.ModelElementView;

/**
 * Converter for Sequence Flow
 */
public class SequenceFlowConverter extends ActivityElementBase implements ElementValueSource {

	public SequenceFlowConverter() {
		super();
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected KeyValuePair[] getAttributeDefinitions() {
		return null;
	}

	/**
	 * Returns the From attribute, which onAttach uses as the source id.
	 */
	public String readLabel(XmlElement xml) {
		return xml.getAttribute("From", (String) null); //$NON-NLS-1$
	}

	/**
	 * Returns the To attribute, which onAttach uses as the target id.
	 */
	public String readText(XmlElement xml) {
		return xml.getAttribute("To", (String) null); //$NON-NLS-1$
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected void applyModelDetails(XpdlImporter importer, ModelElementView helper, ModelElement3 owner, ModelProperty property) {
		XmlElement xml = this.getXmlElement();
		String xpdlId = this.getName();
		String xpdlName = xml.getAttribute("Name", (String) null); //$NON-NLS-1$
		SequenceConnection model = (SequenceConnection) importer.findOrCreateModel(xpdlId, "BPSequenceFlow", xpdlName, owner, property); //$NON-NLS-1$
		importer.setElementName(xpdlId, model, xpdlName);
		this.setModelElement(model);
		if (importer.isNativeFormat()) {
			importer.applyModelHandler(model, xml);
		}

		// A missing Quantity keeps the model's default quantity.
		model.setQuantity(xml.getIntAttribute("Quantity", model.getDefaultQuantity())); //$NON-NLS-1$
		XmlElement condition = xml.getChild("Condition", 0);//$NON-NLS-1$
		if (condition != null) {
			// Type
			String type = condition.getAttribute("Type", (String) null); //$NON-NLS-1$
			if (type != null) {
				// Matching ignores case and uses a fixed locale: "OTHERWISE" gives 2, "Condition"
				// gives 1, and any other text gives 0. A missing Type leaves the condition type
				// unchanged.
				String lowerType = type.toLowerCase(java.util.Locale.ROOT);
				if ("otherwise".equals(lowerType)) { //$NON-NLS-1$
					model.setConditionType(2);
				} else if ("condition".equals(lowerType)) { //$NON-NLS-1$
					model.setConditionType(1);
				} else {
					model.setConditionType(0);
				}
			}
			// Expression
			model.setConditionExpression(readChildText(condition, "Expression")); //$NON-NLS-1$
		}
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected void onAttach(ModelElementView helper, XpdlImporter importer) {
		super.onAttach(helper, importer);
		XmlElement xml = this.getXmlElement();
		SequenceConnection model = (SequenceConnection) this.getModel();
		ModelElement3 source = null;
		ModelElement3 target = null;

		// Unresolved or non-Classifier ends are left unset here and picked up by the validation
		// below.
		String fromId = this.readLabel(xml);
		ModelElement3 element = importer.findModelElement(fromId);
		source = element;
		if (element instanceof Classifier) {
			model.setSource((Classifier) element);
		}

		String toId = this.readText(xml);
		element = importer.findModelElement(toId);
		target = element;
		if (element instanceof Classifier) {
			model.setTarget((Classifier) element);
		}
		// Report and remove the connection if it is not valid
		validateConnection(model, source, target, importer, xml);
	}

	/**
	 * Checks the ends the model actually holds, not just the lookups, so an element that was found
	 * but did not become the model's end is still reported. Both lookups null gives a generic
	 * error; otherwise a code 2 error is raised when both ends, only From, or only To are unset.
	 * For example, if From resolves to a task and the To id is unknown, the To message is added
	 * and the flow is deleted.
	 */
	protected static void validateConnection(Relationship2 model, ModelElement3 source, ModelElement3 target,
			XpdlImporter importer, XmlElement xml) {
		boolean invalid = false;
		// When both lookups failed, the error carries no From or To elements.
		if (source == null && target == null) {
			importer.addMessage(new ImportError(model, importer.getProject().getModelRoot(), xml));
			invalid = true;
		} else if (model.getFromModelElement() == null && model.getToModelElement() == null) {
			ImportError error = new ImportError(
					model,
					importer.getProject().getModelRoot(), 2,
					" does not allow set From/To model to " + ImportError.describe(source) + " and " + ImportError.describe(target) + ".",//$NON-NLS-1$ //$NON-NLS-2$
					xml
			);
			error.setFromElement(source);
			error.setToElement(target);
			importer.addMessage(error);
			invalid = true;
		} else if (model.getFromModelElement() == null) {
			ImportError error = new ImportError(
					model,
					importer.getProject().getModelRoot(), 2,
					" does not allow set From model to " + ImportError.describe(source) + ".",//$NON-NLS-1$ //$NON-NLS-2$
					xml
			);
			error.setFromElement(source);
			error.setToElement(target);
			importer.addMessage(error);
			invalid = true;
		} else if (model.getToModelElement() == null) {
			ImportError error = new ImportError(
					model,
					importer.getProject().getModelRoot(), 2,
					" does not allow set To model to " + ImportError.describe(target) + ".",//$NON-NLS-1$ //$NON-NLS-2$
					xml
			);
			error.setFromElement(source);
			error.setToElement(target);
			importer.addMessage(error);
			invalid = true;
		}
		// Every reported case ends with the model being deleted.
		if (invalid) {
			model.delete(null);
		}
	}

}
