/*
 * A callback whose invoke method first refreshes the ribbon's tools and edit bands through
 * RibbonBuilder.refreshBands. Only after that does it call notifyUpdate on the registry items
 * "e91" and "e89", in that order.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;

import ui.model.ActionRegistry;
import ui.model.Callback;
import ui.model.ToolItem2;

/** Callback to refresh the ribbon bands and notify the "e91" and "e89" items. */
class RibbonRefresh implements Callback
{
	RibbonRefresh(RibbonBuilder components, JRibbon ribbon, JRibbonBand toolsBand, JRibbonBand editBand, ActionRegistry registry)
	{
		this.factory = components;
		this.ribbon = ribbon;
		this.band = toolsBand;
		this.secondBand = editBand;
		this.registry = registry;
	}
	final JRibbon ribbon;
	final JRibbonBand band;
	final JRibbonBand secondBand;
	final ActionRegistry registry;
	final RibbonBuilder factory;
	public void invoke()
	{
		RibbonBuilder.refreshBands(this.ribbon, this.band, this.secondBand);
		// The cast requires that the registry maps both ids to ToolItem2 objects.
		ToolItem2 items = (ToolItem2)this.registry.getItem("e91");
		items.notifyUpdate();
		items = (ToolItem2)this.registry.getItem("e89");
		items.notifyUpdate();
	}
}
