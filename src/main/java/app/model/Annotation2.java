package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A Java annotation: to code generation a workspace item, to the XMI readers and writers the
 * "JavaAnnotation" of a Java code detail, whose name is the item's caption and which holds its
 * properties ("JavaAnnotationProperty"), found by name.
 */
public class Annotation2 extends Item
{
    private final PropertyList properties = new PropertyList();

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
    public PropertyList getProperties()
    {
        return properties;
    }

    public PropertyList getPropertyList()
    {
        return properties;
    }

    /** The properties of an annotation, found by name. */
    public static class PropertyList
    {
        private final List<AnnotationProperty> items = new ArrayList<>();

        public void add(AnnotationProperty property)
        {
            items.add(property);
        }

        public void addProperty(AnnotationProperty property)
        {
            add(property);
        }

        /** The first property of the given name, or null. */
        public AnnotationProperty find(String name)
        {
            for (AnnotationProperty property : items)
            {
                if (name != null && name.equals(property.getName()))
                {
                    return property;
                }
            }
            return null;
        }

        public AnnotationProperty findByName(String name)
        {
            return find(name);
        }

        public AnnotationProperty findProperty(String name)
        {
            return find(name);
        }

        public AnnotationProperty get(String name)
        {
            return find(name);
        }

        public AnnotationProperty[] getProperties()
        {
            return items.toArray(new AnnotationProperty[0]);
        }
    }
}
