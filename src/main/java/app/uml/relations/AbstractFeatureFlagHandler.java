/*
 * Keeps one boolean flag in a property, named by getFlagPropertyName, of a target element found
 * through getTargetElement. setFlag may create the target only when abstractKey is true, while
 * isFlag never creates it and answers false for a null source or missing target.
 */
package app.uml.relations;

import app.model.wrapper.ParameterTypeHandler;
import app.model.ModelElement3;

public abstract class AbstractFeatureFlagHandler extends ParameterTypeHandler
{
    protected ModelElement3 resolveElement(ModelElement3 source)
    {
        return ((source == null) ? null : getTargetElement(source, false));
    }

    protected abstract ModelElement3 getTargetElement(ModelElement3 source, boolean create);
    protected abstract String getFlagPropertyName();

    public void setFlag(ModelElement3 source, boolean abstractKey)
    {
        // Clearing the flag on an element without a target does nothing rather than creating one
        // to hold false.
        ModelElement3 element = getTargetElement(source, abstractKey);

        if (element != null)
        {
            element.setModelPropertyAsBoolean(getFlagPropertyName(), abstractKey);
        }
    }

    public boolean isFlag(ModelElement3 source)
    {
        boolean result = false;
        ModelElement3 element = resolveElement(source);

        if (element != null)
        {
            result = element.getModelPropertyAsBoolean(getFlagPropertyName());
        }
        return result;
    }

}
