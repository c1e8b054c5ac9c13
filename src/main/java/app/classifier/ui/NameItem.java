/*
 * Create entry in the picker's combo list holding a model type name; toString is empty, so
 * ModelCellRenderer supplies the visible caption.
 */
package app.classifier.ui;

class NameItem
{
    public NameItem(ModelPickerPanel mp, String s)
    {
        owner = mp;
        name = s;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String s)
    {
        name = s;
    }

    @Override
    public String toString()
    {
        return "";
    }

    private String name;
    final ModelPickerPanel owner;
}
