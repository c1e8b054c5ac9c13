package app.model;

/**
 * The reference and inverse names start as null until they are set.
 */
public class RelationDef extends AnnotatedNode
{
    public RelationDef(Workspace2 owner)
    {
        super(owner);
    }

    public DocElement getElement()
    {
        return element;
    }

    public void setElement(DocElement element)
    {
        this.element = element;
    }

    public boolean isPrimary()
    {
        return primary;
    }

    public void setPrimary(boolean primary)
    {
        this.primary = primary;
    }

    public boolean isOptional()
    {
        return optional;
    }

    public void setOptional(boolean optional)
    {
        this.optional = optional;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public boolean isCascading()
    {
        return cascading;
    }

    public void setCascading(boolean cascading)
    {
        this.cascading = cascading;
    }

    public String getReferenceName()
    {
        return referenceName;
    }

    public void setReferenceName(String name)
    {
        referenceName = name;
    }

    public String getInverseName()
    {
        return inverseName;
    }

    public void setInverseName(String name)
    {
        inverseName = name;
    }

    private DocElement element;
    private boolean primary;
    private boolean optional;
    private boolean cascading;
    private String label;
    private String referenceName = null;
    private String inverseName = null;
}
