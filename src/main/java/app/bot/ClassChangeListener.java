/*
 * Reloads the dialog's diagram list on every class-selection item event; one change fires both a
 * deselect and a select, so the list reloads twice.
 */
package app.bot;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ClassChangeListener implements ItemListener
{
	final GenerateCodeDialog dialog;

	ClassChangeListener(GenerateCodeDialog generateDialog)
	{
		dialog = generateDialog;
	}

	public void itemStateChanged(ItemEvent e)
	{
		dialog.refreshDiagrams();
	}
}
