/*
 * Builds the popup for a diagram model node in the project tree: bindTarget stores the model and
 * tree, then fills the menu once. Items are gated by whether the model belongs to the tree's own
 * project and by platform flags. Creation and dialog items get listeners that hold this menu and
 * read its element and tree fields at click time, so bindTarget must run before any item fires.
 * Display toggles write straight into the shared project-tree options.
 */
package app.ui.menu2;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import app.config.AppSettings;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.altalix.Icons;
import app.diagram.DiagramModel2;
import app.settings2.OptionsRegistry;
import app.project.Project2;
import app.registry.DiagramRegistry;
import app.icons.MenuIcons;
import app.galriza.BaseTreeView;
import app.galriza.DiagramActionHandler;

public class EvneRenMenu extends DiagramPopupMenu2
{
	/**
	 * Set only by bindTarget and null until then; several listeners created here dereference it on
	 * click.
	 */
	DiagramModel2 element;
	/**
	 * Item kept in a field and added only when the tree root can be synced; its click runs
	 * getSelectedGlossaries, which refreshes the whole tree.
	 */
	private JMenuItem refreshItem6 = new JMenuItem(refreshLabel);

	@Override
	public void bindTarget(Object element, BaseTreeView tree)
	{
		// A target that is not a DiagramModel2 leaves both fields unchanged and adds none of this
		// class's items.
		if (element instanceof DiagramModel2)
		{
			this.element = (DiagramModel2)element;
			this.tree = tree;
			getSelectedDbTables();
		}
	}

	private void getSelectedDbTables()
	{
		Project2 otherProject = element.getProject();

		// This is a reference comparison: writeAccess is true only when the model's project object
		// is the tree's own project. A model from a referenced project therefore gets no editing,
		// mode or teamwork items.
		boolean writeAccess = !(otherProject != tree.getProject());

		// Item-level editing also needs the EL2 platform flag; with it off, only the display
		// toggles and the later shared items remain.
		boolean nodeWriteAccess = (app.config2.PlatformFlags.enabledEL2) && writeAccess;

		// Add "Viewless Model Elements..." item
		if (nodeWriteAccess)
		{
			JMenuItem viewless = new JMenuItem();
			viewless.setIcon(Icons.blank);
			viewless.setText(LanguageManager.getInstance().translate("Viewless Model Elements..."));
			viewless.addActionListener(new ViewlessElementsListener2(this));
			add(viewless);
		}

		// Hidden relationships
		if (nodeWriteAccess)
		{
			JMenuItem hiddenRelationships = new JMenuItem();
			hiddenRelationships.setIcon(Icons.blank);
			hiddenRelationships.setText(LanguageManager.getInstance().translate("Hidden Relationships..."));
			hiddenRelationships.addActionListener(new HiddenRelationshipsListener2(this));
			add(hiddenRelationships);
		}

		// Also requires the tree's root container to report itself syncable.
		if (nodeWriteAccess && tree.isRootSyncable(SwingUtilities.getRoot(tree), false))
		{
			refreshItem6.setIcon(appIcon);
			refreshItem6.addActionListener(new RemoveNonNodesListener(this));
			add(refreshItem6);
		}

		// buildNicknameMenu may return null, in which case no submenu is added.
		JMenu projectNicknames = buildNicknameMenu(element.getProject().getNicknames());
		if (projectNicknames != null)
			add(projectNicknames);

		// add new diagram item
		if (nodeWriteAccess)
		{
			JMenuItem m = new JMenuItem();
			m.setText(LanguageManager.getInstance().translate("New Diagram..."));
			m.setIcon(IconLoader.load("icons/JALTATOR/diagram/NewDiagram.png"));
			m.addActionListener(new NewDiagramListener3(this));
			add(m);
		}

		if (nodeWriteAccess)
		{
			// The document submenu appears only when a diagram type called ReportDiagram is
			// registered.
			if (DiagramRegistry.getInstance().isRegistered("ReportDiagram"))
			{
				JMenu createDoc = new JMenu();
				createDoc.setIcon(MenuIcons.document);
				createDoc.setText(LanguageManager.getInstance().translate("New Document"));

				JMenuItem us = new JMenuItem();
				us.setIcon(IconLoader.load("icons/JALTATOR/diagram/reportdiagram/NewReportPaper.png"));
				us.setText(LanguageManager.getInstance().translate("Create Doc from Scratch"));
				us.addActionListener(new CreateDocListener(this));
				createDoc.add(us);

				JMenuItem fi = new JMenuItem();
				fi.setIcon(IconLoader.load("icons/JALTATOR/diagram/reportdiagram/NewReportPaper.png"));
				fi.setText(LanguageManager.getInstance().translate("Create Fill-in Doc"));
				fi.addActionListener(new CreateFillInDocListener(this));
				createDoc.add(fi);

				add(createDoc);
			}

			if (app.config2.FeatureFlags.supportsTeamFeatures)
			{
				JMenuItem configureLanguage = new JMenuItem();
				configureLanguage.setText(LanguageManager.getInstance().translate("Configure Programming Language..."));
				configureLanguage.setIcon(Icons.blank);
				configureLanguage.addActionListener(new ConfigureLanguageListener2(this));
				add(configureLanguage);
			}
		}


		// The update and refresh group is added only when the app settings are enabled and
		// something already sits above it, so the menu never opens with a separator.
		if (AppSettings.getInstance().isEnabled() && getComponentCount() > 0)
		{
			addSeparator();
			addUpdateItems();
			addRefreshItems();
		}

		// Same guard: a separator is placed only after existing items.
		if (getComponentCount() > 0)
			addSeparator();
		if (AppSettings.getInstance().isEnabled())
		{
			JCheckBoxMenuItem project = new JCheckBoxMenuItem();
			project.setText(LanguageManager.getInstance().translate("Show Project Path"));
			project.setSelected(OptionsRegistry.getInstance().getProjectTreeOptions().isShowProjectPath());
			project.addActionListener(new ShowProjectPathListener(this));
			add(project);
		}
		JCheckBoxMenuItem groupByCategory = new JCheckBoxMenuItem();
		groupByCategory.setText(LanguageManager.getInstance().translate("Group by Category"));
		groupByCategory.setSelected(OptionsRegistry.getInstance().
				getProjectTreeOptions().isGroupByCategory());
		groupByCategory.addActionListener(new GroupByCategoryMenuListener(this));
		add(groupByCategory);

		JCheckBoxMenuItem hideEmpty = new JCheckBoxMenuItem();
		hideEmpty.setText(LanguageManager.getInstance().translate("Hide Empty Diagram Types"));
		hideEmpty.setSelected(OptionsRegistry.getInstance().
				getProjectTreeOptions().isHideEmptyTypes());
		hideEmpty.addActionListener(new HideEmptyTypesMenuListener(this));
		add(hideEmpty);

		// Mode and teamwork items need only writeAccess, not the EL2 flag; each separator follows
		// only what was actually added.
		if (writeAccess)
		{
			if (addModeMenu())
				addSeparator();
			JMenu teamworkMenu = buildTeamworkMenu();
			if (teamworkMenu != null)
			{
				add(teamworkMenu);
				addSeparator();
			}
		}

		// Referenced projects
		DiagramActionHandler handler = tree.getActionHandler();
		// Needs both a non-null action handler and the BL platform flag; the handler is handed to
		// the listener, so it is not fetched again on click.
		if (handler != null && app.config2.PlatformFlags.enabledBL)
		{
			JMenuItem manage = new JMenuItem(LanguageManager.getInstance().translate("Manage Referenced Project..."), Icons.blank);
			manage.addActionListener(new ManageProjectListener(this, handler));
			add(manage);
			addSeparator();
		}

		addRefreshItem();

		addSyncItems();
	}

	/**
	 * Target of RemoveNonNodesListener; asks the tree to refresh everything.
	 */
	final void getSelectedGlossaries() {
		tree.refreshAll();
	}

	@Override
	protected boolean getSelectedClassPackages()
	{
		return true;
	}

	@Override
	protected boolean getSelectedContainers()
	{
		return true;
	}

	/** The update group: both update items, enabled, as addUpdateAllItem adds them. */
	protected void addUpdateItems()
	{
		addUpdateAllItem();
	}

	protected void addRefreshItems()
	{
		addRefreshItem();
	}
}
