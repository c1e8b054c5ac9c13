package app.classifier.ui;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box which wraps and unwraps the items of its ElementChooser.
 */
class ChooserComboBox extends JComboBox
{
    //
    // Constructors
    //

    ChooserComboBox (ElementChooser owner, ComboBoxModel model)
    {
        super(model);
        this.owner = owner;
    }


    //
    // Services
    //

    /**
     * Obtain the currently-selected item, and unwrap it before returning it.
     * @return The item's actual value.
     */
    @Override
    public Object getSelectedItem ()
    {
        Object item = super.getSelectedItem();
        // Callers always get unwrapped values: an element, a type name for a create entry, or null
        // for Unspecified.
        return this.owner.unwrapItem(item);
    }


    /**
     * Set the selected item of the combo box to the given item's wrapped
     * value.
     * @param item the value to set as selected.
     */
    @Override
    public void setSelectedItem (Object item)
    {
        // Wrapping makes the match work against stored ModelItem entries, which compare through
        // ModelItem.equals.
        super.setSelectedItem(this.owner.wrapItem(item));
    }

    
    //
    // Private
    //
    
    final ElementChooser owner;

}
