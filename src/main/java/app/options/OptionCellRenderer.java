package app.options;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows each OptionPanel by getName() rather than by toString().
 */
class OptionCellRenderer extends DefaultListCellRenderer {
	//renders the option panels of the list by their names
	
	final OptionList owner; 

	OptionCellRenderer(OptionList owner) {
		this.owner = owner;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		// Values of other types are passed through unchanged to the default rendering.
		if (value instanceof OptionPanel)
			value = ((OptionPanel)value).getName();
		return super.getListCellRendererComponent(
				list, value, index, isSelected, cellHasFocus);
	}//end method
}// end class
