/*
 * Contract for the schema writers: set the output tag name, then serialize a model element into a
 * container, which returns the created element or null.
 */
package v.xsd.writer;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public interface ElementWriter {
    public void setElementName(String name);

    public XmlElement serialize(ModelElement3 element, XmlElement container, NamespaceManager manager);
}
