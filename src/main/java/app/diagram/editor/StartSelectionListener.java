/*
 * Radio listener that records START_ANYWAY_LABEL as the dialog's choice whenever the start-anyway
 * option is picked.
 */
package app.diagram.editor;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class StartSelectionListener implements SelectionListener
{
	final ConfigDialog	dialog;

	StartSelectionListener(ConfigDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void widgetSelected(SelectionEvent e)
	{
		dialog.choice = ConfigDialog.START_ANYWAY_LABEL;
	}

	/**
	 * Default selection records the same choice, so either event leaves the dialog consistent.
	 */
	@Override
	public void widgetDefaultSelected(SelectionEvent e)
	{
		dialog.choice = ConfigDialog.START_ANYWAY_LABEL;
	}
}
