package app.dock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.laf.SmartCheckBoxMenuItem;

class CategoryItemListener implements ActionListener
{
	final ToolbarPanel owner;
	CategoryItemListener(ToolbarPanel owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent event)
	{
		//cast the event source into SmartCheckBoxMenuItem type
		SmartCheckBoxMenuItem item = (SmartCheckBoxMenuItem)event.getSource();
		
		//Return the associated menu entry of the item
		MenuEntry palette = item.getGroup();
		
		//Return the associated CategoryPanel of the item
		CategoryPanel group = item.getItem();
		
		//if the item is unregistered, then create a group based on the palette
		if (group == null)
		{
			// A first selection creates the panel, measures and scrolls to it, then hides it so
			// the toggle below shows it.
			group = owner.createComponent(palette);
			group.setVisible(true);
			owner.getOwner().validate();
			owner.getOwner().scrollToComponent(group);
			group.setVisible(false);
		}
		//toggle the visibility of the group
		group.setVisible(!group.isComponentVisible());

		// Emptied here because it is rebuilt every time the popup opens.
		owner.getCategoryMenu().removeAll();
		if (owner.getSettings().isSleek())
		{
			owner.refreshToolbar();
		}
	}
}
