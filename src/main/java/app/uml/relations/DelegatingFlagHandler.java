/*
 * Answers the abstract, leaf and root flag calls for a source by resolving it with the inherited
 * resolveElement and forwarding the resolved element to the AbstractFlagHandler returned by
 * getAttributeSupport, which then applies its own target lookup and property names. When
 * resolution yields null, getters return false and setters do nothing, so no value is written for
 * an unresolved source.
 */
package app.uml.relations;

import app.model.wrapper.AssociationEndSupport;
import app.model.ModelElement3;

public abstract class DelegatingFlagHandler extends AssociationEndSupport implements ModelRelations
{
    protected abstract AbstractFlagHandler getAttributeSupport();

    public boolean isAbstract2(ModelElement3 source)
    {
        boolean result = false;
        ModelElement3 element = resolveElement(source);

        if (element != null)
        {
            result = getAttributeSupport().isAbstract2(element);
        }
        return result;
    }

    public void setAbstract2(ModelElement3 source, boolean value)
    {
        // The setter uses the same lookup as the getters, so it writes only when that lookup
        // returns an element.
        ModelElement3 element = resolveElement(source);

        if (element != null)
        {
            getAttributeSupport().setAbstract2(element, value);
        }
    }

    public boolean isLeaf(ModelElement3 source)
    {
        boolean result = false;
        ModelElement3 element = resolveElement(source);

        if (element != null)
        {
            result = getAttributeSupport().isLeaf(element);
        }
        return result;
    }

    public void setLeaf(ModelElement3 source, boolean value)
    {
        ModelElement3 element = resolveElement(source);

        if (element != null)
        {
            getAttributeSupport().setLeaf(element, value);
        }
    }

    public boolean isRoot(ModelElement3 source)
    {
        boolean result = false;
        ModelElement3 element = resolveElement(source);

        if (element != null)
        {
            result = getAttributeSupport().isRoot(element);
        }
        return result;
    }

}
