package app.diagram11;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;
import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.RibbonContextualTaskGroup;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizeSequencingPolicies;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

import app.actions.ActionRouter;
import app.config.ConfigManager;
import app2.command.ActionContext;
import app.i18n.LanguageManager;
import app.menu7.MainMenuBuilder;
import app.menu7.MenuGroup;
import app.menu7.MenuItem;
import app.menu7.SeparatorItem;
import app.menu7.SubMenu;
import app.ribbonmenu.ArrangeMenuKeys;
import app.ribbonmenu.EditMenuKeys;
import app.ribbonmenu.GroupMenuKeys;
import app.ribbon.menu.AddElementSpec;
import app.ribbon.menu.BookmarkKeys;
import app.ribbon.menu.IdLabelPair;
import app.ribbon.menu.NewItems;
import app.ribbon.menu.PathLabelPair;
import app.ribbon.menu.MenuNode;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.PopupContent;
import app.ribbon.menu.RibbonMenuBuilder;
import app.ribbon.menu.RibbonMenuFactory;
import app.settings2.OptionsRegistry;
import app.util.PlatformInfo;
import app.project.Project2;
import app.support.DiagramSupport;
import app.altalix.IconLoader;
import ui.model.ActionRegistry;
import ui.model.Item;
import ui.model.PreferenceItem;
import ui.model.PaneManager;
import ui.model.Pane;
import app.config2.FeatureFlags;

/**
 * Builds the main window's ribbon: one task for each menu of the main menu (File, Edit, View,
 * Modeling, ... Help), with a button for each of its commands, bound to the command's action in the
 * window's action registry, and a band group for each sub-menu; then the plug-ins' commands go into
 * the task of their group. It also makes the bands, buttons and pop-up menus the ribbon's other
 * builders use.
 */
public class RibbonBuilder {

	/** The pop-up menu ("Add to Dash Menu") that the built buttons share. */
	final ToolbarPopupMenu keyBinder = new ToolbarPopupMenu();

	private int keys;

	/** The keys of the pop-ups' entries. */
	private final ArrangeMenuKeys arrangeKeys = new ArrangeMenuKeys();
	private final EditMenuKeys editKeys = new EditMenuKeys();
	private final GroupMenuKeys groupKeys = new GroupMenuKeys();

	public void buildRibbon(JRibbon ribbon, ActionRegistry registry, PaneManager panes, RibbonMenuFactory menuFactory,
			MainWindow window) {
		LanguageManager languageManager = LanguageManager.getInstance();
		ConfigManager configManager = ConfigManager.getInstance();
		this.panes = panes;
		MenuGroup menu = MainMenuBuilder.getInstance().getMenu(panes);
		SubMenu[] menus = menu.getItems();
		for (SubMenu top : menus) {
			String title = languageManager.translate(top.getName());
			RibbonTaskBuilder builder = new RibbonTaskBuilder(title, keyTip(top), null, top.getName());
			addItems(builder, top.getChildren(), registry, languageManager, configManager);
			for (MenuNode group : menuFactory.groups) {
				if (group.getKey().equals(top.getName())) {
					RibbonMenuFactory.populateRibbonGroup(builder, keyBinder, group, ribbon);
				}
			}
			builder.buildInto(ribbon, title, top.getName(), false);
		}
		for (MenuNode group : menuFactory.groups) {
			if (!hasMenu(menus, group.getKey())) {
				RibbonTaskBuilder builder = new RibbonTaskBuilder(group.getDisplayName(), group.getKey().charAt(0), null,
						group.getKey());
				RibbonMenuFactory.populateRibbonGroup(builder, keyBinder, group, ribbon);
				builder.build(ribbon, group.getKey());
			}
		}
		buildUserStoryTabs(ribbon, registry);
	}

	/**
	 * The user story tabs (UserStoryRibbonMenus) as a contextual task group of the ribbon, shown
	 * while a view of a story pane takes the commands: the action router's mode is then the view's
	 * context (app2.command.ActionContext), and each context selects its tab. The tabs' buttons of an
	 * id that the registry lacks route the keys the tabs pair with the id.
	 */
	void buildUserStoryTabs(final JRibbon ribbon, ActionRegistry registry) {
		LanguageManager languageManager = LanguageManager.getInstance();
		ConfigManager configManager = ConfigManager.getInstance();
		StringMultiMap keys = new StringMultiMap();
		ActionRegistry routing = new RoutingRegistry(registry, keys);
		final Map<Integer, RibbonTask> tasks = new LinkedHashMap<Integer, RibbonTask>();
		tasks.put(ActionContext.CONVERSATION, userStoryTask(ribbon, UserStoryRibbonMenus.userStoryConversationTab(this,
				keys, routing, configManager, languageManager, languageManager.translate("Conversation"), 'C', true)));
		tasks.put(ActionContext.CONFIRMATION, userStoryTask(ribbon, UserStoryRibbonMenus.userStoryConfirmationTab(this,
				keys, routing, configManager, languageManager, languageManager.translate("Confirmation"), 'F', true)));
		tasks.put(ActionContext.SCENARIO, userStoryTask(ribbon, UserStoryRibbonMenus.userStoryScenarioTab(this, keys,
				routing, configManager, languageManager, languageManager.translate("Scenario"), 'S', true)));
		tasks.put(ActionContext.REFERENCES, userStoryTask(ribbon, UserStoryRibbonMenus.userStoryReferencesTab(this,
				keys, routing, configManager, languageManager, languageManager.translate("References"), 'R', true)));
		tasks.put(ActionContext.STORYBOARD, userStoryTask(ribbon, UserStoryRibbonMenus.userStoryGeneralTab(this, keys,
				routing, configManager, languageManager, languageManager.translate("User Story"), 'U', true)));
		final RibbonContextualTaskGroup group = new RibbonContextualTaskGroup(languageManager.translate("User Story"),
				new java.awt.Color(120, 200, 120), tasks.values().toArray(new RibbonTask[tasks.size()]));
		ribbon.addContextualTaskGroup(group);
		ActionRouter.getInstance().addListener("mode", new java.beans.PropertyChangeListener() {
			public void propertyChange(java.beans.PropertyChangeEvent event) {
				RibbonTask task = tasks.get(ActionRouter.getInstance().getMode());
				ribbon.setVisible(group, task != null);
				if (task != null) {
					ribbon.setSelectedTask(task);
				}
			}
		});
	}

	private static RibbonTask userStoryTask(JRibbon ribbon, RibbonTaskBuilder builder) {
		JRibbonBand band = builder.createBand(ribbon, true);
		RibbonTask task = new RibbonTask(builder.getTitle(), band);
		task.setResizeSequencingPolicy(new CoreRibbonResizeSequencingPolicies.CollapseFromLast(task));
		return task;
	}

	/**
	 * The window's registry, and for an id it lacks an item that routes, through the action router,
	 * each key that the user story tabs pair with the id.
	 */
	private static final class RoutingRegistry implements ActionRegistry {

		private final ActionRegistry registry;
		private final StringMultiMap keys;

		RoutingRegistry(ActionRegistry registry, StringMultiMap keys) {
			this.registry = registry;
			this.keys = keys;
		}

		public Project2 getProject() {
			return registry.getProject();
		}

		public Item getItem(final String id) {
			Item item = registry.getItem(id);
			return item != null ? item : new ui.model.ToolItem2() {
				public void activate() {
					java.util.Collection<String> routed = keys.values.get(id);
					if (routed != null) {
						for (String key : routed) {
							ActionRouter.getInstance().route(key);
						}
					}
				}

				public boolean isEnabled() {
					return true;
				}

				public String getId() {
					return id;
				}
			};
		}

		public app.listener2.SelectionListener getSelectionListener() {
			return registry.getSelectionListener();
		}
	}

	private static boolean hasMenu(SubMenu[] menus, String name) {
		for (SubMenu top : menus) {
			if (top.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	private static char keyTip(MenuItem item) {
		char mnemonic = item.getType();
		return mnemonic != 0 ? Character.toUpperCase(mnemonic) : item.getName().charAt(0);
	}

	/** A sub-menu's commands follow a separator, so each sub-menu is a group of the band. */
	private void addItems(RibbonTaskBuilder builder, MenuItem[] items, ActionRegistry registry,
			LanguageManager languageManager, ConfigManager configManager) {
		if (items == null) {
			return; // a sub-menu that holds no items yet
		}
		for (MenuItem item : items) {
			if (item instanceof SubMenu && hasPopup((SubMenu) item)) {
				// a sub-menu that the ribbon shows as a pop-up button: File, Reopen, whose entries
				// the menu leaves to be built when it opens (the recent projects), File, Import, and
				// Edit's Copy, Jump, Align Shapes and Distribute Shapes, New Diagram's Impact Analysis
				PopupCommandButton button = new PopupCommandButton(languageManager.translate(item.getName()), null);
				button.setKey(item.getName());
				button.setPopupContent(createPopup((SubMenu) item, button, registry));
				button.setCommandButtonKind(JCommandButton.CommandButtonKind.POPUP_ONLY);
				builder.addCommandButton(button, RibbonElementPriority.MEDIUM, item.getName());
				if ("Distribute Shapes".equals(item.getName())) {
					// the arrange pop-ups' third, Layout (ArrangeMenuKeys), beside Align and Distribute Shapes
					PopupCommandButton layout = new PopupCommandButton(languageManager.translate("Layout"), null);
					layout.setKey("Layout");
					layout.setPopupContent(new LayoutMenuPopup(this, layout, registry, arrangeKeys));
					layout.setCommandButtonKind(JCommandButton.CommandButtonKind.POPUP_ONLY);
					builder.addCommandButton(layout, RibbonElementPriority.MEDIUM, "Layout");
				}
				continue;
			}
			if (!item.isVisible()) {
				continue;
			}
			if (item instanceof SeparatorItem) {
				builder.addSeparator(nextKey());
			} else if (item instanceof SubMenu) {
				builder.addSeparator(nextKey());
				addItems(builder, ((SubMenu) item).getChildren(), registry, languageManager, configManager);
			} else if ("e67".equals(item.getHelpId()) && registry.getProject() != null) {
				// New Glossary Grid: the Glossary button, whose pop-up lists the project's glossary grids
				GlossaryButton button = new GlossaryButton(registry, keyBinder);
				builder.addCommandButton(button, RibbonElementPriority.MEDIUM, item.getName());
			} else if (item.getHelpId() != null) {
				PopupCommandButton button = createButton(registry, languageManager, builder, item.getName(), item.getTooltip(),
						item.getIcon() != null ? RibbonBuilder2.toResizableIcon(item.getIcon()) : null, item.getHelpId(),
						RibbonElementPriority.MEDIUM, configManager, item.isEnabled(), null, item.getName()).button;
				PopupContent popup = createPopup(item.getHelpId(), button, registry);
				if (popup != null) {
					button.setPopupContent(popup);
					button.setCommandButtonKind(JCommandButton.CommandButtonKind.ACTION_AND_POPUP_MAIN_ACTION);
				}
				if ("e5".equals(item.getHelpId())) {
					// beside Manage Stereotypes, the Profile button: the profiles of the project held
					// when it opens, New Profile
					builder.addCommandButton(new ProfileButton(registry, keyBinder) {
						public PopupPanelCallback getPopupCallback() {
							return registry.getProject() == null ? null
									: new ProfileButton(registry, keyBinder).getPopupContent();
						}
					}, RibbonElementPriority.MEDIUM, "Profile");
				}
			}
		}
	}

	private static boolean hasPopup(SubMenu menu) {
		return "b2".equals(menu.getHelpId()) || "b28".equals(menu.getHelpId()) || "Import".equals(menu.getName())
				|| "Export".equals(menu.getName()) || "Code Engineering".equals(menu.getName())
				|| "Hibernate".equals(menu.getName()) || "Doc".equals(menu.getName()) || "Copy".equals(menu.getName())
				|| "Jump".equals(menu.getName())
				|| "Align Shapes".equals(menu.getName()) || "Distribute Shapes".equals(menu.getName())
				|| "Impact Analysis".equals(menu.getName()) || "Bookmark".equals(menu.getName())
				|| "Panes".equals(menu.getName());
	}

	/** The pop-up of a sub-menu that hasPopup names, each entry running its action in the registry. */
	private PopupContent createPopup(SubMenu menu, PopupCommandButton button, ActionRegistry registry) {
		if ("Import".equals(menu.getName())) {
			// each importer's entry enabled where the main menu's Import offers it
			return new ImportMenuPopup(this, button, registry, has(menu, "b8"), has(menu, "b58"), has(menu, "b59"),
					has(menu, "b9"), has(menu, "b56"), has(menu, "b10"), has(menu, "b21"), has(menu, "b43"),
					has(menu, "b48"), has(menu, "b46"), has(menu, "b25"), has(menu, "b26"), has(menu, "b29"),
					has(menu, "b30"), has(menu, "b37"), has(menu, "b40"), has(menu, "b41"), has(menu, "b42"),
					has(menu, "b55"), has(menu, "b32"), has(menu, "b35"), has(menu, "b36"));
		} else if ("Copy".equals(menu.getName())) {
			// the EMF, PDF and OLE copies enabled where the main menu offers them
			return new CopyMenuPopup(this, button, registry, editKeys, PlatformInfo.isWindows(),
					PlatformInfo.isMac() && System.getProperty("java.version").compareTo("1.7") < 0, false,
					PlatformInfo.isWindows() && OptionsRegistry.getInstance().getDiagramOptions().isOleCopyEnabled());
		} else if ("Jump".equals(menu.getName())) {
			return new JumpToPopup(this, button, registry, true, true, true);
		} else if ("Align Shapes".equals(menu.getName())) {
			return new AlignMenuPopup(this, button, registry, arrangeKeys);
		} else if ("Distribute Shapes".equals(menu.getName())) {
			return new DistributeMenuPopup(this, button, registry, arrangeKeys);
		} else if ("Export".equals(menu.getName())) {
			// each exporter's entry enabled where the main menu's Export offers it
			return new ExportMenuPopup(this, button, registry, has(menu, "b11"), has(menu, "b60"), has(menu, "b12"),
					has(menu, "b22"), has(menu, "b44"), has(menu, "b49"), has(menu, "b47"), has(menu, "b13"),
					has(menu, "b14"), has(menu, "b15"), has(menu, "b33"), has(menu, "b34"));
		} else if ("Code Engineering".equals(menu.getName())) {
			// the code engineering entries enabled where the main menu's Tools offers them
			SubMenu[] menus = MainMenuBuilder.getInstance().getMenu(null).getItems();
			return new CodeMenuPopup(this, button, has(menu, "e43"), has(menu, "e44"), registry, has(menu, "e73"),
					has(menu, "e74"), has(menu, "e40"), has(menu, "e7"), has(menu, "e39"), has(menu, "e46"),
					findItem(menus, "e98") != null);
		} else if ("Hibernate".equals(menu.getName())) {
			return new ToolsMenuPopup(this, button, registry, has(menu, "e9"), has(menu, "e12"), has(menu, "e35"),
					has(menu, "e13"), has(menu, "e14"), has(menu, "e70"), has(menu, "e69"), has(menu, "e16"));
		} else if ("Doc".equals(menu.getName())) {
			return new GenerateMenuPopup(this, button, registry, has(menu, "e1"), has(menu, "e2"), has(menu, "e42"));
		} else if ("Impact Analysis".equals(menu.getName())) {
			return new MatrixChartPopup(this, button, registry, has(menu, "a31"), has(menu, "a40"));
		} else if ("Bookmark".equals(menu.getName())) {
			// Add Bookmark, the bookmark folders and Organize Bookmarks, where the main menu offers them
			return new BookmarkPopup(this, button, true, registry, has(menu, "c44"), new BookmarkKeys(), has(menu, "c45"),
					has(menu, "c46"));
		} else if ("b28".equals(menu.getHelpId())) {
			return new NicknamesMenuPopup(this, button, registry);
		} else if ("Panes".equals(menu.getName()) && panes != null) {
			// View, Panes: each pane the View menu lists, shown through the "d1" item
			return new ItemMenuPopup(this, button, panes.getPanes(), registry);
		}
		return new RecentProjectsPopup(this, button);
	}

	/** The panes of the window the ribbon was built for. */
	private PaneManager panes;

	/**
	 * The Panes pop-up's entry of the pane, under the feature flag and configuration key that the
	 * View menu's Panes list reads; null for a pane that list does not know.
	 */
	HistoryPane findEntry(Pane pane) {
		String id = pane.getId();
		String configKey;
		boolean enabled = true;
		if ("EvneRenView".equals(id)) configKey = "Pane/Diagram Navigator";
		else if ("ModelTreeView".equals(id)) configKey = "Pane/Model Explorer";
		else if ("ClassRepository".equals(id)) { configKey = "Pane/Class Repository"; enabled = FeatureFlags.classRepositoryEnabled; }
		else if ("LogicalView".equals(id)) { configKey = "Pane/Logical View"; enabled = FeatureFlags.logicalViewEnabled; }
		else if ("ORM".equals(id)) { configKey = "Pane/ORM"; enabled = FeatureFlags.ormPaneEnabled; }
		else if ("Property".equals(id)) configKey = "Pane/Property";
		else if ("Preview".equals(id)) configKey = "Pane/Diagram Overview";
		else if ("Documentation".equals(id)) configKey = "Pane/Description";
		else if ("StencilPane".equals(id)) { configKey = "Pane/Stencil"; enabled = FeatureFlags.stencilEnabled; }
		else if ("TeamworkFiles".equals(id)) { configKey = "Pane/Teamwork Files"; enabled = FeatureFlags.teamworkFilesEnabled; }
		else if ("MessagePane".equals(id)) configKey = "Pane/Message";
		else return null;
		return new HistoryPane(id, configKey, enabled,
				pane.getIcon() != null ? RibbonBuilder2.toResizableIcon(pane.getIcon()) : null);
	}

	/** Keys the pop-up entry under its command. */
	static void configureButton(JCommandMenuButton button, String key) {
		button.setName(key);
	}

	/** Binds the entry's action command to its key, which its listener runs. */
	static void bindButton(RibbonBuilder factory, JCommandMenuButton button, String key) {
		button.getActionModel().setActionCommand(key);
	}

	/** Shows the pane of the key: hands it to the registry's "d1" item, as the View menu does. */
	static ActionListener createListener(RibbonBuilder factory, ActionRegistry registry, String key,
			JCommandMenuButton button) {
		return new CreateDiagramListener(registry, key);
	}

	/** Whether the menu, or a sub-menu of it, holds the command of the id. */
	private static boolean has(SubMenu menu, String actionId) {
		return findItem(menu.getChildren(), actionId) != null;
	}

	private static MenuItem findItem(MenuItem[] items, String actionId) {
		if (items != null) {
			for (MenuItem item : items) {
				MenuItem found = actionId.equals(item.getHelpId()) ? item
						: item instanceof SubMenu ? findItem(((SubMenu) item).getChildren(), actionId) : null;
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Adds the Import pop-up's first entry, the project import, with the text and icon that the main
	 * menu's File, Import gives it.
	 */
	public void addImportGroup(ActionRegistry registry, boolean enabled, RibbonMenuBuilder menu,
			LanguageManager languageManager, ConfigManager configManager) {
		addMainMenuEntry(registry, enabled, menu, languageManager, configManager, "b8");
	}

	/**
	 * Adds the Export pop-up's first entry, the project export, with the text and icon that the main
	 * menu's File, Export gives it.
	 */
	public void addAlvoTorItems(ActionRegistry registry, boolean enabled, RibbonMenuBuilder menu,
			LanguageManager languageManager, ConfigManager configManager) {
		addMainMenuEntry(registry, enabled, menu, languageManager, configManager, "b11");
	}

	private void addMainMenuEntry(ActionRegistry registry, boolean enabled, RibbonMenuBuilder menu,
			LanguageManager languageManager, ConfigManager configManager, String actionId) {
		MenuItem item = findItem(MainMenuBuilder.getInstance().getMenu(null).getItems(), actionId);
		if (item != null) {
			createMenuButton(registry, menu, languageManager, configManager, enabled, null, item.getTooltip(),
					item.getIcon() != null ? RibbonBuilder2.toResizableIcon(item.getIcon()) : null, actionId, "Project");
		}
	}

	/** Whether the project is opened read-only, so nothing may be added to it. */
	static boolean isReadOnly(Project2 project) {
		return project.isReadOnly();
	}

	static boolean isProjectLocked(Project2 project) {
		return isReadOnly(project);
	}

	/** Whether the project holds a glossary grid (a grid of the one model type Glossary). */
	static boolean hasGlossaryGrids(Project2 project) {
		return DiagramSupport.getGlossaryGrids(project).length > 0;
	}

	/** The icon of the image at the path, blank where it can't be loaded. */
	public static ResizableIcon loadIcon(String path) {
		return RibbonBuilder2.toResizableIcon(IconLoader.loadIcon(path));
	}

	/**
	 * The pop-up menu under the command's button, for the commands that have one: Save Project (Save,
	 * Save as), Print (Print, Print Active Diagram, Quick Print), Grid (Show Grid, Snap to Grid),
	 * Repair Project (Repair Project, Restore Auto Save), Doc. Composer (the document templates,
	 * styles and numbering) and Use Case List (the use case, actor, requirement, note and scenario
	 * lists) and Generate Database (the database generation, reverse and configuration); Paste (Paste
	 * View, Paste Model Element), Select All (Select All, of Same Type, Inverse, Deselect) and Ungroup
	 * (Ungroup, Ungroup All); Open Teamwork Client (the teamwork commands: tag, branch, merge, switch,
	 * revert, logout); Manage Stereotypes (the configuration commands: stereotypes, tagged values,
	 * requirement types, user story tags and statuses, look-ups, passwords, locked elements, business rules).
	 */
	private PopupContent createPopup(String actionId, PopupCommandButton button, ActionRegistry registry) {
		if ("c8".equals(actionId)) {
			return new PasteMenuPopup(this, button, registry, true, editKeys, true);
		} else if ("c11".equals(actionId)) {
			return new SelectMenuPopup(this, button, registry, true, editKeys, true, true, true);
		} else if ("c38".equals(actionId)) {
			return new UngroupMenuPopup(this, button, registry, true, groupKeys, true);
		} else if ("b3".equals(actionId)) {
			return new SaveMenuPopup(this, button, registry);
		} else if ("b17".equals(actionId)) {
			return new PrintMenuPopup(this, button, true, registry, true, true);
		} else if ("d3".equals(actionId)) {
			return new GridOptionsPopup(this, button, registry, true, true);
		} else if ("g6".equals(actionId)) {
			return new RepairMenuPopup(this, button, registry);
		} else if ("a39".equals(actionId)) {
			return new DocMenuPopup(this, button, registry);
		} else if ("h8".equals(actionId)) {
			return new UseCaseMenuPopup(this, button, registry, true, true, true, true, true);
		} else if ("e15".equals(actionId)) {
			return new DatabaseMenuPopup(this, button, registry, true, true, true, true, true);
		} else if ("e45".equals(actionId)) {
			// the editor tools: each entry enabled where the main menu's Tools offers it
			SubMenu[] menus = MainMenuBuilder.getInstance().getMenu(null).getItems();
			return new EditorToolsPopup(this, button, registry, true, findItem(menus, "e17") != null,
					findItem(menus, "e33") != null);
		} else if ("e18".equals(actionId)) {
			// the teamwork commands: each entry enabled where the main menu's Teamwork offers it
			SubMenu[] menus = MainMenuBuilder.getInstance().getMenu(null).getItems();
			return new TeamworkMenuPopup(this, button, true, registry, findItem(menus, "e51") != null,
					findItem(menus, "e52") != null, findItem(menus, "e53") != null, findItem(menus, "e54") != null,
					findItem(menus, "e50") != null);
		} else if ("e5".equals(actionId)) {
			// the configuration commands: each entry enabled where the main menu offers it
			SubMenu[] menus = MainMenuBuilder.getInstance().getMenu(null).getItems();
			return new ConfigurePopup(this, button, registry, true, findItem(menus, "e84") != null,
					findItem(menus, "e117") != null, findItem(menus, "e38") != null, findItem(menus, "e107") != null,
					findItem(menus, "e115") != null, findItem(menus, "e116") != null, findItem(menus, "e72") != null,
					findItem(menus, "e47") != null, findItem(menus, "e80") != null, findItem(menus, "e113") != null,
					findItem(menus, "e114") != null, findItem(menus, "e82") != null);
		}
		return null;
	}

	/**
	 * Adds to the pop-up menu an entry that runs the action of the id in the registry, enabled while
	 * the action is; an entry whose location the user interface configuration switches off is left
	 * out (null).
	 */
	public JCommandMenuButton createMenuButton(ActionRegistry registry, RibbonMenuBuilder menu,
			LanguageManager languageManager, ConfigManager configManager, boolean enabled, String location,
			String labelKey, ResizableIcon icon, String actionId, String key) {
		if (location != null && !configManager.isVisible(location)) {
			return null;
		}
		// a null language manager gives the label as it stands
		JCommandMenuButton button = new JCommandMenuButton(languageManager != null ? languageManager.translate(labelKey) : labelKey, icon);
		Item action = registry.getItem(actionId);
		if (action != null) {
			button.addActionListener(new ItemListener(action));
		}
		button.setEnabled(enabled && action != null && action.isEnabled());
		menu.addButton(button, key);
		return button;
	}

	public JCommandMenuButton addAction(ActionRegistry registry, RibbonMenuBuilder menu, LanguageManager languageManager,
			ConfigManager configManager, boolean enabled, String location, String labelKey, ResizableIcon icon,
			String actionId, String key) {
		return createMenuButton(registry, menu, languageManager, configManager, enabled, location, labelKey, icon,
				actionId, key);
	}

	public JCommandMenuButton addActionItem(ActionRegistry registry, RibbonMenuBuilder menu,
			LanguageManager languageManager, ConfigManager configManager, boolean enabled, String location,
			String labelKey, ResizableIcon icon, String actionId, String key) {
		return createMenuButton(registry, menu, languageManager, configManager, enabled, location, labelKey, icon,
				actionId, key);
	}

	/** Adds an entry as createMenuButton does, with the tooltip, where one is given, as its rich tooltip. */
	public JCommandMenuButton addMenuItem(ActionRegistry registry, RibbonMenuBuilder menu,
			LanguageManager languageManager, ConfigManager configManager, boolean enabled, String location,
			String labelKey, ResizableIcon icon, String actionId, String key, String tooltip) {
		JCommandMenuButton button = createMenuButton(registry, menu, languageManager, configManager, enabled, location,
				labelKey, icon, actionId, key);
		if (button != null && tooltip != null) {
			button.setActionRichTooltip(new org.pushingpixels.flamingo.api.common.RichTooltip(
					languageManager.translate(tooltip), " "));
		}
		return button;
	}

	/** Adds to the pop-up menu a toggle entry bound to the action of the id, as the toggle buttons are. */
	public JCommandToggleMenuButton addToggleItem(ActionRegistry registry, RibbonMenuBuilder menu,
			LanguageManager languageManager, ConfigManager configManager, boolean enabled, String location,
			String labelKey, ResizableIcon icon, String actionId, String key) {
		if (location != null && !configManager.isVisible(location)) {
			return null;
		}
		JCommandToggleMenuButton button = new JCommandToggleMenuButton(languageManager.translate(labelKey), icon);
		button.setEnabled(enabled);
		bindToggleButton(registry, button, actionId);
		menu.addToggleButton(button, key);
		return button;
	}

	/** Keeps a component that a pop-up built, among those released with the ribbon. */
	public void addDisposable(java.awt.Component component) {
		if (component != null) {
			disposables.add(component);
		}
	}

	private final java.util.List<java.awt.Component> disposables = new java.util.ArrayList<>();

	private String nextKey() {
		return "separator" + (++keys);
	}

	/**
	 * Adds a button that runs the action of the id in the registry; a pop-up callback, where one is
	 * given, opens under the button.
	 */
	public ButtonChain createButton(ActionRegistry registry, LanguageManager languageManager, RibbonTaskBuilder builder,
			String labelKey, String tooltip, ResizableIcon icon, String actionId, RibbonElementPriority priority,
			ConfigManager configManager, boolean enabled, PopupPanelCallback popupCallback, String key) {
		PopupCommandButton button = new PopupCommandButton(languageManager.translate(labelKey), icon);
		if (tooltip != null && tooltip.length() > 0) {
			button.setActionRichTooltip(new org.pushingpixels.flamingo.api.common.RichTooltip(
					languageManager.translate(tooltip), " "));
		}
		final Item action = registry.getItem(actionId);
		if (action != null) {
			button.addActionListener(new ItemListener(action));
			// the button follows the action's state, as the menu items and tool bar buttons do
			action.addCallback(() -> button.setEnabled(enabled && action.isEnabled()));
		}
		button.setEnabled(enabled && action != null && action.isEnabled());
		if (popupCallback != null) {
			button.setPopupCallback(popupCallback);
			button.setCommandButtonKind(action != null ? JCommandButton.CommandButtonKind.ACTION_AND_POPUP_MAIN_ACTION
					: JCommandButton.CommandButtonKind.POPUP_ONLY);
		}
		builder.addCommandButton(button, priority, key);
		return new ButtonChain(button);
	}

	/**
	 * Adds a button as createButton does, unless the user interface configuration switches its
	 * location off: then no button is made and the chain holds null.
	 */
	public ButtonChain createButtonChain(ActionRegistry registry, LanguageManager languageManager, RibbonTaskBuilder builder,
			String labelKey, String tooltip, ResizableIcon icon, String actionId, RibbonElementPriority priority,
			ConfigManager configManager, boolean enabled, String location, String key) {
		if (location != null && !configManager.isVisible(location)) {
			return new ButtonChain(null);
		}
		return createButton(registry, languageManager, builder, labelKey, tooltip, icon, actionId, priority,
				configManager, enabled, null, key);
	}

	/** The New band of a user story tab, which it begins. */
	public void addItems(ActionRegistry registry, ConfigManager configManager, LanguageManager languageManager,
			RibbonTaskBuilder builder, NewItems items) {
		addItems(registry, configManager, languageManager, builder, items, true);
	}

	/**
	 * The New band of a user story tab: New User Story, which routes the command NewUserStory to
	 * the pane that handles it; with newBand false it goes into the band the tab has begun.
	 */
	public void addItems(ActionRegistry registry, ConfigManager configManager, LanguageManager languageManager,
			RibbonTaskBuilder builder, NewItems items, boolean newBand) {
		if (newBand) {
			builder.addSeparator(items.bandId);
		}
		addRoutedButton(builder, languageManager, "New User Story", null, "NewUserStory", items.newUserStoryId, false);
	}

	/**
	 * A band of its own with the button that routes the command the pair's key ends in,
	 * AddUserStoryToCurrentSprint, to the story pane; shown only while a pane handles it, and only
	 * where sprint planning is used.
	 */
	public void addPairButton(ActionRegistry registry, ConfigManager configManager, LanguageManager languageManager,
			RibbonTaskBuilder builder, IdLabelPair pair, boolean useSprintPlanning) {
		if (!useSprintPlanning) {
			return;
		}
		builder.addSeparator(pair.first);
		PopupCommandButton button = addRoutedButton(builder, languageManager, "Add User Story to Current Sprint", null,
				"AddUserStoryToCurrentSprint", pair.second, true);
		RibbonSupport.setTextForTitleParts(button, languageManager.translate("Add to\nCurrent Sprint"));
	}

	/** A band of its own with one button, titled by the pair's label, that routes the label as command. */
	public void addPathButton(ActionRegistry registry, ConfigManager configManager, LanguageManager languageManager,
			RibbonTaskBuilder builder, PathLabelPair pair) {
		builder.addSeparator(pair.first);
		addRoutedButton(builder, languageManager, pair.second, null, pair.second, pair.second, false);
	}

	/**
	 * The References band of a user story tab: Open, Add References (its pop-up lists the kinds of
	 * reference to add), Details and Referenced By, each routing its key as command; a button whose
	 * location the user interface configuration switches off is left out.
	 */
	public void addElements(StringMultiMap pathValueMap, ActionRegistry registry, ConfigManager configManager,
			LanguageManager languageManager, RibbonTaskBuilder builder, AddElementSpec spec, String addReferencesPath,
			String openPath, String detailsPath, String referencedByPath) {
		builder.addSeparator(spec.bandId);
		if (configManager.isVisible(openPath)) {
			addRoutedButton(builder, languageManager, "Open", null, spec.openKey, spec.openKey, false);
		}
		if (configManager.isVisible(addReferencesPath)) {
			PopupCommandButton button = new PopupCommandButton(languageManager.translate("Add References"), null);
			button.setFocusable(false);
			builder.addCommandButton(button, RibbonElementPriority.TOP, spec.addReferencesKey);
			UserStoryRibbonMenus.configureButton(builder, button, spec.addReferencesKey, false, true);
			button.setCommandButtonKind(JCommandButton.CommandButtonKind.POPUP_ONLY);
			button.setPopupContent(new AddElementPopup(this, button, spec));
		}
		if (configManager.isVisible(detailsPath)) {
			addRoutedButton(builder, languageManager, "Details", null, spec.detailsKey, spec.detailsKey, false);
		}
		if (configManager.isVisible(referencedByPath)) {
			addRoutedButton(builder, languageManager, "Referenced By", null, spec.referencedByKey, spec.referencedByKey,
					false);
		}
	}

	/**
	 * A button that routes the command through the action router; it follows the read-only state
	 * of the project and, when hidden, shows only while a pane handles the command.
	 */
	private PopupCommandButton addRoutedButton(RibbonTaskBuilder builder, LanguageManager languageManager,
			String labelKey, ResizableIcon icon, final String command, String key, boolean hidden) {
		PopupCommandButton button = new PopupCommandButton(languageManager.translate(labelKey), icon);
		button.addActionListener(e -> ActionRouter.getInstance().route(command));
		button.setFocusable(false);
		builder.addCommandButton(button, RibbonElementPriority.TOP, key);
		UserStoryRibbonMenus.configureButton(builder, button, command, hidden, true);
		return button;
	}

	/** Adds a toggle button bound to the action of the id, which holds its selected state. */
	public JCommandToggleButton createToggleButton(ActionRegistry registry, LanguageManager languageManager,
			RibbonTaskBuilder builder, String labelKey, ResizableIcon icon, String actionId,
			RibbonElementPriority priority, ConfigManager configManager, boolean enabled,
			PopupPanelCallback popupCallback, String key) {
		JCommandToggleButton button = new JCommandToggleButton(languageManager.translate(labelKey), icon);
		button.setEnabled(enabled);
		bindToggleButton(registry, button, actionId);
		builder.addToggleButton(button, priority, key);
		return button;
	}

	/** Binds the toggle button to the action its action command names. */
	public static void bindToggleButton(ActionRegistry registry, JCommandToggleButton button) {
		bindToggleButton(registry, button, button.getActionModel().getActionCommand());
	}

	private static void bindToggleButton(ActionRegistry registry, JCommandToggleButton button, String actionId) {
		button.getActionModel().setActionCommand(actionId);
		Item action = actionId != null ? registry.getItem(actionId) : null;
		if (action != null) {
			button.addActionListener(new ItemListener(action));
			button.setEnabled(button.isEnabled() && action.isEnabled());
		}
	}

	/** The buttons of the ribbon take no focus and show their text under the icon. */
	public static void applyButtonDefaults(PopupCommandButton button) {
		button.setFocusable(false);
		button.setFlat(true);
	}

	public static ResizableIcon iconFromImage(Image image) {
		return image == null ? null : RibbonBuilder2.toResizableIcon(new ImageIcon(image));
	}

	/** Shows the button's short cut in its tool tip. */
	public static void registerKey(PopupCommandButton button, String tooltip, KeyStroke keyStroke) {
		String text = tooltip != null && tooltip.length() > 0 ? tooltip : button.getText();
		String key = KeyEvent.getKeyModifiersText(keyStroke.getModifiers());
		key = (key.length() > 0 ? key + "+" : "") + KeyEvent.getKeyText(keyStroke.getKeyCode());
		button.setActionRichTooltip(new org.pushingpixels.flamingo.api.common.RichTooltip(text, key));
	}

	/** Makes a band, and hands it to the holder where one is given. */
	public static JRibbonBand createBand(BandHolder holder, String title, ResizableIcon icon) {
		JRibbonBand band = new JRibbonBand(title, icon);
		if (holder != null) {
			holder.setBand(band);
		}
		return band;
	}

	/** Gives a filled band the resize policies of its buttons. */
	public static void configureBand(JRibbonBand band) {
		band.setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(band));
	}

	public static void flushBand(JRibbonBand band) {
		configureBand(band);
	}

	/** Gives the bands their resize policies again and lays the ribbon out anew. */
	public static void refreshBands(JRibbon ribbon, JRibbonBand... bands) {
		for (JRibbonBand band : bands) configureBand(band);
		ribbon.revalidate();
		ribbon.repaint();
	}

	/** A menu builder for the pop-up of the button, whose entries are keyed under the key. */
	public static RibbonMenuBuilder createPopupMenu(JCommandButton owner, String key, ToolbarPopupMenu host) {
		if (owner instanceof PopupCommandButton && ((PopupCommandButton) owner).getKey() != null && key == null) {
			key = ((PopupCommandButton) owner).getKey();
		}
		return new RibbonMenuBuilder(new JCommandPopupMenu(), key, host);
	}

	public static RibbonMenuBuilder buildPopupMenu(JCommandButton owner, String name, ToolbarPopupMenu host) {
		return createPopupMenu(owner, name, host);
	}

	public static RibbonMenuBuilder createMenu(JCommandButton owner, String name, ToolbarPopupMenu host) {
		return createPopupMenu(owner, name, host);
	}

	public static RibbonMenuBuilder createMenuBuilder(JCommandButton owner, String name, ToolbarPopupMenu host) {
		return createPopupMenu(owner, name, host);
	}

	public static RibbonMenuBuilder createMenuBuilder(JCommandButton owner, String name) {
		return createPopupMenu(owner, name, null);
	}

	public static RibbonMenuBuilder newMenuBuilder(JCommandButton owner, String name, ToolbarPopupMenu host) {
		return createPopupMenu(owner, name, host);
	}

	/** Runs an action of the registry when its button is pressed; a switch (View, Auto Spell Check) is turned over. */
	private static final class ItemListener implements ActionListener {

		private final Item action;

		ItemListener(Item action) {
			this.action = action;
		}

		public void actionPerformed(ActionEvent e) {
			Object value = action instanceof PreferenceItem ? ((PreferenceItem) action).getValue() : null;
			if (value instanceof Boolean) {
				((PreferenceItem) action).setValue(!(Boolean) value);
			} else {
				action.activate();
			}
		}
	}
}
