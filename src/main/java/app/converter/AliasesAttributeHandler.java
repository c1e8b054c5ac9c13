/*
 * Sends the "aliases" property to the inherited multi-valued setter as a ModelElementList of
 * "Alias" elements, and sends every other property to the default setter.
 */
package app.converter;

import app.markup.ModelTypeConfig;
import app.model.ModelElementList;
import app.model.CompositeModelProperty;
import app.model.ModelProperty;
import app.util.Logger;

public class AliasesAttributeHandler extends ModelElementImporter
{
    @Override
    protected void setPropertyValue(String id, ModelProperty modelProp, ModelTypeConfig ttProp)
    {
        String key = modelProp.getName();
        if("aliases".equals(key))
        {
            try
            {
                // An "aliases" property must be a CompositeModelProperty for this cast to work.
                // Reflection errors raised while creating the elements are only logged, so the
                // caller carries on.
                super.setMultiValuedProperty(id, (CompositeModelProperty)modelProp, ttProp, ModelElementList.class, "Alias");
            }
            catch(InstantiationException ex)
            {
                Logger.error(ex);
            }
            catch(IllegalAccessException ex)
            {
                Logger.error(ex);
            }
        }
        else
        {
            super.setPropertyValue(id, modelProp, ttProp);
        }
    }
}
