package codesync;

import app.model.ModelRepository2;
import app.model3.ModelElement2;
import app.model3.SynchBase;
import app.xml.XmlElement;

/**
 * Handles loading of an API type from XML.
 */
public interface CodeTypeSync {
    
    /** Create a new API type for the model element.
     * @param modelElement the model element for type info
     */
    public SynchBase createSynchBase(ModelElement2 modelElement);

    public default SynchBase createType(ModelElement2 modelElement) {
        return createSynchBase(modelElement);
    }

    public default SynchBase getModelParent(ModelElement2 modelElement) {
        return createSynchBase(modelElement);
    }

    public default SynchBase getRefElement(ModelElement2 modelElement) {
        return createSynchBase(modelElement);
    }
    
    /**
     * Load this API type from the holder.
     * @param holder the XML element holding the saved element
     * @param modelElement the model element to hold the new type
     * @param qualityType the API type to load
     * @param codeModelService the service implementation for model element lookups
     */
    public void restoreModel(XmlElement holder,
                               ModelElement2 modelElement,
                               SynchBase qualityType,
                               ModelRepository2 codeModelService);

    public default void loadType(XmlElement holder, ModelElement2 modelElement, SynchBase qualityType,
                                 ModelRepository2 codeModelService) {
        restoreModel(holder, modelElement, qualityType, codeModelService);
    }

    public default void loadFromHolder(XmlElement holder, ModelElement2 modelElement, SynchBase qualityType,
                                       ModelRepository2 codeModelService) {
        restoreModel(holder, modelElement, qualityType, codeModelService);
    }
}
