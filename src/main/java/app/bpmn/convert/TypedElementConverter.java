/*
 * Finds or creates a model element whose type string is read from the element's own extension data
 * through ExtensionIo, and names it from the Name attribute. It defines no child collections to
 * walk.
 */
package app.bpmn.convert;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram.extensions.ExtensionIo;
import app.importer3.KeyValuePair;
import app.importer3.XpdlImporter;
import v.diagram.view.ModelElementView;

/**
 * Converter for elements whose model type is read from the element itself
 */
public class TypedElementConverter extends ActivityElementBase {

	public TypedElementConverter() {
		super();
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected void applyModelDetails(XpdlImporter importer, ModelElementView helper, ModelElement3 owner, ModelProperty property) {
		XmlElement xml = getXmlElement();
		String xpdlId = getName();
		String name = xml.getAttribute("Name", (String) null); //$NON-NLS-1$
		// The type is read for each element, so this one converter covers whatever type the
		// extension data names.
		ModelElement3 model = importer.findOrCreateModel(xpdlId, ExtensionIo.readModelType(xml), name, owner, property);
		importer.setElementName(xpdlId, model, name);
		this.setModelElement(model);
		if (importer.isNativeFormat()) {
			importer.applyModelHandler(model, xml);
		}
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected KeyValuePair[] getAttributeDefinitions() {
		return null;
	}

}
