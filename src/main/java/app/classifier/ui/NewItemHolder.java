/*
 * Create entry in the chooser's combo list holding a name; toString is empty, so EntryCellRenderer
 * supplies the visible "Create ..." caption.
 */
package app.classifier.ui;

class NewItemHolder
{
    public NewItemHolder(ElementChooser el, String name)
    {
        owner = el;
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return "";
    }
    private String name;
    final ElementChooser owner;
}
