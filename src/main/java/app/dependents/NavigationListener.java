/*
 * On any action event, asks the element's diagram to invoke a fixed action, handing it the
 * builder's element.
 */
package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NavigationListener implements ActionListener
{
	final DiagramMenuBuilder builder;

	NavigationListener(DiagramMenuBuilder builder)
	{
		this.builder = builder;
	}

	public void actionPerformed(ActionEvent e)
	{
		builder.element.getDiagram().invokeAction("CSoNav2Dlg", builder.element);
	}
}
