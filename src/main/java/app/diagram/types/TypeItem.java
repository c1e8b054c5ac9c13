/*
 * Holds a type name and whether it is checked. The name is fixed at construction, while the check
 * state can change.
 */
package app.diagram.types;

public class TypeItem
{
    private String name;
    private boolean selected;

    public TypeItem(String name, boolean selected)
    {
        this.name = name;
        this.selected = selected;
    }

    public String getName()
    {
        return name;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }
}
