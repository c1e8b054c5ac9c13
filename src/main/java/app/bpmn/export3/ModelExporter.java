package app.bpmn.export3;

import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * Writes an element that XPDL has no place for into the vendor extensions: a vp:ModelElement with
 * its Id, model type and Name, its documentation and the graphics of its shapes.
 */
public class ModelExporter extends NodeWriter {

	public ModelExporter() {
		super("vp:ModelElement");
	}

	@Override
	protected void writeDetails(ModelElement3 element, XmlElement xml) {
		xml.setAttribute("Type", element.getModelType());
	}
}
