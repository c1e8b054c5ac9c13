package app.diagram11;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.menu7.MenuItem;
import ui.model.ActionRegistry;
import ui.model.Item;
import ui.model.PreferenceItem;

/** Listener that passes a new item of the specified type name to the "d1" preference item. */
final class CreateDiagramListener implements ActionListener
{
	/**
	 * Each instance is fixed to one type name; the registry is read only when clicked.
	 */
	CreateDiagramListener(ActionRegistry registry, String typeName)
	{
		super();
		this.registry = registry;
		this.name = typeName;
	}
	public void actionPerformed(ActionEvent event)
	{
		final Item item1 = this.registry.getItem("d1");
		// Does nothing when "d1" is missing or not a preference item.
		if (item1 instanceof PreferenceItem)
		{
			// A new item is created on every click, so listeners of "d1" see a new value each
			// time.
			MenuItem item3 = new MenuItem();
			item3.setName(this.name);
			((PreferenceItem)item1).setValue(item3);
		}
	}
	final ActionRegistry registry;
	final String name;
}
