/*
 * Holds the plugin's menu, toolbar and popup contributors, hands each of them this object as its
 * context, and starts and stops them in groups. It also keeps the ActionProvider registered by the
 * workbench, which every provider getter returns. The constructor sets up all contexts before any
 * start. Callers pick the order in which initModules, initInspectors and startup run; each of them
 * starts different contributors.
 */
package app.diagram.file;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.Anchor;
import com.intellij.openapi.actionSystem.Constraints;
import com.intellij.openapi.actionSystem.DefaultActionGroup;

import app.editor.actions.ActionProvider;
import menu.edit.EditMenuContributor;
import menu.file.FileMenuContributor;
import app.menu.format.FormatMenuLoader;
import app.menu.help.HelpMenuLoader;
import app.umlutil.IdeContext;
import app.modeling.menu.ModelingMenu;
import app.actions.popup.PopupMenuInstaller;
import app.menu.tools.ToolsMenuLoader;
import app.util.Logger;
import app.menu.view.ViewMenuGroup;

public class EditorPlugin {

	private EditMenuContributor menuBuilder = new EditMenuContributor();

	private FileMenuContributor toolbarBuilder = new FileMenuContributor();

	private FormatMenuLoader projectTracker = new FormatMenuLoader();

	private HelpMenuLoader viewManager = new HelpMenuLoader();

	private ModelingMenu commandHandler = new ModelingMenu();

	private ToolsMenuLoader eventRouter = new ToolsMenuLoader();

	private ViewMenuGroup dialogManager = new ViewMenuGroup();

	private PopupMenuInstaller dockManager = new PopupMenuInstaller();
	
	private app.diagram.menu.MainToolbarInstaller shortcutManager = new app.diagram.menu.MainToolbarInstaller();

	/**
	 * Null until register or setCurrentHost runs, so each provider getter returns null before
	 * then.
	 */
	private ActionProvider currentHost = null;

	private boolean started = false;

	public void setCurrentHost(ActionProvider currentHost) {
		this.currentHost = currentHost;
	}

	public ActionProvider getCurrentHost() {
		return currentHost;
	}

	/**
	 * The action provider that the workbench hands in once its project is open; the IDE actions
	 * reach the workbench's commands through it.
	 */
	public void register(ActionProvider provider) {
		setCurrentHost(provider);
	}

	public ActionProvider getActionProvider() {
		return currentHost;
	}

	/** The registered provider, as the actions name it for each group of commands. */
	public ActionProvider getProject() {
		return currentHost;
	}

	public ActionProvider getPresenter() {
		return currentHost;
	}

	public ActionProvider getWorkspace() {
		return currentHost;
	}

	public ActionProvider getWorkbench() {
		return currentHost;
	}

	public ActionProvider getProjectTools() {
		return currentHost;
	}

	/**
	 * All nine contributors get their context here, before any start method can use it.
	 */
	protected EditorPlugin() {
		this.menuBuilder.setContext(this);
		this.toolbarBuilder.setContext(this);
		this.projectTracker.setContext(this);
		this.viewManager.setContext(this);
		this.commandHandler.setContext(this);
		this.eventRouter.setContext(this);
		this.dialogManager.setContext(this);
		this.dockManager.setContext(this);
		this.shortcutManager.setContext(this);
	}

	/**
	 * Starts six contributors; shortcutManager, dockManager and eventRouter are started instead by
	 * initInspectors and startup.
	 */
	public void initModules() {
		menuBuilder.start();
		toolbarBuilder.start();
		projectTracker.start();
		commandHandler.start();
		dialogManager.start();
		viewManager.start();
	}

	public void initInspectors()
	{
		shortcutManager.start();
	}
	
	public void initViews() {
		dockManager.start();
	}

	/**
	 * The started flag lets only the first call start eventRouter and dockManager. No shutdown
	 * method resets it, so any later call does nothing.
	 */
	public void startup() {
		if (!started) {
			started = true;
			eventRouter.start();
			initViews();
		}
	}

	public DefaultActionGroup getActionGroup(String actionGroupName) {
		return IdeContext.getInstance().getActionGroup(actionGroupName);
	}

	/**
	 * Any null argument is logged at debug level and nothing is added; an exception from the group
	 * is logged rather than thrown.
	 */
	public void addActionToGroup(DefaultActionGroup parent, AnAction action,
			Anchor anchor, String relativeTo) {
		try {
			if ((action == null) || (parent == null) || (anchor == null)
					|| (relativeTo == null)) {
				Logger.debug("addAnAction ------ [failed]");
			} else {
				parent.add(action, new Constraints(anchor, relativeTo));
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	public void addAction(DefaultActionGroup parent, AnAction action, Anchor anchor, String relativeTo) {
		addActionToGroup(parent, action, anchor, relativeTo);
	}

	/**
	 * Stops the same six contributors that initModules starts, in the same order.
	 */
	public void shutdownModules() {
		menuBuilder.stop();
		toolbarBuilder.stop();
		projectTracker.stop();
		commandHandler.stop();
		dialogManager.stop();
		viewManager.stop();
	}

	public void shutdownInspectors() {
		shortcutManager.stop();
	}
	
	public void shutdownViews() {
		dockManager.stop();
	}

	public void shutdownRouter()
	{
		eventRouter.stop();
	}
}
