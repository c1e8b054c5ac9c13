/*
 * Keeps a Swing component in step with an Item. The item's callback drives the component's
 * visibility, enabled state and tooltip text. A click on the component activates another Item. The
 * constructor registers the callback and syncs the component immediately, and release must be
 * called to unregister it. When a ListenerSwappingButton is given, each successful click also
 * makes this listener that button's action and copies the clicked menu entry's icon and text onto
 * it, so the button then repeats the last chosen entry.
 */
package app.diagram11;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.RichTooltip;

import ui.model.ActionRegistry;
import ui.model.Callback;
import ui.model.Checkable;
import ui.model.Item;

class PropertyBoundActionListener implements ActionListener, Releasable, Callback
{
	private final Item property, boundProperty;
	private final JComponent component;
	private final ListenerSwappingButton menuButton;
	private final String tooltipTitle;
	
	public PropertyBoundActionListener(Item property, JComponent component, String name, ActionRegistry actionRegistry, ListenerSwappingButton menuButton)
	{
		this.property = property;
		this.component = component;
		this.menuButton = menuButton;
		if (name != null)
			boundProperty = actionRegistry.getItem(name);
		else
			boundProperty = property;
		if (this.component instanceof JCommandButton)
		{
			// The tooltip title is captured once here; later updates replace only the tooltip
			// body.
			RichTooltip tooltip = RibbonSupport.getActionRichTooltip((JCommandButton)this.component);
			if (tooltip != null)
				tooltipTitle = tooltip.getTitle();
			else
				tooltipTitle = null;
		}
		else
			tooltipTitle = null;
		boundProperty.addCallback(this);
		// Runs the sync once so the component reflects the item's state before any change
		// notification arrives.
		invoke();
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Clicks while the property is disabled are ignored, and the menu button is left
		// unchanged.
		if (property.isEnabled())
		{
			property.activate();
			if (menuButton != null)
			{
				menuButton.setListener(this);
				if (component instanceof JCommandMenuButton)
				{
					JCommandMenuButton button = (JCommandMenuButton)component;
					menuButton.setIcon(button.getIcon());
					menuButton.setText(button.getText());
				}
			}
		}
	}
	
	@Override
	public void invoke()
	{
		// A Checkable bound item controls visibility, so an unchecked item hides the component
		// entirely.
		if (boundProperty instanceof Checkable)
			component.setVisible(((Checkable)boundProperty).isChecked());
		component.setEnabled(boundProperty.isEnabled());
		// tooltipTitle is non-null only when the component was a JCommandButton with a rich
		// tooltip, which makes the casts below hold.
		if (tooltipTitle != null)
		{
			String help = boundProperty.getTooltip();
			// A missing help text becomes an empty description, so the title is kept either way.
			if (help != null)
				((JCommandButton)component).setActionRichTooltip(new RichTooltip(tooltipTitle, help));
			else
				((JCommandButton)component).setActionRichTooltip(new RichTooltip(tooltipTitle, ""));
		}
	}
	
	@Override
	public void release()
	{
		boundProperty.removeCallback(this);
	}
}
