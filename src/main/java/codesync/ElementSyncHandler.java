package codesync;

import app.model3.ModelElement2;
import app.xml.XmlElement;
import app.xml.XmlElementFactory;

/**
 * Handles saving of a code model element to XML.
 */
public interface ElementSyncHandler {
    
    /** Create a new XML element for this API element.
     * @param factory the factory to create the new XML element
     */
    public XmlElement createElement(XmlElementFactory factory);
    
    /** Save this API element.
     * @param element the model element to save
     * @param holder the XML element to hold the saved element
     */
    public void saveToHolder(ModelElement2 element, XmlElement holder);

    /** A new XML element for this API element, added under the parent. */
    public default XmlElement createNode(XmlElement parent) {
        return createElement(parent);
    }

    public default XmlElement createChildHolder(XmlElement parent) {
        return createElement(parent);
    }

    public default XmlElement getHolder(XmlElement parent) {
        return createElement(parent);
    }
}
