package app.model;

import app.metamodel.AnnotationProperties;

/**
 * A Java annotation: to code generation a workspace item, to the XMI readers and writers the
 * "JavaAnnotation" of a Java code detail, whose name is the item's caption and which holds its
 * properties ("JavaAnnotationProperty").
 */
public class Annotation2 extends Item
{
    private final AnnotationProperties properties = new AnnotationProperties();

    /**
     * Carries no data beyond what Item holds.
     */
    public Annotation2(Workspace2 owner)
    {
        super(owner);
    }

    public String getName()
    {
        return getCaption();
    }

    public void setName(String name)
    {
        setCaption(name);
    }

    /** The annotation's properties, in the order they were added. */
    public AnnotationProperties getProperties()
    {
        return properties;
    }

    public AnnotationProperties getPropertyList()
    {
        return properties;
    }
}
