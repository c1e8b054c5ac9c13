/*
 * Combo model for ElementChooser that reads its entries straight from the list handed in, so the
 * chooser can refill that same list in place. The selection is only a field that the combo sets
 * and reads back; listeners are stored in a list, but this class itself sends them no events.
 */
package app.classifier.ui;

import java.util.ArrayList;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

class ItemsComboModel implements ComboBoxModel
{
    ItemsComboModel(ElementChooser el, ArrayList items)
    {
        owner = el;
        listeners = null;
        this.items = items;
        listeners = new ArrayList(8);
    }

    public Object getSelectedItem()
    {
        return selected;
    }

    public void setSelectedItem(Object obj)
    {
        selected = obj;
    }

    public int getSize()
    {
        return items.size();
    }

    public Object getElementAt(int ndx)
    {
        return items.get(ndx);
    }

    public void addListDataListener(ListDataListener l)
    {
        listeners.add(l);
    }

    public void removeListDataListener(ListDataListener l)
    {
        listeners.remove(l);
    }

    private Object selected;
    final ArrayList items;
    final ElementChooser owner;
    private ArrayList listeners;
}
