package app.requirement.list;

import javax.swing.JComboBox;

import app.binding.ComboItemBinding;
import app.model.ModelElement3;
import app.model.TaggedValue;

/**
 * A rank combo item binding that also reports its tagged value to the panel's listener on each
 * selection.
 */
class EnumerationComboBinding extends ComboItemBinding
{
	/**
	 * The tagged value
	 */
	final TaggedValue value;
	
	/**
	 * The owner
	 */
	final EnumerationValueBinding owner;
    /**
     * Constructs a version of the super applicable to rank combos
     * @param owner the owning binding
     * @param field the rank combo
     * @param defaultValue the bound element
     * @param elementField the name of the bound property
     * @param value the tagged value reported on selection
     */
    EnumerationComboBinding(EnumerationValueBinding owner,
									   JComboBox field,
                                       ModelElement3 defaultValue,
                                       String elementField,
                                       TaggedValue value)
    {
        super(field, defaultValue, elementField);
        this.owner = owner;
        this.value = value;
    }

    /**
     * Selects a component and notifies the listener.
     * @param selected sets the field to selected if <CODE>true</CODE>
     */
    @Override
    public void setSelected(boolean selected)
    {
        super.setSelected(selected);
        // Reports on every call, including deselection, after the superclass has updated the
        // selection. The chain reaches the panel through the value binding and the row factory.
        owner.owner.owner.listener.onEnumerationChanged(owner.owner.owner.element, value);
    }
}
