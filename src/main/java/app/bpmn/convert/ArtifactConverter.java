/*
 * Imports one artifact element as a model whose type is chosen from its ArtifactType attribute.
 * Annotations, data objects and groups each get their own type, and any other or missing value is
 * treated as a text annotation. applyModelDetails finds or creates the model, attaches an optional
 * data-object state and the annotation text, and keeps the state id and the raw text in fields.
 * createGraphic reads those fields to build the view handler, so it only sees them after
 * applyModelDetails has run on the same instance.
 */
package app.bpmn.convert;

import app.text.TextUtils;
import app.model.DataObjectState;
import app.model.IdentifiedData;
import app.model.IdentifiedElement;
import app.model.IdentifiedResource;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.importer3.KeyValuePair;
import app.importer3.XpdlImporter;
import v.diagram.view.ModelElementView;
import v.diagram.view.ViewFactory2;
import diagram.render.ContainerHandler;
import diagram.render.ContainmentHandler;
import diagram.render.TextElementHandler;

/**
 * Converter for Artifact elements
 */
public class ArtifactConverter extends ActivityElementBase {
	/**
	 * Id of the state model attached in applyModelDetails. It stays null when there is no
	 * DataObject child with a non-empty State, and it is passed to the containment view in
	 * createGraphic.
	 */
	private String dataObjectState;
	/**
	 * Raw TextAnnotation attribute. It is set only when the model is IdentifiedData, may be null,
	 * and feeds the text view.
	 */
	private String textAnnotation;

	/**
	 * Constructor
	 */
	public ArtifactConverter() {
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
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected void applyModelDetails(XpdlImporter importer, ModelElementView helper, ModelElement3 owner, ModelProperty property) {
		XmlElement xml = getXmlElement();
		String xpdlId = getName();
		String type;
		String name = null;
		// Matching is exact and case-sensitive, so "annotation" or a missing attribute falls to
		// the default branch.
		String artifactType =  xml.getAttribute("ArtifactType", (String) null); //$NON-NLS-1$
		if ("Annotation".equals(artifactType)) { //$NON-NLS-1$
			type = "BPTextAnnotation"; //$NON-NLS-1$
		} else if ("DataObject".equals(artifactType)) { //$NON-NLS-1$
			type = "BPDataObject"; //$NON-NLS-1$
			// Only the first DataObject child supplies the name. Without one, the model is created
			// with a null name.
			XmlElement dataObject = xml.getChild("DataObject", 0); //$NON-NLS-1$
			if (dataObject != null) {
				name = dataObject.getAttribute("Name", (String) null); //$NON-NLS-1$
			}
		} else if ("Group".equals(artifactType)) { //$NON-NLS-1$
			type = "BPGroup"; //$NON-NLS-1$
			name = xml.getAttribute("Name", (String) null); //$NON-NLS-1$
		} else {
			// Default
			type = "BPTextAnnotation"; //$NON-NLS-1$
		}
		ModelElement3 model = importer.findOrCreateModel(xpdlId, type, name, owner, property);
		importer.setElementName(xpdlId, model, name);
		this.setModelElement(model);
		if (importer.isNativeFormat()) {
			importer.applyModelHandler(model, xml);
		}
		// Extra data
		DataObjectState objectState = null;
		// The DataObject child is read again for every artifact type, so a state is attached even
		// when ArtifactType is not DataObject.
		XmlElement dataObject = xml.getChild("DataObject", 0); //$NON-NLS-1$
		if (dataObject != null) {
			String stateName = dataObject.getAttribute("State", (String) null); //$NON-NLS-1$
			if (stateName != null && stateName.length() > 0) {
				ModelProperty possibleProperty = null;
				if (model instanceof IdentifiedElement) {
					possibleProperty = model.getModelPropertyByName("possibleStates"); //$NON-NLS-1$
				}
				// The id is built from the state name, so "Ready" gives "DataObject_State_Ready"
				// and every artifact with that state name asks for the same id. The state has no
				// owner and goes under possibleStates when the model is an IdentifiedElement.
				objectState = (DataObjectState) importer.findOrCreateModel("DataObject_State_"+stateName, "BPDataObjectState", stateName, null, possibleProperty, true); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		if (objectState != null) {
			dataObjectState = objectState.getId();
			if (model instanceof IdentifiedElement) {
				((IdentifiedElement) model).getPossibleStates().addMetaModelElement(objectState);
			}
		}
		// The plain text stays null when the attribute is absent, while the formatted text is
		// always the escaped form of a string.
		if (model instanceof IdentifiedData) {
			IdentifiedData artifactData = (IdentifiedData) model;
			String annotation = xml.getAttribute("TextAnnotation", (String) null); //$NON-NLS-1$
			String annotationFormatted;
			if (annotation == null) {
				annotationFormatted = TextUtils.escapeXml(""); //$NON-NLS-1$
			} else {
				annotationFormatted = TextUtils.escapeXml(annotation);
			}
			artifactData.setText(annotation);
			artifactData.setTextFormatted(annotationFormatted);
			this.textAnnotation = annotation;
		}
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	public ViewFactory2 createGraphic(XmlElement xml) {
		// Branch order matters: a model that is an IdentifiedElement gets the containment handler
		// before the IdentifiedData test is reached. Any other type falls back to the base view.
		ModelElement3 model = this.getModel();
		if (model instanceof IdentifiedElement) {
			return new ContainmentHandler(this.dataObjectState);
		} else if (model instanceof IdentifiedData) {
			return new TextElementHandler(this.textAnnotation);
		} else if (model instanceof IdentifiedResource) {
			return new ContainerHandler();
		}
		return super.createGraphic(xml);
	}

}
