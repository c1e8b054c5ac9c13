/*
 * Fills the teamwork menu the first time it is selected: a Commit item, a Visual History item when
 * revisions are supported, and the SelriTia page and topic pane items when global flags and the
 * diagram allow them. Each item is made by the builder, takes its enabled state from the teamwork
 * service at that moment, and gets a controller holding this listener.
 */
package app.dependents;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.config2.FeatureFlags;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;

class TeamworkMenuListener implements javax.swing.event.MenuListener
{
	final DiagramMenuBuilder builder;

	TeamworkMenuListener(DiagramMenuBuilder builder)
	{
		this.builder = builder;
	}

	public void menuSelected(javax.swing.event.MenuEvent e)
	{
		// The cast assumes this listener is registered only on a JMenu.
		JMenu teamworkMenu = (JMenu)e.getSource();

		// once is more than enough ;)
		teamworkMenu.removeMenuListener(this);

		// add commit to teamwork
		JMenuItem commitToTeamwork = builder.newMenuItem("Commit",
			null,
			(new StringBuffer(LanguageManager.getInstance().translate("Commit"))).append("...").toString(),
			IconLoader.loadIcon("icons/teamworkserver/CheckIn.png"));
		// Enabled state is read once, since the listener removes itself above and does not update
		// items later.
		commitToTeamwork.setEnabled(TeamworkServices.newPasswordField().getTeamwork().canCommit());
		teamworkMenu.add(commitToTeamwork);
		// The controller is bound through the menu action with the same id used to create the
		// item, so both ids must match.
		builder.getMenuAction("Commit").setController(new CommitAction(this));
		if (TeamworkServices.newPasswordField().getTeamwork().supportsRevisions())
		{
			JMenuItem browseAllRevisions = builder.newMenuItem("BrowseAllRevisions",
				null,
				LanguageManager.getInstance().translate("Visual History..."),
				IconLoader.loadIcon("icons/teamworkserver/TWRevision/TWRevisionIcon.png"));
			browseAllRevisions.setEnabled(TeamworkServices.newPasswordField().getTeamwork().canBrowseRevisions());
			teamworkMenu.add(browseAllRevisions);
			builder.getMenuAction("BrowseAllRevisions").setController(new BrowseRevisionsAction(this));
		}

		// SelriTia items need both global flags and diagram support; a separator sets them apart.
		if (FeatureFlags.allowsLocalUse && PlatformFlags.enabled && builder.element.getDiagram().supportsSelriTia())
		{
			teamworkMenu.addSeparator();

			// add SelriTia controls
			JMenuItem selriTiaPage = builder.newMenuItem("SelriTiaPage",
				"teamwork",
				LanguageManager.getInstance().translate("SelriTia Page"),
				IconLoader.loadIcon("icons/JALTATOR/toolbar/selritia/selritia.png"));
			selriTiaPage.setEnabled(TeamworkServices.newPasswordField().getTeamwork().canOpenSelriTiaPage());
			teamworkMenu.add(selriTiaPage);
			builder.getMenuAction("SelriTiaPage").setController(new SelriTiaPageAction(this));
			// The check box starts from the teamwork service's shown state, while
			// SelriTiaSidePanelAction writes changes to the diagram options.
			JCheckBoxMenuItem selriTiaSidePanel = builder.newCheckBoxMenuItem("SelriTiaSidePanel",
				null,
				LanguageManager.getInstance().translate("SelriTia Topic Pane"),
				TeamworkServices.newPasswordField().getTeamwork().isSelriTiaSidePanelShown());
			selriTiaSidePanel.setEnabled(TeamworkServices.newPasswordField().getTeamwork().canShowSelriTiaSidePanel());
			teamworkMenu.add(selriTiaSidePanel);
			builder.getMenuAction("SelriTiaSidePanel").setController(new SelriTiaSidePanelAction(this));
		}
	}

	/**
	 * Items stay in the menu after it closes.
	 */
	public void menuDeselected(javax.swing.event.MenuEvent e)
	{
	}

	public void menuCanceled(javax.swing.event.MenuEvent e)
	{
	}
}
