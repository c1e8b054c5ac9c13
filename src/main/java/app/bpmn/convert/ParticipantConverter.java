/*
 * Imports a participant. At load time it registers itself under its display name so other
 * converters can look it up by that name. A participant model is created only in native format;
 * otherwise the converter has no model.
 */
package app.bpmn.convert;

import app.model.FlowNode;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.importer3.KeyValuePair;
import app.importer3.XpdlImporter;
import v.diagram.view.ModelElementView;

/**
 * Converter for Participant in BPMN
 * Has 0 or 1 model
 */
public class ParticipantConverter extends ActivityElementBase {
	/**
	 * Name attribute captured in onLoad; it is null when the attribute is absent.
	 */
	private String participantName;

	/**
	 * Constructor
	 */
	public ParticipantConverter() {
		super();
	}

	public String getParticipantName() {
		return this.participantName;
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
	protected void onLoad(XmlElement xml, XpdlImporter importer) {
		super.onLoad(xml, importer);
		this.participantName = xml.getAttribute("Name", (String) null); //$NON-NLS-1$
		// The registration key is the Name, not the element id, so lookups of this handler must
		// use the display name.
		importer.registerHandler(this.participantName, this);
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected void applyModelDetails(XpdlImporter importer, ModelElementView helper, ModelElement3 owner, ModelProperty property) {
		// Outside native format the method returns without setting any model.
		if (importer.isNativeFormat()) {
			XmlElement xml = this.getXmlElement();
			String xpdlId = this.getName();
			String name = xml.getAttribute("Name", (String) null); //$NON-NLS-1$
			FlowNode model = (FlowNode) importer.findOrCreateModel(xpdlId, "BPParticipant", name, owner, property); //$NON-NLS-1$
			importer.setElementName(xpdlId, model, name);
			this.setModelElement(model);
			if (importer.isNativeFormat()) {
				importer.applyModelHandler(model, xml);
			}
		}
	}

}
