package codesync;

import app.model3.ModelElement2;
import app.model3.SynchBase;
import app.xml.XmlElement;
import app.xml.XmlElementFactory;
import app.xml.XmlSource;

/**
 * Handles saving of an API parameter type to XML.
 */
public interface ParameterTypeSync {
    
    /** Create a new XML type holder element for this API element.
     * @param factory the factory to create the new XML element
     */
    public XmlElement getTypeHandle(XmlSource in);

    public default XmlElement createTypeElement(XmlElementFactory factory) {
        return getTypeHandle(factory::newElement);
    }

    public default XmlElement getModelParent(XmlElement holder) {
        return createTypeElement(holder);
    }

    public default XmlElement createNode(XmlElement holder) {
        return createTypeElement(holder);
    }
    
    /** Save this API parameter type.
     * @param parameter the model parameter element to use for type info
     * @param type the type to save
     * @param holder the XML element to hold the saved type
     */
    public void saveState(ModelElement2 parameter,
                           SynchBase type, XmlElement holder);

    public default void saveType(ModelElement2 parameter, SynchBase type, XmlElement holder) {
        saveState(parameter, type, holder);
    }

    public default void saveTo(ModelElement2 parameter, SynchBase type, XmlElement holder) {
        saveState(parameter, type, holder);
    }

    public default void saveModifiedState(ModelElement2 parameter, SynchBase type, XmlElement holder) {
        saveState(parameter, type, holder);
    }
}
