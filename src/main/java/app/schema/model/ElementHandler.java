/*
 * Contract every handler meets: setTypeName fixes the model type to build, create builds and fills
 * the node, and populate adds further properties to an existing node.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public interface ElementHandler {
	
	public void setTypeName(String typeName);
	
	public ModelElement3 create(XmlElement element, ModelElement3 parent, DocumentModelLoader reader);

	public void populate(XmlElement element, ModelElement3 child, DocumentModelLoader reader);
}
