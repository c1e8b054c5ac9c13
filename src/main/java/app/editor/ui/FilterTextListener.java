/*
 * Reapplies the owner's filter on each text change, except when the new text equals the field's
 * hint, which marks an empty unfocused field.
 */
package app.editor.ui;

import app.search.FilterListener;

class FilterTextListener
	implements FilterListener
{

	public void textChanged(String s)
	{
		String s1 = panel.textField.getHint();
		if(!s1.equals(s))
			panel.owner.applyFilter();
	}

	FilterTextListener(FilterPanel filterpanel, ModelBrowserPanel modelbrowserpanel)
	{
		panel = filterpanel;
		owner = modelbrowserpanel;
	}

	final FilterPanel panel;
	final ModelBrowserPanel owner;
}
