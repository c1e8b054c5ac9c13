/*
 * Pairs a filter text field with an eraser clear button for a ModelBrowserPanel. The field shows
 * its hint text when it is empty and unfocused, so the panel converts between the hint and an
 * empty string in both directions.
 */
package app.editor.ui;

import javax.swing.JButton;

import app.icons.IconButton;
import app.search.FilterTextField;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;

public class FilterPanel
{

	public FilterPanel(ModelBrowserPanel modelbrowserpanel, String s)
	{
		owner = modelbrowserpanel;
		FilterTextListener filtertextlistener = new FilterTextListener(this, modelbrowserpanel);
		textField = new FilterTextField(filtertextlistener, s);
		clearButton = new IconButton(IconLoader.load("icons/JALTATOR/toolbar/EraserSmall.png"));
		clearButton.setToolTipText(LanguageManager.getInstance().translate("Clear Filter"));
		clearButton.addActionListener(new ClearFilterListener(this, modelbrowserpanel));
	}

	public void setFilterText(String s)
	{
		// Null or empty text on an unfocused field is replaced by the hint, so the field never
		// shows blank while it lacks focus.
		if(!textField.hasFocus() && (s == null || s.length() == 0))
			s = textField.getHint();
		textField.setText(s);
	}

	public String getFilterText()
	{
		String s = textField.getText();
		// Text equal to the hint reads back as "", so a user who types exactly the hint text gets
		// an empty filter.
		if(s != null && s.equals(textField.getHint()))
			s = "";
		return s;
	}

	final ModelBrowserPanel owner;
	public final FilterTextField textField;
	public final JButton clearButton;
}
