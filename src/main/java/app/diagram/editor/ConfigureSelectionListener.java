/*
 * Radio listener that records CONFIGURE_LABEL as the dialog's choice whenever the configure option
 * is picked.
 */
package app.diagram.editor;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class ConfigureSelectionListener implements SelectionListener
{
	final ConfigDialog	dialog;

	ConfigureSelectionListener(ConfigDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void widgetSelected(SelectionEvent e)
	{
		dialog.choice = ConfigDialog.CONFIGURE_LABEL;
	}

	/**
	 * Default selection records the same choice, so either event leaves the dialog consistent.
	 */
	@Override
	public void widgetDefaultSelected(SelectionEvent e)
	{
		dialog.choice = ConfigDialog.CONFIGURE_LABEL;
	}
}
