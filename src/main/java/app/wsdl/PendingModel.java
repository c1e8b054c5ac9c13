/*
 * Pairs a model element created by DocumentModelLoader with its source XML element, so the loader
 * can later populate it and search it by name.
 */
package app.wsdl;

import app.model.ModelElement3;
import app.xml.XmlElement;

class PendingModel {

	private final ModelElement3 model;
	private final XmlElement element;
	final DocumentModelLoader owner;

	public PendingModel(DocumentModelLoader owner, ModelElement3 newChild,
			XmlElement elem) {
		this.owner = owner;
		this.model = newChild;
		this.element = elem;
	}

	public ModelElement3 getModel() {
		return this.model;
	}

	public XmlElement getElement() {
		return this.element;
	}

}
