/*
 * Builds a popup from the Pane array given at construction, with one button per pane that
 * RibbonBuilder.findEntry resolves to an enabled HistoryPane whose config key ConfigManager also
 * enables. Each button shows the pane's translated title and the entry's label. It is configured
 * and bound by the entry's key through RibbonBuilder's static helpers, and it gets a listener
 * created for that key and this registry.
 */
package app.diagram11;

import java.awt.event.ActionListener;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.config.ConfigManager;
import app.i18n.LanguageManager;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import ui.model.ActionRegistry;
import ui.model.Pane;

/** Construct menu contents when the button is about to be displayed. */
class ItemMenuPopup extends AbstractPopupContent
{
	ItemMenuPopup(RibbonBuilder components, PopupCommandButton button, Pane[] menus, ActionRegistry registry)
	{
		super(button);
		this.factory = components;
		this.items4 = menus;
		this.registry = registry;
	}
	final Pane[] items4;
	final ActionRegistry registry;
	final RibbonBuilder factory;
	@Override
	public JPopupPanel getPopupPanel(JCommandButton button)
	{
		RibbonMenuBuilder menu = RibbonBuilder.createMenu(button, this.getName(), this.factory.keyBinder);
		LanguageManager lm = LanguageManager.getInstance();
		ConfigManager configManager = ConfigManager.getInstance();
		
		for (final Pane pane:this.items4)
		{
			final HistoryPane entry = this.factory.findEntry(pane);
			// A pane with no entry, with a disabled entry or with a config-disabled key is skipped
			// without notice, so the popup can end up empty.
			if (entry != null && entry.enabled && configManager.isEnabled(entry.configKey))
			{
				final JCommandMenuButton thisButton = new JCommandMenuButton(lm.translate(pane.getTitle()), entry.label);
				RibbonBuilder.configureButton(thisButton, entry.key);
				RibbonBuilder.bindButton(this.factory, thisButton, entry.key);
				ActionListener listener = RibbonBuilder.createListener(this.factory, this.registry, entry.key, thisButton);
				thisButton.addActionListener(listener);
				// The listener and bindings are in place before the button is added at the entry's
				// own position.
				menu.addButton(thisButton, entry.position);
			}
		}
		menu.applyOrientation(button.getComponentOrientation());
		return menu.build(this.getItems());
	}
}
