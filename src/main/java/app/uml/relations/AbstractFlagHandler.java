/*
 * Keeps two boolean flags, abstract and leaf, for a model element in properties of a target
 * element that subclasses find through getTargetElement and name through the two property-name
 * methods. Each setter passes the new value as the create argument, so setting true may create the
 * target while setting false only changes one that already exists. The getters go through
 * resolveElement, which never creates, and answer false for a null source or a missing target.
 */
package app.uml.relations;

import app.model.wrapper.AttributeSupport;
import app.model.ModelElement3;

public abstract class AbstractFlagHandler extends AttributeSupport implements ModelRelations
{
    protected ModelElement3 resolveElement(ModelElement3 source)
    {
        return ((source == null) ? null : getTargetElement(source, false));
    }

    protected abstract ModelElement3 getTargetElement(ModelElement3 source, boolean create);

    protected abstract String getAbstractPropertyName();

    public void setAbstract2(ModelElement3 source, boolean value)
    {
        ModelElement3 element = getTargetElement(source, value);

        if (element != null)
        {
            element.setModelPropertyAsBoolean(getAbstractPropertyName(), value);
        }
    }

    public boolean isAbstract2(ModelElement3 source)
    {
        boolean result = false;
        ModelElement3 element = resolveElement(source);

        if (element != null)
        {
            result = element.getModelPropertyAsBoolean(getAbstractPropertyName());
        }
        return result;
    }

    protected abstract String getLeafPropertyName();

    public void setLeaf(ModelElement3 source, boolean value)
    {
        ModelElement3 element = getTargetElement(source, value);

        if (element != null)
        {
            element.setModelPropertyAsBoolean(getLeafPropertyName(), value);
        }
    }

    public boolean isLeaf(ModelElement3 source)
    {
        boolean result = false;
        ModelElement3 element = resolveElement(source);

        if (element != null)
        {
            result = element.getModelPropertyAsBoolean(getLeafPropertyName());
        }
        return result;
    }

}
