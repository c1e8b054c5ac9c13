/*
 * Adjusts the ObjectNodeReader import of an object node using the element's extension.
 * getStereotype takes the stereotype from the extension's type child. After the superclass creates
 * the element, createElement overwrites the value of a ValuedElement from the extension's value
 * child.
 */
package app.uml.activity;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ValuedElement;
import app.uml.statemachine.ObjectNodeReader;
import model.typeref.TypeReferenceHelper;
import app.xml.XmlElement;

/**
 * This class reads an ObjectNode, taking its type and value from the
 * element's extension.
 */
public class ObjectNodeHandler extends ObjectNodeReader {

    @Override
    protected String getStereotype(XmlElement element) {
        // Without an extension or a type child the result stays "ObjectNode"; a type child lacking
        // xmi.value yields null.
        String stereotype = "ObjectNode";
        XmlElement ext = TypeReferenceHelper.getExtension(element);
        if (ext != null) {
            XmlElement child =
                ext.getChild("type", 0);
            if (child != null) 
                stereotype =
                    child.getAttributeOrDefault("xmi.value",
                                                (String) null);
        }
        return stereotype;
    }
    
    @Override
    protected ModelElement3 createElement(XmlElement umlElement,
                                         ModelElement3 owner,
                                         ModelProperty prop,
                                         DiagramContext context) {
        ModelElement3 object =
            super.createElement(umlElement, owner, prop, context);
        
        // Elements that are not ValuedElement instances are returned exactly as the superclass
        // created them.
        if (object instanceof ValuedElement) {
            ValuedElement elem = (ValuedElement) object;
            XmlElement ext = TypeReferenceHelper.getExtension(umlElement);
            if (ext != null) {
                XmlElement child =
                    ext.getChild("value", 0);
                if (child != null) {
                    // Reads the plain value attribute rather than xmi.value; passing the current
                    // value as the default leaves it unchanged when the attribute is absent.
                    elem.setValue(child.getAttributeOrDefault("value", elem.getValue()));
                }
            }
        }
        return object;
    }
}
