/*
 * Stands in for a workbench with no windows, projects or server: action methods return without
 * effect, and queries answer fixed values, mostly null, false or zero, with a few exceptions. The
 * only state kept is the auto-select flag, which holds what was last set. A few methods forward to
 * others here (clearUseCaseSelection, the one-argument openUseCase, getFlagFor). WorkbenchView
 * defaults that call a method overridden here inherit its no-op or empty answer. Callers must
 * handle the null arrays, components and names that most getters return.
 */
package app.dependents;

import com.jidesoft.docking.DockingManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

import app.reference.NodeScope;
import app.table.ReferenceTable;
import app.profile.ProfileSource;
import app.project.Project2;
import app.element.ElementAction;
import app.usecase.ElementInfo;
import app.usecase.UseCaseEntry;
import app.login.LoginSession;
import app.login.LoginState;
import app.model.ActorNode2;
import app.model.ActionTarget;
import app.model.ActorRule;
import app.model.Attribute2;
import app.model.BookmarkEntry;
import app.model.ContainerElement2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PanelModel;
import app.model.ProfileNode;
import app.model.UseCase3;
import app.model.ViewOptions;
import app.diagram.target.Category;
import app.modeling.ui.StakeholderNameComparator;
import app.tool.ItemHandler;
import app.tree.ItemKey;
import app.tree.TreeNode;
import app.config.ViewMode;
import app.diagram.dialog.EditableItem;
import app.diagram.dialog.ThumbnailSource;
import app.generated.AppFrame;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.teamwork2.HistoryEntry;
import v.keyvalue.Marked;
import java.util.Map;
import javax.swing.JPopupMenu;
import app.model.MenuRequest;
import app.editor.ui.ModelBinding;
import app.tool.ToolDescriptor;
import app.action.ActionRequest;
import app.action.ActionResult;
import app.diagram.ElementContext;

/**
 * Workbench that does nothing: actions are ignored and queries return empty defaults.
 */
public class NullWorkbench extends DefaultDockListener {

	final ExplorerEvents owner;

	/**
	 * Protected, so instances come from subclasses or from code in this package; the owner is
	 * stored as given, null included.
	 */
	protected NullWorkbench(ExplorerEvents owner) {
		this.owner = owner;
	}

	/**
	 * The one setting this class keeps: true until setAutoSelect changes it, and no other method
	 * here resets it.
	 */
	private boolean autoSelect = true;

	@Override public boolean isAutoSelect() {
		return autoSelect;
	}

	@Override public void setAutoSelect(boolean autoSelect) {
		this.autoSelect = autoSelect;
	}

	/**
	 * Dialog requests are dropped: nothing opens, and closeDialog has nothing to close.
	 */
	@Override public void openDialog(final DialogRequest dlg) {
	}

	@Override public void closeDialog(final DialogRequest dlg) {
	}

	/**
	 * The text component is left untouched; the string and flag are not read.
	 */
	@Override public void setText(final JTextComponent dlg, final String s, final boolean b) {
	}

	/**
	 * Ignored, so WorkbenchView's openProfile still builds the profile's diagram array through
	 * toSubDiagramArray and then has it discarded here.
	 */
	@Override public void openDiagrams(final Diagram2[] diagrams) {
	}

	@Override public void refreshView() {
	}


	/**
	 * Never ready: code that checks readiness before acting sees false on every call.
	 */
	@Override public boolean isReady() {
		return false;
	}

	/**
	 * Null instead of a name, so callers that show the result must handle null; getRelativePath
	 * answers the same.
	 */
	@Override public String getDisplayName(File file) {
		return null;
	}

	@Override public String getRelativePath(File file) {
		return null;
	}

	/**
	 * Null rather than an empty array; a loop over the recent files needs a null check first.
	 */
	@Override public String[] getRecentFiles() {
		return null;
	}

	@Override public void openProject(String path) {
	}

	/**
	 * No main component exists, so null is returned.
	 */
	@Override public Component getMainComponent() {
		return null;
	}

	/**
	 * Null here, although WorkbenchView's createTable default still builds a new ReferenceTable
	 * from its request.
	 */
	@Override public ReferenceTable getReferenceTable(final PanelModel panelModel) {
		return null;
	}

	@Override public JTextComponent createTextComponent(boolean selectiveMode, Project2 p2) {
		return null;
	}

	@Override public Attribute2[] queryAttributes(final QueryContext attributeView) {
		return null;
	}

	@Override public Diagram2[] selectDiagrams(final SelectionContext context) {
		return null;
	}


	@Override public void addDiagram(final Project2 sourceProject, final Diagram2 targetDiagram) {
	}

	/**
	 * Null, not an empty array, when asked for the selected tree nodes.
	 */
	@Override public TreeNode[] getSelectedNodes() {
		return null;
	}

	/**
	 * Both showDiagram forms ignore the panel, the diagram and any extensions.
	 */
	@Override public void showDiagram(final Component panel, final Diagram2 diagram, final ItemHandler[] extensions) {
	}

	@Override public void showDiagram(final Component panel, final Diagram2 diagram) {
	}

	/**
	 * No panel counts as active, whichever component is passed, null included.
	 */
	@Override public boolean isActive(Component panel) {
		return false;
	}

	@Override public void applyActorRules(final ActorNode2 actor, final ActorRule[] classes, final Diagram2 diagram, final DiagramElement element, final ModelRepository2 library) {
	}

	/**
	 * Each call builds a new NamedFlag of false with a null name, so the check fails without
	 * giving a reason; the ModelElement3 overload answers the same.
	 */
	@Override public NamedFlag checkElements(final DiagramElement[] path) {
		return new NamedFlag(false, null);
	}

	@Override public NamedFlag checkElements(final ModelElement3[] path) {
		return new NamedFlag(false, null);
	}


	/**
	 * Nothing is removed from either overload, in line with canDelete answering false.
	 */
	@Override public void deleteElements(final DiagramElement[] elements, final Component sourceComponent) {
	}

	@Override public void deleteElements(final ModelElement3[] elements, final Component sourceComponent) {
	}

	/**
	 * Ignored, so WorkbenchView's addNode, which wraps one node in a singleton list and passes it
	 * here, does nothing either.
	 */
	@Override public void addNodes(final List nodes) {
	}

	@Override public void drop(final DropTargetDropEvent event) {
	}

	/**
	 * Null rather than an empty iterator; a caller must check before calling hasNext.
	 */
	@Override public Iterator projectIterator() {
		return null;
	}

	@Override public Object getSelection() {
		return null;
	}

	@Override public void openFiles(final Component sender, final Project2 project2, final String[] s) {
	}


	/**
	 * WorkbenchView does not declare this method; like the rest it ignores the panel, project and
	 * coordinates.
	 */
	public void showContextMenu(Component parent, Project2 p2, int x, int y) {
	}


	@Override public void saveAll() {
	}

	@Override public void openByName(final String fullName) {
	}

	/**
	 * undo does nothing and canUndo answers false, so the pair stays consistent.
	 */
	@Override public void undo() {
	}

	@Override public boolean canUndo() {
		return false;
	}

	/**
	 * Stays false whatever setTouched is given, since that flag is not stored.
	 */
	@Override public boolean isTouched() {
		return false;
	}

	@Override public void setTouched(final boolean touched) {
	}

	/**
	 * The one capability check here that answers true, even though no edit, cut, copy, paste or
	 * delete takes effect.
	 */
	@Override public boolean isEditable() {
		return true;
	}

	@Override public void showSelection(final Component sender, final Project2 source, final Diagram2[] diagrams, final DiagramElement[] des, final ModelElement3[] nodes) {
	}


	/**
	 * canCut, canCopy, canPaste and canDelete all answer false, matching copy and paste, which do
	 * nothing.
	 */
	@Override public boolean canCut() {
		return false;
	}

	@Override public boolean canCopy() {
		return false;
	}

	@Override public boolean canPaste() {
		return false;
	}

	@Override public void copy() {
	}

	@Override public void paste() {
	}


	@Override public boolean canDelete() {
		return false;
	}

	/**
	 * No element name is known, with or without a category, so both hasElement forms answer false.
	 */
	@Override public boolean hasElement(final String name) {
		return false;
	}

	@Override public boolean hasElement(final String name, final Category category) {
		return false;
	}


	@Override public Diagram2 getDiagram(ItemKey key) {
		return null;
	}


	/**
	 * Both Diagram2 thumbnail forms return null, and so does WorkbenchView's getThumbnailSource,
	 * which calls the two-argument form.
	 */
	@Override public ThumbnailSource getThumbnail(final Diagram2 diagram) {
		return null;
	}

	@Override public ThumbnailSource getThumbnail(final Diagram2 diagram, final boolean thumbnailMode) {
		return null;
	}


	@Override public void closeDiagram(final Diagram2 diagram) {
	}


	@Override public void selectElement(final DiagramElement element) {
	}

	/**
	 * Grid, snap, rulers and page breaks all read as off.
	 */
	@Override public boolean isShowGrid() {
		return false;
	}

	@Override public boolean isSnapToGrid() {
		return false;
	}

	@Override public boolean isShowRulers() {
		return false;
	}

	@Override public boolean isShowPageBreaks() {
		return false;
	}

	/**
	 * The setting is not applied and false comes back for any argument.
	 */
	@Override public boolean setShowHiddenItems(boolean showHiddenItems) {
		return false;
	}


	@Override public void editItem(final ViewMode viewMode, final EditableItem dialog, final Project2 project) {
	}

	@Override public void setSelection(final ElementSelection selection) {
	}

	@Override public Project2 getCurrentProject() {
		return null;
	}

	@Override public boolean hasCaption(final String caption) {
		return false;
	}

	/**
	 * Clears by selecting null; the cast fixes which selectUseCase overload receives the null, so
	 * a subclass overriding that method gets clearing with no further code.
	 */
	@Override public void clearUseCaseSelection() {
		selectUseCase((UseCase3)null);
	}

	@Override public void refreshProjects() {
	}

	@Override public void refreshDiagrams() {
	}

	@Override public void refreshElements() {
	}

	@Override public void refreshToolbar() {
	}

	/**
	 * Ignored, so WorkbenchView's select default and clearUseCaseSelection above end here with no
	 * effect.
	 */
	@Override public void selectUseCase(final UseCase3 useCase) {
	}


	@Override public void focus(Component panel) {
	}


	@Override public void setMode(int type) {
	}

	@Override public void selectElements(DiagramElement[] des) {
	}


	@Override public void applyViewOptions(ViewOptions options) {
	}

	/**
	 * Forwards with a null name and parameter; the casts fix which three-argument overload takes
	 * the nulls, so overriding that one form covers both.
	 */
	@Override public void openUseCase(UseCase3 useCase) {
		openUseCase(useCase, (String) null, (Object) null);
	}

	/**
	 * Ignored, so WorkbenchView's deselect and openNote defaults, which both call this form, also
	 * do nothing.
	 */
	@Override public void openUseCase(final UseCase3 useCase, final String name, final Object param) {
	}

	@Override public void resetLayout() {
	}

	@Override public JComponent createInfoPanel(Object panel, Object owner, ElementInfo elementInfo, Object infoNode) {
		return null;
	}

	@Override public void refreshInfo() {
	}

	@Override public void updateTitle() {
	}

	/**
	 * Returns the node it was given, unchanged, without reading the project or the filter; a null
	 * node comes back as null.
	 */
	@Override public ModelElement3 resolveDrop(final ModelElement3 node, final Project2 source, final DropFilter filter) {
		return node;
	}

	/**
	 * No container can be opened or counts as open, and openContainer ignores its argument.
	 */
	@Override public boolean canOpenContainer(ContainerElement2 container) {
		return false;
	}

	@Override public boolean isContainerOpen(final ContainerElement2 containerElement) {
		return false;
	}

	@Override public void openContainer(final ContainerElement2 containerElement) {
	}

	@Override public void closeAll() {
	}


	@Override public void showElementInfo(final ElementInfo elementInfo, final boolean isDota) {
	}


	@Override public void showExplorer() {
	}

	@Override public void flush() {
	}

	/**
	 * The choice is not stored, so nothing here opens a project after login.
	 */
	@Override public void setAutoOpen(boolean autoOpen) {
	}


	/**
	 * The descriptor is not kept, so its createView is never called from here.
	 */
	@Override public void addView(final Component tabComponent, final ViewDescriptor descriptor) {
	}


	@Override public void setBranchMode(final Component sender, final boolean branchMode) {
	}


	/**
	 * Both addAction forms drop the listener; it is never registered or invoked.
	 */
	@Override public void addAction(final Component sender, final String side, final ActionListener action) {
	}


	@Override public void addAction(final Component sender, final ActionListener action) {
	}

	@Override public void refreshNodes(final ModelElement3[] nodes) {
	}


	@Override public void expandNode(final ModelElement3 parent, final boolean includeSchemaObjects) {
	}


	@Override public void applyProfile(final ProfileNode profile) {
	}


	/**
	 * Ignored, so WorkbenchView's showUnreadCount still formats its text through LanguageManager
	 * before the text is discarded here.
	 */
	@Override public void showStatus(final String message) {
	}

	@Override public JComponent[] getToolbars() {
		return null;
	}

	@Override public AppFrame getFrame() {
		return null;
	}

	@Override public void openBookmark(final BookmarkEntry entry, final Component sender) {

	}


	@Override public JComponent createComponent(final Object descriptor) {
		return null;
	}

	/**
	 * The docking manager is not kept; applyLayout likewise leaves any manager it is given
	 * untouched.
	 */
	@Override public void setDockingManager(final DockingManager undockingManager) {
	}

	@Override public ModelElement3 chooseNode(final Component panel, final ModelRepository2 source, final ModelElement3 selectedNode, final boolean listMode) {
		return null;
	}

	@Override public void openNode(final ModelElement3 node, final Project2 project, final Component sender) {
	}

	@Override public void restoreLayout() {
	}


	@Override public AppFrame[] getFrames() {
		return null;
	}


	/**
	 * No workspace: the directory is null and hasWorkspace answers false, so the two agree.
	 */
	@Override public File getWorkspaceDirectory() {
		return null;
	}

	@Override public boolean hasWorkspace() {
		return false;
	}


	@Override public String getFileType(final File file) {
		return null;
	}


	@Override public boolean containsComponent(final Component panel) {
		return false;
	}

	@Override public void storeLayout() {
	}


	@Override public String getVersion() {
		return null;
	}

	@Override public boolean isLimited() {
		return false;
	}


	@Override public Attribute2[] getAttributes(final NodeScope scope) {
		return null;
	}


	@Override public DiagramElement[] getDiagramElements(DiagramViewEntry view) {
		return null;
	}

	@Override public ModelElement3[] getModelElements(ViewEntry view) {
		return null;
	}


	/**
	 * Null comes back for any name, not the name unchanged.
	 */
	@Override public String resolveName(final String name) {
		return null;
	}


	@Override public boolean canOpen(final File file) {
		return false;
	}

	@Override public boolean setImportMode(final boolean isImportMode) {
		return false;
	}


	@Override public void closeComponent(final Component component) {
	}

	/**
	 * The session calls keep no state and do nothing, so they may arrive in any order.
	 */
	@Override public void startSession() {
	}


	@Override public void stopSession() {
	}


	@Override public void pauseSession() {
	}


	@Override public void resumeSession() {
	}


	@Override public void refreshSessions(boolean eventMode, final boolean unregisteredSessions) {
	}


	@Override public void setConnecting(final boolean connecting) {
	}


	/**
	 * The message is not written, and the log file is neither opened nor created.
	 */
	@Override public void log(String message, long time, File logFile) {
	}

	@Override public String getTitle(final Component panel) {
		return null;
	}


	/**
	 * Not connected and not logged in, even after login has returned a session.
	 */
	@Override public boolean isConnected() {
		return false;
	}


	@Override public boolean isLoggedIn() {
		return false;
	}


	/**
	 * A new empty array on each call instead of null, so a loop over the history runs zero times
	 * with no null check.
	 */
	@Override public HistoryEntry[] getHistory() {
		return new HistoryEntry[0];
	}


	/**
	 * Entries are not kept, so getHistory stays empty after any number of calls.
	 */
	@Override public void addHistory(final String s) {
	}


	@Override public void clearHistory() {
	}

	@Override public void showHistory() {
	}

	@Override public void openHistoryEntry(final HistoryEntry entry) {
	}

	@Override public void refreshHistory() {
	}


	@Override public void buildTree(final Container container, final ModelElement3 node, final boolean refreshMode, final Object parent, final ModelRepository2 source, final boolean expandAll) {

	}


	@Override public void showSettings(final Object settings, final boolean isCreation, final ModelRepository2 source, final Component sender, final boolean expand) {
	}


	/**
	 * Entries, infos and actions added are not kept, so the matching has-queries further down
	 * answer false for them.
	 */
	@Override public void addUseCaseEntry(final UseCaseEntry profile) {
	}

	@Override public void clearUseCaseEntries() {
	}

	@Override public void addElementAction(final ElementAction action) {
	}

	@Override public void addElementInfo(final ElementInfo element) {
	}

	@Override public Diagram2[] getOpenDiagrams() {
		return null;
	}

	@Override public boolean isOnline() {
		return false;
	}

	@Override public ExplorerCallback createCallback(final StakeholderNameComparator<?> comparator) {
		return null;
	}

	@Override public void setState(int type) {
	}

	/**
	 * Never busy, so cancel has nothing to stop.
	 */
	@Override public boolean isBusy() {
		return false;
	}

	@Override public void cancel() {
	}

	@Override public String getUserName() {
		return null;
	}

	@Override public void removeElementAction(final ElementAction action) {
	}

	/**
	 * Returns a new session in the DEFAULT state with a null second argument whatever the mode, so
	 * callers get an object rather than null, though isLoggedIn stays false.
	 */
	@Override public LoginSession login(AutoLoginMode mode) {
		return new LoginSession(LoginState.DEFAULT, null);
	}

	@Override public void refreshComponent(Component component) {
	}

	@Override public void logout() {
	}

	@Override public void applyProperties(Properties properties, Project2 p, ElementInfo e) {
	}

	@Override public String getProperty(String name) {
		return null;
	}

	@Override public ElementLookup createLookup(ModelElement3[] suspended, Marked subjects) {
		return null;
	}

	/**
	 * Nothing to release, so repeated calls are harmless.
	 */
	@Override public void dispose() {
	}

	/**
	 * Nothing is stored, so the has-queries answer false for any argument, null included.
	 */
	@Override public boolean hasUseCaseEntry(UseCaseEntry resource) {
		return false;
	}

	@Override public boolean hasElementInfo(ElementInfo elementInfo) {
		return false;
	}

	@Override public void clearElementInfos() {
	}

	@Override public boolean hasElementAction(ElementAction action) {
		return false;
	}

	/**
	 * False for every type, even after enableMode with the same type, since no mode is recorded.
	 */
	@Override public boolean isModeEnabled(int type) {
		return false;
	}

	@Override public void enableMode(int type) {
	}

	/**
	 * Builds a new NullDisposer on each call, tied to this workbench, whose dispose does nothing;
	 * getActivePane is not overridden, so WorkbenchView's focus-restoring hook still applies
	 * there.
	 */
	@Override public Disposer getDisposer() {
		return new NullDisposer(NullWorkbench.this);
	}
	/**
	 * The entry is dropped, so WorkbenchView's execute default, which calls persist, keeps nothing
	 * either, and this class never calls its apply.
	 */
	@Override public void persist(Persistable p) {
	}

	@Override public void applyLayout(DockingManager manager) {
	}

	/** No team server is known here. */
	@Override public boolean isTeamworkServer() {
		return false;
	}

	@Override public void onBeforeClose() {
	}

	/**
	 * Both open() and openNotifications do nothing.
	 */
	@Override public void open() {
	}

	@Override public void open(app.registry.ElementReference reference) {
	}

	@Override public void open(app.usecase.UseCaseEntry entry) {
	}

	@Override public boolean canOpen(app.usecase.UseCaseEntry entry) {
		return false;
	}

	@Override public void openNotifications() {
	}

	/**
	 * Null for any key; WorkbenchView's findTarget default calls findActionTarget and so returns
	 * null too.
	 */
	@Override public ActionTarget getActionTarget(String key) {
		return null;
	}

	@Override public ActionTarget findActionTarget(String key) {
		return null;
	}

	@Override public void loadProfile(ProfileSource profile) {
	}

	@Override public void activate(Component sender) {
	}

	@Override public void addBinding(ModelBinding binding) {
	}

	@Override public void showBinding(ModelBinding binding) {
	}

	/** No teamwork server is connected, so there is nothing to update from. */
	@Override public boolean canUpdateProject() {
		return false;
	}

	@Override public void updateProject() {
	}

	/**
	 * Not stored; login ignores the mode it is given as well.
	 */
	@Override public void setAutoLoginMode(AutoLoginMode mode) {
	}

	@Override public void showClassicPane(Component sender) {
	}

	@Override public void addUseCase(UseCase3 useCase) {
	}

	@Override public void closeByName(final String fullName) {
	}

	@Override public void closeDocument(final Object document) {
	}

	@Override public JPopupMenu createPopupMenu(Object model, Component source) {
		return null;
	}

	@Override public void exportProject(Project2 p2, String s, Component c) {
	}

	/**
	 * Null even after setContent, since that component is not kept.
	 */
	@Override public JComponent getContent() {
		return null;
	}

	@Override public FilterSettings getFilterSettings(NodeScope scope) {
		return null;
	}

	@Override public String getId() {
		return null;
	}

	/**
	 * Zero layouts for any checksum, while getLayoutItems, getLayoutFile and getLayoutName answer
	 * null, so the items need their own null check apart from the count.
	 */
	@Override public int getLayoutCount(String projectPathChecksum) {
		return 0;
	}

	@Override public File getLayoutFile(String projectPathChecksum) {
		return null;
	}

	@Override public ViewLayoutItem[] getLayoutItems(String projectPathChecksum) {
		return null;
	}

	@Override public String getLayoutName(String projectPathChecksum) {
		return null;
	}

	@Override public String getMessage(String name) {
		return null;
	}

	@Override public String getName() {
		return null;
	}

	/**
	 * Null rather than an empty map; a caller must check before looking up a key.
	 */
	@Override public Map<String, String> getSettings() {
		return null;
	}

	/**
	 * The action is not carried out, whichever RecoveryAction value is passed, and no message is
	 * shown.
	 */
	@Override public void handleRecovery(Component sender, RecoveryAction action, String title, String message) {
	}

	@Override public boolean hasKey(String key) {
		return false;
	}

	@Override public void importProject(Project2 p2, String s, Component c) {
	}

	/**
	 * Not read-only, in line with isEditable answering true.
	 */
	@Override public boolean isReadOnly() {
		return false;
	}

	@Override public Object openDocument(final String tags, final String winName) {
		return null;
	}

	/** Declines every path: the caller opens it in the browser. */
	@Override public boolean openDocument(final String path, final v.cfs.OpenOptions options) {
		return false;
	}

	/**
	 * Null rather than an ActionResult; callers must check before reading it.
	 */
	@Override public ActionResult performAction(ActionRequest actionRequest) {
		return null;
	}

	@Override public void runTool(ToolDescriptor input, Component sender) {
	}

	@Override public boolean saveLayout(final String simpleText, final String path, final Integer type, final File inputFile) {
		return false;
	}

	@Override public void selectByName(String fullName) {
	}

	@Override public void setContent(JComponent content) {
	}

	@Override public void setShowCrossViews(boolean showCrossViews) {
	}

	@Override public void showContext(ElementContext info) {
	}

	@Override public void showMenu(MenuRequest request) {
	}

	@Override public void showMessage(Component sender, File file, String message, int eventID, int status) {
	}

	@Override public ThumbnailSource getThumbnail(Attribute2 attribute) {
		return null;
	}

	@Override public ThumbnailSource getThumbnail(Attribute2 attribute, boolean thumbnail) {
		return null;
	}

	/** No SelriTia page or topic pane is docked in this workbench. */
	@Override public boolean isSelriTiaPageAvailable() {
		return false;
	}

	/**
	 * Does nothing, matching isSelriTiaPageAvailable's false.
	 */
	@Override public void showPage() {
	}

	@Override public boolean isTopicPaneAvailable() {
		return false;
	}

	/** The topic pane's visibility as the diagram options keep it. */
	@Override public boolean isTopicPaneVisible() {
		// Read from the shared options on each call rather than cached, so it may answer true
		// while isTopicPaneAvailable answers false.
		return app.settings2.OptionsRegistry.getInstance().getDiagramOptions().isTopicPaneVisible();
	}

	@Override public boolean canAccept(ContainerElement2 container) {
		return false;
	}

	@Override public boolean canDelete(ContainerElement2 container) {
		return false;
	}

	@Override public NamedFlag checkTypeChange(ModelElement3[] elements) {
		return new NamedFlag(false, null);
	}

	/**
	 * Forwards, so a subclass that overrides checkTypeChange changes this answer too.
	 */
	@Override public NamedFlag getFlagFor(ModelElement3[] elements) {
		return checkTypeChange(elements);
	}

	@Override public void changeType(ModelElement3[] elements, Component parent) {
	}

	@Override public void export(ModelElement3[] elements, Component parent) {
	}
}
