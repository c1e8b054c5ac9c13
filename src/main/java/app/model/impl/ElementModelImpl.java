/*
 * Holds the state every model element here shares: name, modifier bits, description, qualifier and
 * a position value, all plain stored values. getFullName returns the name unchanged. AbstractClass
 * and AbstractMethod override it, and the find methods and getKey match on whatever it returns.
 */
package app.model.impl;

import app.model18.ElementModel;

public class ElementModelImpl implements ElementModel
{

    protected String name;
    private int modifiers;
    private String description;
    private String qualifier;
    private int position;

    public String getName ()
    {
        return name;
    }

    public void setName (String name)
    {
        this.name = name;
    }

    /**
     * The bits are stored as given and never interpreted here.
     */
    public void setModifiers (int modifier)
    {
        this.modifiers = modifier;
    }

    public int getModifiers ()
    {
        return modifiers;
    }

    public String getFullName ()
    {
        return getName();
    }

    public int getPosition ()
    {
        return position;
    }

    public void setPosition (int flags)
    {
        this.position = flags;
    }

    public String getDescription ()
    {
        return this.description;
    }

    public void setDescription (String desc)
    {
        this.description = desc;
    }

    /** The type name a mapping keeps with the declaration. */
    public String getQualifier ()
    {
        return qualifier;
    }

    public void setQualifier (String qualifier)
    {
        this.qualifier = qualifier;
    }
}
