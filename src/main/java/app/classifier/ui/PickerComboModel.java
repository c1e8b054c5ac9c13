/*
 * Combo model for ModelPickerPanel that reads entries straight from the list handed in, which
 * refreshItems clears and refills in place. The selection is just a field that the combo sets and
 * reads back; listeners are stored, but this class itself sends them no events.
 */
package app.classifier.ui;

import java.util.ArrayList;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

class PickerComboModel implements ComboBoxModel
{
    PickerComboModel(ModelPickerPanel mp, ArrayList arraylist)
    {
        owner = mp;
        listeners = null;
        items = arraylist;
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

    public Object getElementAt(int i)
    {
        return items.get(i);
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
    final ModelPickerPanel owner;
    private ArrayList listeners;
}
