package app.dependents;

import com.jidesoft.docking.DockingManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

import app.reference.NodeScope;
import app.table.ReferenceTable;
import app.project.Project2;
import app.element.ElementAction;
import app.usecase.ElementInfo;
import app.usecase.UseCaseEntry;
import app.login.LoginSession;
import app.model.ActionTarget;
import app.model.ActorNode2;
import app.model.ActorRule;
import app.model.Attribute2;
import app.model.BookmarkEntry;
import app.model.ContainerElement2;
import app.model.MenuRequest;
import app.editor.ui.ModelBinding;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PanelModel;
import app.model.ProfileNode;
import app.model.UseCase3;
import app.model.ViewOptions;
import app.diagram.target.Category;
import app.modeling.ui.StakeholderNameComparator;
import app.tool.ToolDescriptor;
import app.tool.ItemHandler;
import app.tree.ItemKey;
import app.tree.TreeNode;
import app.action.ActionRequest;
import app.action.ActionResult;
import app.profile.ProfileSource;
import app.config.ViewMode;
import app.diagram.dialog.EditableItem;
import app.diagram.dialog.ThumbnailSource;
import app.generated.AppFrame;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.ElementContext;
import app.teamwork2.HistoryEntry;
import v.keyvalue.Marked;

/**
 * Every implementation must supply all of these members; NullWorkbench answers them with empty or
 * default values.
 */
public interface WorkbenchView {

	boolean hasKey(String key);
	
	
	String getName();

	String getId();

	void closeByName(final String fullName);

	void selectByName(String fullName);

	/** Whether the workbench selects what a task opens or changes; an export turns it off while it runs. */
	boolean isAutoSelect();

	void setAutoSelect(boolean autoSelect);

	public void activate(Component sender);

	void addUseCase(UseCase3 useCase);

	/**
	 * The returned document is the handle to pass back to closeDocument.
	 */
	public Object openDocument(final String tags, final String winName);

	/**
	 * Opens the file or address in the workbench itself; false when it leaves it to the system's
	 * programs, as the workbench does, which shows no outside documents.
	 */
	default boolean openDocument(String path, v.cfs.OpenOptions options) {
		return false;
	}

	public void closeDocument(final Object document);


	ReferenceTable getReferenceTable(PanelModel panelModel);

	void refreshView();

	void openDialog(DialogRequest dlg);

	void closeDialog(DialogRequest dlg);

	JTextComponent createTextComponent(boolean selectiveMode, Project2 p2);

	void setText(JTextComponent dlg, String s, boolean b);

	boolean isReady();

	/**
	 * Whether the host follows the edits made in the diagrams (EditTracker); the workbench on its
	 * own does not.
	 */
	default boolean isEnabled() {
		return false;
	}

	String getDisplayName(File file);

	String getRelativePath(File file);


	public String getFileType(final File file);

	public Map<String, String> getSettings();

	/**
	 * Layout queries are keyed by a checksum of the project path rather than the path itself.
	 */
	public ViewLayoutItem[] getLayoutItems(String projectPathChecksum);

	public int getLayoutCount(String projectPathChecksum);

	public String getLayoutName(String projectPathChecksum);

	/**
	 * The result reports whether the layout was saved.
	 */
	public boolean saveLayout(final String simpleText, final String path, final Integer type, final File inputFile);

	public File getLayoutFile(String projectPathChecksum);

	boolean isOnline();


	boolean isConnected();

	boolean isLoggedIn();

	ActionResult performAction(ActionRequest actionRequest);

	void openDiagrams(Diagram2[] diagrams);

	/** Opens the profile's diagrams. */
	default void openProfile(app.model.ProfileNode profile) {
		openDiagrams(profile.toSubDiagramArray());
	}

	/** Opens the profile's diagrams, as the profile pop-up does after its open command ran. */
	default void openProfile(app.model.ProfileNode profile, boolean afterOpenCommand) {
		openProfile(profile);
	}



	Component getMainComponent();

	String[] getRecentFiles();

	/** Opens the project file at the path, as File, Reopen does with the recent project chosen. */
	void openProject(String path);

	Attribute2[] queryAttributes(QueryContext attributeView);

	Diagram2[] selectDiagrams(SelectionContext context);

	void addDiagram(Project2 sourceProject, Diagram2 targetDiagram);

	TreeNode[] getSelectedNodes();

	void showDiagram(Component panel, Diagram2 diagram, ItemHandler[] extensions);

	void showDiagram(Component panel, Diagram2 diagram);

	boolean isActive(Component panel);

	void applyActorRules(ActorNode2 actor, ActorRule[] classes, Diagram2 diagram, DiagramElement element, ModelRepository2 library);

	/**
	 * The result carries both a flag and an optional name, as NullWorkbench shows with false and
	 * null.
	 */
	NamedFlag checkElements(DiagramElement[] path);

	NamedFlag checkElements(ModelElement3[] path);

	void deleteElements(DiagramElement[] elements, Component sourceComponent);

	void deleteElements(ModelElement3[] elements, Component sourceComponent);

	void addNodes(List nodes);

	/** Shows one node, as addNodes shows several. */
	default void addNode(Object node) {
		addNodes(java.util.Collections.singletonList(node));
	}

	void drop(DropTargetDropEvent event);

	void openByName(String fullName);

	void undo();

	boolean canUndo();

	Iterator projectIterator();

	Object getSelection();

	void openFiles(Component sender, Project2 project2, String[] s);

	void saveAll();

	void setTouched(boolean touched);

	boolean isEditable();


	void showSelection(Component sender, Project2 source, Diagram2[] diagrams, DiagramElement[] des, ModelElement3[] nodes);

	void handleRecovery(Component sender, RecoveryAction action, String title, String message);


	void showMessage(Component sender, File file, String message, int eventID, int status);

	boolean canCut();

	boolean canDelete();

	/** Whether the workbench opens the container (a user story in its pane). */
	boolean canAccept(ContainerElement2 container);

	/** Whether the workbench deletes the container. */
	boolean canDelete(ContainerElement2 container);

	/** Whether the elements' type can be changed; where not, the name tells why, or is null. */
	NamedFlag checkTypeChange(ModelElement3[] elements);

	/** The same answer, under the name the selection menu asks it. */
	NamedFlag getFlagFor(ModelElement3[] elements);

	/** Asks for the new type of the elements and changes it. */
	void changeType(ModelElement3[] elements, Component parent);

	/** Exports the elements. */
	void export(ModelElement3[] elements, Component parent);

	boolean hasElement(final String name);

	boolean canCopy();

	boolean canPaste();

	void copy();

	void paste();

	boolean hasElement(final String name, final Category category);


	Diagram2 getDiagram(ItemKey key);

	ThumbnailSource getThumbnail(Diagram2 diagram);

	ThumbnailSource getThumbnail(Diagram2 diagram, boolean thumbnail);

	default ThumbnailSource getThumbnailSource(Diagram2 diagram, boolean thumbnail) {
		return getThumbnail(diagram, thumbnail);
	}

	ThumbnailSource getThumbnail(Attribute2 attribute);

	ThumbnailSource getThumbnail(Attribute2 attribute, boolean thumbnail);

	void closeDiagram(Diagram2 diagram);

	void selectElement(DiagramElement element);

	void setShowCrossViews(boolean showCrossViews);

	boolean isTouched();

	boolean isReadOnly();

	boolean isShowGrid();

	boolean isSnapToGrid();

	boolean isShowRulers();

	boolean isShowPageBreaks();

	/**
	 * Unlike most setters here, this one returns a result to the caller.
	 */
	boolean setShowHiddenItems(boolean showHiddenItems);

	void editItem(ViewMode viewMode, EditableItem dialog, Project2 project);

	void setSelection(ElementSelection selection);

	Project2 getCurrentProject();

	void openUseCase(UseCase3 useCase);

	boolean hasCaption(final String caption);

	void clearUseCaseSelection();

	void selectUseCase(UseCase3 useCase);

	void refreshProjects();

	void refreshDiagrams();

	void refreshElements();

	void refreshToolbar();

	void focus(Component panel);

	void setMode(int type);

	void selectElements(DiagramElement[] des);

	void applyViewOptions(ViewOptions options);

	void resetLayout();

	JComponent createInfoPanel(Object panel, Object owner, ElementInfo elementInfo, Object infoNode);


	ExplorerCallback createCallback(StakeholderNameComparator<?> cmp);

	void setState(int type);

	void openUseCase(UseCase3 useCase, String name, Object param);

	/** Selects the use case in the workbench (selectUseCase). */
	default void select(UseCase3 useCase) {
		selectUseCase(useCase);
	}

	/** Opens the use case's details, as a double click on its row in a list does (openUseCase). */
	default void deselect(UseCase3 useCase) {
		openUseCase(useCase, "OpenUseCaseDetails", null);
	}

	/** Opens the use case's note, the page that name gives (openUseCase). */
	default void openNote(UseCase3 useCase, String name, Object param) {
		openUseCase(useCase, name, param);
	}

	void refreshInfo();

	void showContext(ElementContext info);

	void addUseCaseEntry(UseCaseEntry profile);

	void clearUseCaseEntries();

	void updateTitle();

	/**
	 * May return the given node itself, as NullWorkbench does when no resolution takes place.
	 */
	ModelElement3 resolveDrop(ModelElement3 node, Project2 project, DropFilter filter);

	boolean canOpenContainer(ContainerElement2 container);

	boolean isContainerOpen(ContainerElement2 containerElement);

	void openContainer(ContainerElement2 containerElement);

	void closeAll();

	void showElementInfo(ElementInfo elementInfo, boolean isDota);

	void showExplorer();

	/** Writes the edits still open in the workbench's editors into the project, as a save does first. */
	void flush();

	/** Whether the explorer opens a project of the repository by itself once the user has logged in. */
	void setAutoOpen(boolean autoOpen);

	void addView(Component tabComponent, ViewDescriptor descriptor);

	void setBranchMode(Component sender, boolean branchMode);

	void addAction(Component sender, String side, ActionListener action);

	void addAction(Component sender, ActionListener action);

	void refreshNodes(ModelElement3[] nodes);

	void expandNode(ModelElement3 parent, boolean includeSchemaObjects);

	void applyProfile(ProfileNode profile);

	void showStatus(String message);

	/** Tells the user how many notifications are unread: in the status line while any are. */
	default void showUnreadCount(int count) {
		showStatus(count > 0 ? app.i18n.LanguageManager.getInstance().formatOne("{0} unread notification(s)",
				String.valueOf(count)) : "");
	}

	JComponent[] getToolbars();

	AppFrame getFrame();

	JComponent createComponent(Object descriptor);

	void setDockingManager(DockingManager undockingManager);

	ModelElement3 chooseNode(Component panel, ModelRepository2 source, ModelElement3 selectedNode, boolean listMode);

	void openNode(ModelElement3 node, Project2 project, Component sender);

	void restoreLayout();

	AppFrame[] getFrames();

	File getWorkspaceDirectory();

	boolean hasWorkspace();

	boolean containsComponent(Component panel);

	void storeLayout();

	boolean isLimited();

	String getVersion();

	Attribute2[] getAttributes(NodeScope scope);

	ModelElement3[] getModelElements(ViewEntry view);

	DiagramElement[] getDiagramElements(DiagramViewEntry view);

	String resolveName(String name);

	boolean setImportMode(boolean isImportMode);

	boolean canOpen(File file);

	void closeComponent(Component component);

	void startSession();

	void stopSession();

	void pauseSession();

	void resumeSession();

	void refreshSessions(boolean eventMode, boolean unregisteredSessions);

	void setConnecting(boolean connecting);

	void log(String message, long time, File logFile);

	void setContent(JComponent content);

	JComponent getContent();

	JPopupMenu createPopupMenu(Object model, Component source);

	String getMessage(String name);

	void showMenu(MenuRequest request);

	String getTitle(Component panel);

	HistoryEntry[] getHistory();

	void addHistory(String s);

	void clearHistory();

	void showHistory();

	void openHistoryEntry(HistoryEntry entry);

	void refreshHistory();

	void buildTree(Container container, ModelElement3 node, boolean refreshMode, Object parent, ModelRepository2 source, boolean expandAll);

	void showSettings(Object settings, boolean isCreation, ModelRepository2 source, Component sender, boolean expand);

	void addElementAction(ElementAction action);

	void addElementInfo(ElementInfo element);

	Diagram2[] getOpenDiagrams();

	boolean isBusy();

	void cancel();

	String getUserName();

	void removeElementAction(ElementAction action);

	/**
	 * Callers receive a session object describing the login state rather than a plain flag.
	 */
	LoginSession login(AutoLoginMode arg);

	void refreshComponent(Component component);

	void logout();

	void applyProperties(Properties properties, Project2 p, ElementInfo e);

	String getProperty(String name);

	ElementLookup createLookup(ModelElement3[] suspended, Marked subjects);

	void dispose();

	boolean hasUseCaseEntry(UseCaseEntry resource);

	boolean hasElementInfo(ElementInfo elementInfo);

	void clearElementInfos();

	boolean hasElementAction(ElementAction action);

	boolean isModeEnabled(int type);

	void enableMode(int type);


	/**
	 * The disposer returned releases resources belonging to this view.
	 */
	Disposer getDisposer();

	/**
	 * The pane that has the focus now; the disposer returned gives the focus back to it, as a task
	 * does once its progress dialog has closed.
	 */
	default Disposer getActivePane() {
		Component focused = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		return () -> {
			if (focused != null) {
				focused.requestFocusInWindow();
			}
		};
	}

	void importProject(Project2 p2, String s, Component c);

	FilterSettings getFilterSettings(NodeScope scope);

	void exportProject(Project2 p2, String s, Component c);

	void openBookmark(BookmarkEntry entry, Component sender);

	void runTool(ToolDescriptor input, Component sender);

	void addBinding(ModelBinding binding);

	/** Shows the model explorer at the binding's model, or as it is where the binding is null. */
	void showBinding(ModelBinding binding);

	/** Whether the project can be updated from its teamwork server now. */
	boolean canUpdateProject();

	/** Updates the project from its teamwork server. */
	void updateProject();

	/** How the next login to the teamwork server asks for the user's account. */
	void setAutoLoginMode(AutoLoginMode mode);

	/** Shows the classic teamwork files pane, from the component the request came from. */
	void showClassicPane(Component sender);

	void loadProfile(ProfileSource profile);

	ActionTarget getActionTarget(String key);
	
	ActionTarget findActionTarget(String key);

	void persist(Persistable p);

	/** Keeps the entry to apply later, as persist does. */
	default void execute(Persistable p) {
		persist(p);
	}

	default ActionTarget findTarget(String key) {
		return findActionTarget(key);
	}

	/** Lays the main window's frames out as the workbench keeps them. */
	void applyLayout(DockingManager manager);

	/** Whether the project's team server is the product's own server. */
	boolean isTeamworkServer();

	/** Called before the main window closes. */
	void onBeforeClose();

	/** Opens the SelriTia notifications, as openNotifications (the status bar's right-click item). */
	void open();

	/** Opens the element in the workbench: a user story opens in its story pane. */
	void open(app.registry.ElementReference reference);

	/** Opens the use case of the entry, selected in the workbench's use case editor. */
	void open(app.usecase.UseCaseEntry entry);

	/** Whether the workbench can open the use case of the entry. */
	boolean canOpen(app.usecase.UseCaseEntry entry);

	/** Opens the list of notifications. */
	void openNotifications();


	/** The table of a user story's references, which its references tab shows. */
	default app.table.ReferenceTable createTable(app.data.ReferenceRequest request) {
		return new app.table.ReferenceTable(request);
	}

	/** Whether the workbench holds a SelriTia page to show. */
	boolean isSelriTiaPageAvailable();

	/** Shows the SelriTia page. */
	void showPage();

	/** Whether the workbench holds a SelriTia topic pane. */
	boolean isTopicPaneAvailable();

	boolean isTopicPaneVisible();

}
