package codesync;

import app.model.ModelRepository2;
import app.model3.CodeElement;
import app.model3.SynchBase;
import app.xml.XmlElement;

/**
 * Handles loading of an API type from XML.
 */
public interface CodeTypeSync {
    
    /** Create a new API type for the model element.
     * @param modelElement the model element for type info
     */
    public SynchBase createType(CodeElement modelElement);
    
    /**
     * Load this API type from the holder.
     * @param holder the XML element holding the saved element
     * @param modelElement the model element to hold the new type
     * @param qualityType the API type to load
     * @param codeModelService the service implementation for model element lookups
     */
    public void loadType(XmlElement holder,
                               CodeElement modelElement,
                               SynchBase qualityType,
                               ModelRepository2 codeModelService);
}
