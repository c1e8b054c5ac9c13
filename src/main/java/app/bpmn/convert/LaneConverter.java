/*
 * Finds or creates a lane model named from its Name attribute and draws it with a plain shape
 * styler. The lane defines no child collections of its own; PoolConverter routes child elements to
 * this handler through its lane map.
 */
package app.bpmn.convert;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.importer3.KeyValuePair;
import app.importer3.XpdlImporter;
import v.diagram.view.ModelElementView;
import v.diagram.view.ViewFactory2;
import diagram.render.ShapeStyler;

/**
 * Converter for Lane
 * Has model
 */
public class LaneConverter extends ActivityElementBase {

	/**
	 * Constructor
	 */
	public LaneConverter() {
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
		String type = "BPLane"; //$NON-NLS-1$
		String name = xml.getAttribute("Name", (String) null); //$NON-NLS-1$
		// The converter's name is the element id and serves as the lookup key. Native-format files
		// then get their stored model settings applied.
		ModelElement3 model = importer.findOrCreateModel(this.getName(), type, name, owner, property);
		importer.setElementName(this.getName(), model, name);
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
	public ViewFactory2 createGraphic(XmlElement xml) {
		return new ShapeStyler();
	}

}
