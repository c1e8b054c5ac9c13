/*
 * Menu listener that fills an analysis menu on its first opening with four items: Analyse
 * Transitor, Analyse Used, Analyse Logical View and Analyse Reference. Each item is created
 * through the owning AnalysisCommands and bound to its own action object. Each action receives
 * this listener and reaches the commands through it.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.altalix.Icons;
import app.i18n.LanguageManager;

class AnalysisActions implements MenuListener
{
	final AnalysisCommands owner;
	/** The same commands, under the name the actions read them. */
	final AnalysisCommands commands;

	AnalysisActions(AnalysisCommands owner)
	{
		this.owner = owner;
		this.commands = owner;
	}

	public void menuSelected(MenuEvent event)
	{
		JMenu menu = (JMenu)event.getSource();
		// Unregistering before building keeps the four items from being added again, since
		// menuSelected fires on every opening.
		menu.removeMenuListener(this);

		LanguageManager lm = LanguageManager.getInstance();
		JMenuItem item = owner.createMenuItem("AnalyseTransitor",
			"analysis", lm.translate("Analyse Transitor"), Icons.MENU_ICON);
		menu.add(item);
		// Each item uses the same key for createMenuItem and getAction, which pairs the item with
		// the action set here.
		owner.getAction("AnalyseTransitor").setAction(new AnalyseTransitorAction(this));

		item = owner.createMenuItem("AnalyseUsed",
			"analysis", lm.translate("Analyse Used"), Icons.MENU_ICON);
		menu.add(item);
		owner.getAction("AnalyseUsed").setAction(new AnalyseUsedAction(this));

		item = owner.createMenuItem("AnalyseLogicalView",
			"analysis", lm.translate("Analyse Logical View"), Icons.MENU_ICON);
		menu.add(item);
		owner.getAction("AnalyseLogicalView").setAction(
			new AnalysisMenuAction(this));

		item = owner.createMenuItem("AnalyseReference",
			"analysis", lm.translate("Analyse Reference"), Icons.MENU_ICON);
		menu.add(item);
		owner.getAction("AnalyseReference").setAction(new AnalyseReferenceAction(this));
	}

	public void menuDeselected(MenuEvent event)
	{
	}

	public void menuCanceled(MenuEvent event)
	{
	}
}
