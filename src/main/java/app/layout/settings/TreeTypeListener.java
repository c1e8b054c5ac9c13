/*
 * On each tree type selection change, shows the matching settings card and fires the selected
 * type's image path through the owner.
 */
package app.layout.settings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TreeTypeListener implements ItemListener
{
	final TreeLayoutPanel owner;
	
	TreeTypeListener(TreeLayoutPanel owner)
	{
		this.owner = owner;
	}
	
	public void itemStateChanged(ItemEvent event)
	{
		owner.showCard(owner.getSelectedPanel());
		owner.fireChange(owner.buildLayout());
	}
}
