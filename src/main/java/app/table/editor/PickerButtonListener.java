/*
 * Forwards clicks on the picker's button to ValuePickerPanel.onButtonClicked, passing on the
 * original event so the panel can hand it to its own listener.
 */
package app.table.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PickerButtonListener implements ActionListener
{
	final ValuePickerPanel picker;
	
	PickerButtonListener(ValuePickerPanel parent)
	{
		this.picker = parent;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		this.picker.onButtonClicked(e);
	}

}
