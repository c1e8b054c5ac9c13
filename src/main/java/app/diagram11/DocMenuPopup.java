/*
 * Builds the documentation popup: a Doc. Composer entry, a separator, then five management and
 * sync entries, all passed true as their enabled flag. Only the composer gets an action object;
 * the others pass null. The sync label comes from getSyncLabel on every build, so it follows the
 * presenter's current server mode.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.dependents.ExplorerEvents;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.i18n.LanguageManager;
import app.config.ConfigManager;
import app.tools.DocComposerAction;
import ui.model.ActionRegistry;

class DocMenuPopup extends AbstractPopupContent
{
	/**
	 * Passed to each createMenuButton call. There are no flag fields because every entry here is
	 * passed true.
	 */
	final ActionRegistry window;

	final RibbonBuilder factory;

	DocMenuPopup(RibbonBuilder factory, PopupCommandButton owner, ActionRegistry window)
	{
		super(owner);
		this.factory = factory;
		this.window = window;
	}

	public JPopupPanel getPopupPanel(JCommandButton commandButton)
	{
		RibbonMenuBuilder rmb = RibbonBuilder.createMenuBuilder(commandButton, getName(), factory.keyBinder);
		LanguageManager lm = LanguageManager.getInstance();
		ConfigManager cm = ConfigManager.getInstance();

		/* Doc. Composer */
		factory.createMenuButton(window, rmb, lm, cm, true, null, "Doc. Composer", new DocComposerAction(), "a39", "DocComposer");

		/* --------------- */
		rmb.addSeparator("__Manage");

		/* Manage Doc Templates... */
		factory.createMenuButton(window, rmb, lm, cm, true, null, "Manage Doc Templates...", null, "h13", "ManageDocTemplates");

		/* Manage Template XMLs... */
		factory.createMenuButton(window, rmb, lm, cm, true, null, "Manage Template XMLs...", null, "h14", "ManageTemplateXMLs");

		/* Manage Styles... */
		factory.createMenuButton(window, rmb, lm, cm, true, null, "Manage Styles...", null, "h15", "ManageStyles");

		/* Manage Numbering... */
		factory.createMenuButton(window, rmb, lm, cm, true, null, "Manage Numbering...", null, "h17", "ManageNumbering");

		/* Sync */
		factory.createMenuButton(window, rmb, lm, cm, true, null, getSyncLabel(), null, "h16", "SyncToVPository");

		rmb.applyOrientation(commandButton.getComponentOrientation());
		return rmb.build(getItems());
	}

	/**
	 * Starts from "Sync. to " and appends one of two target names, chosen by whether the presenter
	 * from ExplorerEvents reports a teamwork server.
	 */
	String getSyncLabel()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("Sync. to ");

		// Looked up on each call rather than cached, so a mode change shows the next time the
		// popup opens.
		ExplorerEvents eventHub = ExplorerEvents.getInstance();

		if (eventHub.getPresenter().isTeamworkServer())
			builder.append("VP Teamwork Server");
		else
			builder.append("VPository");

		return builder.toString();
	}
}
