/*
 * Builds the editor tools popup with three entries: Shape Editor, IDE Integration and Visio
 * Integration. Each is added through RibbonBuilder.addActionItem with its show flag, a new action
 * object, a short id string and a config key. The flags are fixed at construction, so the menu
 * rebuilt on each getPopupPanel call reflects the same flags every time.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.config.ConfigManager;
import app.i18n.LanguageManager;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.tools.IdeIntegrationAction;
import app.tools.AltaLixAction2;
import app.tools.VisioIntegrationAction;
import ui.model.ActionRegistry;

class EditorToolsPopup extends AbstractPopupContent
{
	/**
	 * The three flags are matched to entries by position, in the same order as the menu entries
	 * below.
	 */
	EditorToolsPopup(RibbonBuilder components,
		PopupCommandButton button,
		ActionRegistry registry,
		boolean showAltaLix,
		boolean showIdeIntegration,
		boolean showVisioIntegration)
	{
		super(button);
		this.factory = components;
		this.registry = registry;
		this.showAltaLix = showAltaLix;
		this.showIdeIntegration = showIdeIntegration;
		this.showVisioIntegration = showVisioIntegration;
	}
	final ActionRegistry registry;
	final boolean showAltaLix;
	final boolean showIdeIntegration;
	final boolean showVisioIntegration;
	final RibbonBuilder factory;
	@Override
	public JPopupPanel getPopupPanel(JCommandButton button)
	{
		RibbonMenuBuilder menu = RibbonBuilder.createMenu(button, this.getName(), this.factory.keyBinder);
		LanguageManager lm = LanguageManager.getInstance();
		ConfigManager configManager = ConfigManager.getInstance();
		
		// The order of these three calls sets the order of the entries in the menu.
		this.factory.addActionItem(this.registry, menu, lm, configManager, this.showAltaLix, null, "Shape Editor", new AltaLixAction2(), "e45", "AltaLix");

		this.factory.addActionItem(this.registry, menu, lm, configManager, this.showIdeIntegration, null, "IDE Integration...", new IdeIntegrationAction(), "e17", "IDEIntegration");

		this.factory.addActionItem(this.registry, menu, lm, configManager, this.showVisioIntegration, null, "Visio Integration", new VisioIntegrationAction(), "e33", "VisioIntegration");
		
		menu.applyOrientation(button.getComponentOrientation());
		// The items from the base class are passed to build, as in the other popups of this
		// package.
		JPopupPanel popup = menu.build(this.getItems());
		return popup;
	}
}
