/*
 * Singleton filter over model elements and tag names. acceptsElement takes the diagram element's
 * model and passes it to acceptsModel, which accepts a model only when PaneFactory has a pane
 * schema for its model type; an element with no model is rejected. isNotExcludedModel and
 * isNotDataType check a type name against fixed lists by exact, case-sensitive match, and
 * isNotDiscriminator rejects the single tag name 'discriminator'.
 */
package app.model.helpers;

import app.model.ModelElement3;
import app.diagram.DiagramElement;
import app.dependents.PaneFactory;

public class ModelFilter
{
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance
     * handed out by getInstance.
     */
    private static final ModelFilter instance = new ModelFilter();

    private boolean enabled;
    
    //Model types rejected by isNotExcludedModel.
    private String excludedTypes[] = 
    { 
         "JavaClassCodeDetail", "RestResourceRequestBody", "RestResourceResponseBody",
	    "ORMClassDetail", "ORMAttributeDetail", "ORMOperationDetail", 
	    "EJBClassCodeDetail"
        ,"TaggedValueContainer"
        , "DataType"
        , "GeneralDurationConstraint"
        , "TaggedValueDefinitionContainer"
        , "DBViewColumn"
    };
    
    private String excludedDataTypes[] = { "DataType" };
    
    public static ModelFilter getInstance()
    {
        return instance;
    }   
   
    private ModelFilter()
    {
        //nop
    }
    
    public boolean acceptsElement(DiagramElement element)
    {
        ModelElement3 model=element.getModelElement();
        if(model != null)
            return acceptsModel(model);
        return false;
    }

    public boolean acceptsModel(ModelElement3 model)
    {
        PaneFactory factory=PaneFactory.getInstance();
        return factory.hasPaneSchema(model.getModelType());
    }
    
    /**
     * Returns false on every call; no field affects the answer.
     */
    public boolean isUnfiltered()
    {
        return false;
    }
    
    public boolean isNotExcludedModel(ModelElement3 model)
    {
        final String modelType = model.getModelType();
        // A match anywhere in the list returns false at once, so scan order has no effect on the
        // result; a null model type equals no entry and is therefore accepted.
        for (int c = excludedTypes.length - 1; c >= 0; c--)
        {
            if (excludedTypes[c].equals(modelType))
            {
                return false;
            }
        }
        return true;
    }

    public boolean isNotDataType(String dataType)
    {
        for (int c = excludedDataTypes.length - 1; c >= 0; c--)
        {
            if (excludedDataTypes[c].equals(dataType))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true if the tag name does not represent a discriminator.
     */
    public boolean isNotDiscriminator(String tagName)
    {
        return !"discriminator".equals(tagName);
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }
}
