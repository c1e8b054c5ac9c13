package codesync;

import app.model3.CodeElement;
import app.model3.SynchBase;
import app.xml.XmlElement;
import app.xml.XmlElementFactory;

/**
 * Handles saving of an API parameter type to XML.
 */
public interface ParameterTypeSync {
    
    /** Create a new XML type holder element for this API element.
     * @param factory the factory to create the new XML element
     */
    public XmlElement createTypeElement(XmlElementFactory factory);
    
    /** Save this API parameter type.
     * @param parameter the model parameter element to use for type info
     * @param type the type to save
     * @param holder the XML element to hold the saved type
     */
    public void saveType(CodeElement parameter,
                           SynchBase type, XmlElement holder);
}
