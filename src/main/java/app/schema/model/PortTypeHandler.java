package app.schema.model;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ValueSpecification2;
import app.model.XmlModelAttribute;
import app.xml.XmlAttribute;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class PortTypeHandler extends AbstractHandler {

    /**
     * Returns null when the element is only a reference, so no child node exists and nothing gets
     * populated.
     */
    public ModelElement3 create(XmlElement element, ModelElement3 parent, DocumentModelLoader reader) {
        // For an embedded extension, do not create another portType; only resolve the named portType
        // as a reference on the parent.
        boolean includeExtensions = reader.detectOracleExtension(element, parent);
        if (includeExtensions) {
            applyReference(element.getAttribute("name"), parent, reader, "portType");
            return null;
        }
        else {
            return super.create(element, parent, reader);
        }
    }

    /**
     * The node's name is its XML tag (such as "soap:binding"), which the writer
     * (v.xsd.writer.ElementRefWriter) writes it back as, so the name attribute is not applied.
     */
    protected ModelElement3 createNode(XmlElement element, ModelElement3 parent, DocumentModelLoader reader) {
        ModelElement3 child = super.createNode(element, parent, reader);
        if (child != null) {
            String value = element.getNodeName();
            child.setName(value);
        }
        return child;
    }

    protected boolean isNamed() {
        return false;
    }
    
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        super.applyContent(element, child, reader);
        
        // Copy every XML attribute into an XMLModelAttribute child holding its value
        Iterator attributes = element.getAttributes();
        if (attributes != null) {
            while (attributes.hasNext()) {
                XmlAttribute xmlAttribute = (XmlAttribute) attributes.next();
                String attributeName = xmlAttribute.getName();
                String attributeValue = xmlAttribute.getValue();
                
                // One XMLModelAttribute per XML attribute, in iteration order; the attribute's
                // value is held as a ValueSpecification.
                XmlModelAttribute vs = (XmlModelAttribute) child.createChild("XMLModelAttribute");
                vs.setName(attributeName);
                
                // A fresh ValueSpecification carries the raw attribute value as its name.
                ValueSpecification2 vs2 = (ValueSpecification2)reader.getModelRoot().createElement("ValueSpecification");
                vs2.setName(attributeValue);
                vs.setValueSpecification(vs2);
            }
        }
    }
}
