/*
 * A popup menu entry whose enabled state follows an Item. The state is set once in the constructor
 * and then refreshed on each callback. release removes the callback so the item no longer updates
 * this button.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

import app.ribbon.menu.PopupCommandButton;
import ui.model.Callback;
import ui.model.Item;

class PropertyBoundMenuItem extends PopupCommandButton implements Releasable, Callback
{
	private final Item property;
	
	public PropertyBoundMenuItem(String text, ResizableIcon icon, Item property)
	{
		super(text, icon);
		this.property = property;
		this.setEnabled(this.property.isEnabled());
		this.property.addCallback(this);
	}
	
	@Override
	public void invoke()
	{
		this.setEnabled(property.isEnabled());
	}
	
	@Override
	public void release()
	{
		property.removeCallback(this);
	}
}
