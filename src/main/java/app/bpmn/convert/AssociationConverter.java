/*
 * Imports an association as a directed connection whose direction comes from AssociationDirection.
 * Endpoints can only be resolved once the other elements exist, so onAttach, after
 * applyModelDetails has set the model, looks up the Source and Target ids and sets the ends. It
 * may then overwrite the direction from the target's kind and mark compensation tasks. Finally it
 * hands the result to the shared validation in SequenceFlowConverter, which may delete it.
 */
package app.bpmn.convert;

import app.model.BoundaryEvent;
import app.model.Classifier;
import app.model.DirectedConnection;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.NestedNode;
import app.model.Task;
import app.model.IdentifiedElement;
import app.xml.XmlElement;
import app.importer3.KeyValuePair;
import app.importer3.XpdlImporter;
import v.diagram.view.ModelElementView;

/**
 * Converter for Association in BPMN
 */
public class AssociationConverter extends ActivityElementBase implements ElementValueSource {

	/**
	 * Constructor
	 */
	public AssociationConverter() {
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
	 * Returns the Source attribute, which onAttach uses as the id of the starting element.
	 */
	public String readLabel(XmlElement xml) {
		return xml.getAttribute("Source", (String) null); //$NON-NLS-1$
	}

	/**
	 * Returns the Target attribute, which onAttach uses as the id of the ending element.
	 */
	public String readText(XmlElement xml) {
		return xml.getAttribute("Target", (String) null); //$NON-NLS-1$
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected void applyModelDetails(XpdlImporter importer, ModelElementView helper, ModelElement3 owner, ModelProperty property) {
		XmlElement xml = getXmlElement();
		String xpdlId = this.getName();
		String xpdlName = xml.getAttribute("Name", (String) null); //$NON-NLS-1$
		DirectedConnection model = (DirectedConnection) importer.findOrCreateModel(xpdlId, "BPAssociation", xpdlName, owner, property); //$NON-NLS-1$
		importer.setElementName(xpdlId, model, xpdlName);
		this.setModelElement(model);
		if (importer.isNativeFormat()) {
			importer.applyModelHandler(model, xml);
		}
		// The mapping is None 0, To 1, From 2 and Both 3. Any other or missing value leaves the
		// model's own direction as it is.
		String associationDirection = xml.getAttribute("AssociationDirection", (String) null); //$NON-NLS-1$
		if ("None".equals(associationDirection)) { //$NON-NLS-1$
			model.setDirection(0);
		} else if ("To".equals(associationDirection)) { //$NON-NLS-1$
			model.setDirection(1);
		} else if ("From".equals(associationDirection)) { //$NON-NLS-1$
			model.setDirection(2);
		} else if ("Both".equals(associationDirection)) { //$NON-NLS-1$
			model.setDirection(3);
		}
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected void onAttach(ModelElementView helper, XpdlImporter importer) {
		super.onAttach(helper, importer);
		XmlElement xml = getXmlElement();
		DirectedConnection model = (DirectedConnection) this.getModel();
		ModelElement3 source = null;
		ModelElement3 target = null;
		boolean isCompensation = false;

		// A lookup that finds nothing, or finds a non-Classifier, leaves that end unset, and the
		// validation at the end reports it.
		String fromId = this.readLabel(xml);
		ModelElement3 element = importer.findModelElement(fromId);
		source = element;
		if (element instanceof Classifier) {
			model.setSource((Classifier) element);
			// A source that is a nested node attached to a boundary event marks this association
			// as a compensation link.
			if (element instanceof NestedNode && ((NestedNode) element).getAttachedTo() instanceof BoundaryEvent) {
				isCompensation = true;
			}
		}

		String toId = this.readText(xml);
		element = importer.findModelElement(toId);
		target = element;
		if (element instanceof Classifier) {
			model.setTarget((Classifier) element);
			// Direction from the target kind, unless the XML gives From or Both
			String direction = xml.getAttribute("AssociationDirection", (String) null); //$NON-NLS-1$
			// Only From and Both survive this step. For example, "None" pointing at an
			// IdentifiedElement ends up as 1, and "To" pointing at any other kind ends up as 0.
			if (!"From".equals(direction) && !"Both".equals(direction)) { //$NON-NLS-1$ //$NON-NLS-2$
				if (element instanceof IdentifiedElement) {
					model.setDirection(1);
				} else {
					model.setDirection(0);
				}
			}
			// Case compensation (from event, to activity)
			if (isCompensation && (element instanceof Task)) {
				((Task) element).setCompensating(true);
			}
		}

		// This runs even when lookups failed. It reports an import error and deletes the model if
		// either end could not be set.
		SequenceFlowConverter.validateConnection(model, source, target, importer, xml);
	}

}
