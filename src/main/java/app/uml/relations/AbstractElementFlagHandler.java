/*
 * Stores one boolean flag for a model element in a property of a target element that subclasses
 * find through getTargetElement and name through getFlagPropertyName. setFlag passes the new value
 * as the create argument, so setting true may create the target while setting false only changes
 * one that exists. isFlag never creates and answers false for a null source or a missing target.
 */
package app.uml.relations;

import app.model.wrapper.FeatureWrapper;
import app.model.ModelElement3;

public abstract class AbstractElementFlagHandler extends FeatureWrapper
{
    protected ModelElement3 resolveElement(ModelElement3 source)
    {
        return ((source == null) ? null : getTargetElement(source, false));
    }

    protected abstract ModelElement3 getTargetElement(ModelElement3 source, boolean create);

    protected abstract String getFlagPropertyName();

    public void setFlag(ModelElement3 source, boolean value)
    {
        ModelElement3 element = getTargetElement(source, value);

        if (element != null)
        {
            element.setModelPropertyAsBoolean(getFlagPropertyName(), value);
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

    /** The flag of the element, as text ("true" or "false"). */
    public String getFlagValue(ModelElement3 source)
    {
        // Built from isFlag, so a null source or missing target gives the text "false".
        return String.valueOf(isFlag(source));
    }
}
