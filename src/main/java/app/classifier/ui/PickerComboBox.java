/*
 * Combo box that keeps wrapper entries in its list but exchanges plain values with callers.
 */
package app.classifier.ui;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

import app.model.ModelElement3;

class PickerComboBox extends JComboBox
{
    PickerComboBox(ModelPickerPanel c, ComboBoxModel cbm)
    {
        super(cbm);
        owner = c;
    }

    @Override
    public Object getSelectedItem()
    {
        // Reading unwraps: a ModelItem gives its element, a NameItem its type name, and the
        // unspecified marker null.
        Object obj = super.getSelectedItem();
        if(obj instanceof ModelItem)
            obj = ((ModelItem)obj).getItem();
        else
        if(obj instanceof NameItem)
            obj = ((NameItem)obj).getName();
        else
        if(obj == ModelPickerPanel.UNSPECIFIED)
            obj = null;
        return obj;
    }

    @Override
    public void setSelectedItem(Object obj)
    {
        // Writing wraps the same way, so setSelectedItem(null) selects the unspecified marker and
        // getSelectedItem then returns null again; other objects pass through unchanged.
        if(obj instanceof ModelElement3)
            obj = new ModelItem((ModelElement3)obj);
        else
        if(obj instanceof String)
            obj = new NameItem(owner, (String)obj);
        else
        if(obj == null)
            obj = ModelPickerPanel.UNSPECIFIED;
        super.setSelectedItem(obj);
    }

    final ModelPickerPanel owner;
}
