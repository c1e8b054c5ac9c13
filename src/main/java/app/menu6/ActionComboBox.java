/*
 * A combo box that mirrors a MultiValuePreference: the preference's choices become the list items,
 * its current value becomes the selection, and a user's selection is written back to it. The
 * constructor registers the box as a callback through setItemModel. applyDescriptor then fills the
 * items and attaches either a committing listener or, when there is no binding, a listener that
 * shows a dialog, and finally calls invoke. invoke sets the updating flag before reselecting the
 * binding's value, so the action events this fires are not written back. A task queued on the
 * event thread clears the flag later.
 */
package app.menu6;

import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.menu7.MenuToggle;
import ui.model.Callback;
import ui.model.Item;
import ui.model.MultiValuePreference;

/**
 * Wrap combobox event handling and map to a binding
 */
@SuppressWarnings("serial")
public class ActionComboBox extends JComboBox implements Callback, ActionItem {

	/**
	 * Width cap for the prototype: if any option's label is this long or longer, the box is sized
	 * to this text. For example, options "a", "abcd" and "xyz" give the prototype "abcd " (the
	 * longest plus a space), while an option "abcdefghij" gives "_______ ".
	 */
	protected static final String PROTOTYPE_TEXT = "_______";
	/**
	 * True while invoke pushes the binding's value into the box; commitSelection skips writing
	 * back during that time.
	 */
	protected boolean updating = false;
	private MenuToggle descriptor;
	private String key;
	private String label;
	protected MultiValuePreference binding;
	
	/**
	 * Create a menu item from descriptor and binding
	 */
	public ActionComboBox(MenuToggle descriptor, MultiValuePreference binding, String key) {
		// Starts with no items; rebuildItems installs the real model once a binding exists.
		super(new Object[0]);
		this.descriptor = descriptor;
		this.label = this.descriptor.getTitle();
		// Must run before applyDescriptor, which tests binding to choose the listener. A null
		// binding is not a MultiValuePreference, so it is ignored and binding stays null.
		setItemModel(binding);
		this.key = key;
		applyDescriptor(descriptor);
	}
	/**
	 * Apply menu toggle tooltip, listeners, editable style and preferred size to combo item
	 * @param menuItem
	 */
	protected void applyDescriptor(MenuToggle menuItem) {
		setToolTipText(LanguageManager.getInstance().translate(menuItem.getTooltip()));
		if (binding != null) {
			rebuildItems();
			this.addActionListener(new ComboActionListener(this));
		}
		else {
			this.addActionListener(new ComboErrorListener(this, menuItem));
		}
    // Runs after the listener is attached, but updating is set first, so the reselection it
    // triggers does not commit.
    invoke();
    // The size is measured before setEditable. When the item is checked, that size is fixed as
    // both preferred and minimum, so the editable style does not change the width that the
    // prototype produced.
    Dimension dim = this.getPreferredSize();
		setEditable(menuItem.isChecked());
    if (menuItem.isChecked()) {
	    setPreferredSize(dim);
	    setMinimumSize(dim);
    }
	}
	protected void commitSelection() {
		// ToDo: Add input validation for editable combo box
		if (updating == false) {
			Object nv = getSelectedItem();
			if (binding != null)
				binding.setValue(nv);
		}
	}
	protected void rebuildItems() {
    // Populate from the binding's choices
		Object[] options = binding.getChoices();
		if (options != null) {
			this.setModel(new DefaultComboBoxModel(options));
			String largest = " ";
			for (int i = 0; i < options.length; i++) {
				if (options[i].toString().length() < PROTOTYPE_TEXT.length()) {
					if (largest.length() < options[i].toString().length())
						largest = options[i].toString();
				}
				else
					largest = PROTOTYPE_TEXT;
			}
			setPrototypeDisplayValue(largest + " ");
		}
		else {
			setPrototypeDisplayValue(PROTOTYPE_TEXT);
		}
		// Selects the binding's current value even when the choices are null.
		setSelectedItem(binding.getValue());
	}
	public void invoke() {
		if (binding != null) {
			setEnabled(binding.isEnabled());
			updating = true;
			setSelectedItem(binding.getValue());
			// Only multi-valued bindings reload their choices on each invoke.
			if (binding.isMultiple())
				rebuildItems();
			// Clear the updating flag once the pending events are processed
			SwingUtilities.invokeLater(new ClearUpdatingTask(this));
		}
	}
	public MenuToggle getDescriptor() {
		return descriptor;
	}
	public String getMenuKey() {
		return key;
	}
	public String getActionId() {
		return label;
	}
	public void setItemModel(Item model) {
		// Any model that is not a MultiValuePreference leaves the current binding and its callback
		// in place.
		if (model instanceof MultiValuePreference) {
			if (binding != null)
				binding.removeCallback(this);
			binding = (MultiValuePreference)model;
			if (binding != null)
				binding.addCallback(this);
		}
	}
	public Item getItemModel() {
		return binding;
	}
	public void executeModel() {
		if (binding != null) {
			binding.refresh();
		}
	}
	
}
