/*
 * Builds a two-entry popup offering Matrix and Chart. Each entry is added through
 * RibbonBuilder.addActionItem with the show flag fixed at construction, a new MatrixAction or
 * ChartAction, a short id string and a config key equal to the entry's title.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.config.ConfigManager;
import app.i18n.LanguageManager;
import app.matrix.ChartAction;
import app.matrix.MatrixAction;
import ui.model.ActionRegistry;

/** Construct menu contents when the button is about to be displayed. */
class MatrixChartPopup extends AbstractPopupContent
{
	MatrixChartPopup(RibbonBuilder components,
		PopupCommandButton button,
		ActionRegistry registry,
		boolean showMatrix,
		boolean showChart)
	{
		super(button);
		this.factory = components;
		this.registry = registry;
		this.showMatrix = showMatrix;
		this.showChart = showChart;
	}
	final ActionRegistry registry;
	final boolean showMatrix;
	final boolean showChart;
	final RibbonBuilder factory;
	@Override
	public JPopupPanel getPopupPanel(JCommandButton button)
	{
		RibbonMenuBuilder menu = RibbonBuilder.createMenu(button, this.getName(), this.factory.keyBinder);
		LanguageManager lm = LanguageManager.getInstance();
		ConfigManager configManager = ConfigManager.getInstance();
		
		// Matrix comes before Chart in the menu because of this call order.
		this.factory.addActionItem(this.registry, menu, lm, configManager, this.showMatrix, null, "Matrix", new MatrixAction(), "a31", "Matrix");

		this.factory.addActionItem(this.registry, menu, lm, configManager, this.showChart, null, "Chart", new ChartAction(), "a40", "Chart");

		menu.applyOrientation(button.getComponentOrientation());
		return menu.build(this.getItems());
	}
}
