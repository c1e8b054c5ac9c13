/*
 * Clear-button handler that empties the filter field of its FilterPanel and reapplies the owning
 * browser's filter.
 */
package app.editor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearFilterListener
	implements ActionListener
{

	public void actionPerformed(ActionEvent actionevent)
	{
		// Focus comes first because setFilterText puts the hint back into an empty field that
		// lacks focus.
		panel.textField.requestFocus();
		panel.setFilterText("");
		panel.owner.applyFilter();
	}

	ClearFilterListener(FilterPanel filterpanel, ModelBrowserPanel modelbrowserpanel)
	{
		panel = filterpanel;
		owner = modelbrowserpanel;
	}

	final FilterPanel panel;
	final ModelBrowserPanel owner;
}
