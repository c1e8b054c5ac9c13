/*
 * Imports a message flow as a model linked to its Message reference. Its endpoints are resolved in
 * onAttach from the Source and Target ids, after applyModelDetails has set the model.
 */
package app.bpmn.convert;

import app.model.Classifier;
import app.model.MessageFlow;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.importer3.KeyValuePair;
import app.importer3.XpdlImporter;
import v.diagram.view.ModelElementView;

/**
 * Converter for Message Flow
 */
public class MessageFlowConverter extends ActivityElementBase implements ElementValueSource {

	public MessageFlowConverter() {
		super();
	}

	/**
	 * Returns the Source attribute, which onAttach treats as the starting element's id.
	 */
	public String readLabel(XmlElement xml) {
		return xml.getAttribute("Source", (String) null); //$NON-NLS-1$
	}

	/**
	 * Returns the Target attribute, which onAttach treats as the ending element's id.
	 */
	public String readText(XmlElement xml) {
		return xml.getAttribute("Target", (String) null); //$NON-NLS-1$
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
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected void applyModelDetails(XpdlImporter importer, ModelElementView helper, ModelElement3 owner, ModelProperty property) {
		XmlElement xml = this.getXmlElement();
		String xpdlId = this.getName();
		String xpdlName = xml.getAttribute("Name", (String) null); //$NON-NLS-1$
		MessageFlow model = (MessageFlow) importer.findOrCreateModel(xpdlId, "BPMessageFlow", xpdlName, owner, property); //$NON-NLS-1$
		importer.setElementName(xpdlId, model, xpdlName);
		this.setModelElement(model);
		if (importer.isNativeFormat()) {
			importer.applyModelHandler(model, xml);
		}
		// Links the flow's message property to the element's Message reference through the base
		// helper, after the model is registered.
		this.applyMessage(model, "message", xml, "Message", importer); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected void onAttach(ModelElementView helper, XpdlImporter importer) {
		// No validation follows here. An id that resolves to nothing or to a non-Classifier just
		// leaves that end unset, and the flow stays in the model.
		super.onAttach(helper, importer);
		XmlElement xml = this.getXmlElement();
		MessageFlow model = (MessageFlow) this.getModel();
		// Source, target
		String fromId = this.readLabel(xml);
		ModelElement3 element = importer.findModelElement(fromId);
		if (element instanceof Classifier) {
			model.setSource((Classifier) element);
		}
		String toId = this.readText(xml);
		element = importer.findModelElement(toId);
		if (element instanceof Classifier) {
			model.setTarget((Classifier) element);
		}
	}

}
