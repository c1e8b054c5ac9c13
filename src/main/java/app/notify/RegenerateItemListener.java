/*
 * Menu action that opens the regenerate dialog for the element captured when the share menu was
 * built.
 */
package app.notify;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RegenerateItemListener implements ActionListener
{
	final ElementItem			element;
	final SelriTiaTopicsPanel	panel;

	RegenerateItemListener(SelriTiaTopicsPanel panel, ElementItem element)
	{
		this.panel = panel;
		this.element = element;
	}

	public void actionPerformed(ActionEvent e)
	{
		panel.openElement(element);
	}
}
