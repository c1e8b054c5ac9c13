/*
 * Keeps the revision fields and their browse buttons enabled only while the "From revision" radio
 * is selected, on every item state change.
 */
package app.revision;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FromRadioListener implements ItemListener
{

	final MergeDialog dialog;

	FromRadioListener(MergeDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	public void itemStateChanged(ItemEvent e)
	{
		boolean state = dialog.fromRadio.isSelected();
		dialog.setFieldsEnabled(state);
	}
}
