/*
 * Creates no element. It sets one attribute on the container, named by the model element's own
 * name and valued with the referenced element's unqualified name, then returns null; with no
 * referenced element it does nothing.
 */
package v.xsd.writer;

import app.model.ModelElement3;
import app.model.XmlModelAttribute;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class RefNameWriter extends ComponentWriter {

    @Override
    public XmlElement serialize(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        ModelElement3 referenced = ((XmlModelAttribute)element).getReferenced();
        if (referenced != null) {
            String refName = referenced.getName();
            container.setAttribute(element.getName(), refName);
        }

        return null;
    }
}
