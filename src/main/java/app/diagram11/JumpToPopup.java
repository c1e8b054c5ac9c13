/*
 * Builds the Jump To popup with three entries: to an element in the active diagram, to an element,
 * and to a diagram. Each goes through RibbonBuilder.addActionItem with the show flag recorded at
 * construction, a new jump action object, a short id string and a config key.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.config.ConfigManager;
import app.i18n.LanguageManager;
import app.jump.JumpToActiveDiagramAction;
import app.jump.JumpToDiagramAction2;
import app.jump.JumpToElementAction2;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import ui.model.ActionRegistry;

class JumpToPopup extends AbstractPopupContent
{
	/**
	 * The three booleans follow the menu order. Swapping two arguments compiles but ties each flag
	 * to the wrong entry.
	 */
	JumpToPopup(RibbonBuilder components,
		PopupCommandButton button, 
		ActionRegistry registry,
		boolean showElementInDiagram,
		boolean showElement,
		boolean showDiagram)
	{
		super(button);
		this.factory = components;
		this.registry = registry;
		this.showElementInDiagram = showElementInDiagram;
		this.showElement = showElement;
		this.showDiagram = showDiagram;
	}
	final ActionRegistry registry;
	final boolean showElementInDiagram;
	final boolean showElement;
	final boolean showDiagram;
	final RibbonBuilder factory;
	@Override
	public JPopupPanel getPopupPanel(JCommandButton button)
	{
		RibbonMenuBuilder menu = RibbonBuilder.createMenu(button, this.getName(), this.factory.keyBinder);
		LanguageManager lm = LanguageManager.getInstance();
		ConfigManager configManager = ConfigManager.getInstance();
		
		// The call order sets the menu order, and all three calls share the registry, language
		// manager and config manager fetched above.
		this.factory.addActionItem(this.registry, menu, lm, configManager, this.showElementInDiagram, null, "To Element in Active Diagram...", new JumpToActiveDiagramAction(), "c35", "JumpToElementInActiveDiagram");

		this.factory.addActionItem(this.registry, menu, lm, configManager, this.showElement, null, "To Element...", new JumpToElementAction2(), "c36", "JumpToElement");

		this.factory.addActionItem(this.registry, menu, lm, configManager, this.showDiagram, null, "To Diagram...", new JumpToDiagramAction2(), "c43", "JumpToDiagram");

		menu.applyOrientation(button.getComponentOrientation());
		return menu.build(this.getItems());
	}
}
