/*
 * Adapter that gives MenuHelper a MenuBuilderCallback view of a ProcessMenuBuilder. Every callback
 * method forwards its arguments unchanged to the same-named method of the builder and returns its
 * result.
 */
package app.ui.menu;

import javax.swing.Icon;
import javax.swing.JMenuItem;

import app.dependents.MenuKit;
import app.dependents.Markable;
import app.undo4.UndoPresentation;

class ProcessMenuAdapter implements MenuBuilderCallback
{
	public void applyToSelection(UndoPresentation undoPresentation, Markable markable, String element,
		Class valueType)
	{
		owner.applyToSelection(undoPresentation, markable, element, valueType);
	}

	public JMenuItem createMenuItem(String name, String element, String mnemonic, Icon icon)
	{
		return owner.createMenuItem(name, element, mnemonic, icon);
	}

	public MenuKit getAction(String name)
	{
		return owner.getAction(name);
	}
	
	ProcessMenuAdapter(ProcessMenuBuilder adaptee)
	{
		super();
		this.owner = adaptee;
	}
	
	/**
	 * Builder that receives every forwarded call.
	 */
	final ProcessMenuBuilder owner;
}
