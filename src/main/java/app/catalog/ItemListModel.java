/*
 * Holds the diagram type items shown in the tile list; setItems replaces the whole contents at
 * once and tells listeners that everything changed.
 */
package app.catalog;

public class ItemListModel extends javax.swing.AbstractListModel
{
    
    private java.util.ArrayList items;
    
    public ItemListModel()
    {
        super();
        items = new java.util.ArrayList();
    }
    
    public void setItems(DiagramTypeItem[] items_)
    {
        items.clear();
        for (int i = 0; i < items_.length; i++)
        {
            items.add(items_[i]);
        }
        // Indices -1, -1 mark no particular range; the event only signals that the contents were
        // replaced.
        fireContentsChanged(this, -1, -1);
    }
    
    public DiagramTypeItem getItemAt(int k)
    {
        return (DiagramTypeItem) items.get(k);
    }
    
    public int getSize()
    {
        return items.size();
    }
    
    public Object getElementAt(int index)
    {
        return items.get(index);
    }
}
