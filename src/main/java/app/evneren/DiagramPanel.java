/*
 * Swing panel that hosts the model tree of a project and, when linked projects are enabled, a
 * selector that switches between the main tree, trees of linked projects and a document list. Each
 * view is a content card in treeCards plus a toolbar card in displayCards, both stored under one
 * name in viewsByName; showView flips both layouts and repoints tree and currentDisplay. Selection
 * and view-position requests made while the tree is not showing are held in pending fields and
 * replayed by flushPending. A ProjectWatcher on the main project keeps the selector and cached
 * views in step with reloads and relation changes.
 */
package app.evneren;

import com.jidesoft.utils.SystemInfo;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import app.toolbar.feature.FeatureFlags;
import app.galriza.DiagramActionHandler;
import app.galriza.NavigatorToolBar;
import app.config.AppSettings;
import app.diagram.Diagram2;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.link.Relation;
import app.link.RelationSet;
import app.util.Logger;
import app.model.ModelElement3;
import app.model.ProfileNode;
import app.project.Project2;
import app.project.ProjectAdapter;
import app.tree4.CommandRegistry;
import app.tree4.Node2;
import app.transfer.ElementIdTransferable;
import app.diagram7.TreeState;

class DiagramPanel extends JPanel {
	/**
	 * Scroll pane of the default tree only; saving and restoring the scroll offset always use this
	 * viewport, whichever view is shown.
	 */
	JScrollPane treeScroll;
	/**
	 * Set by showView to the shown view when that is a ModelExplorerTree, otherwise to
	 * defaultTree; selections and shortcuts act on it.
	 */
	ModelExplorerTree tree;
	private NavigatorToolBar currentDisplay;
	@FeatureFlags(visible=true)
	ModelExplorerTree defaultTree;
	private NavigatorToolBar defaultDisplay;

	/**
	 * Cleared by FirstResizeListener once the first resize has refreshed the tree UI.
	 */
	boolean firstLayout = true;

	private DiagramActionHandler selectionFilter;
	private final boolean showLinks;

	/**
	 * Link selector; null unless drag is allowed and linked projects are enabled.
	 */
	ReferencedElementCombo linkPanel;
	/**
	 * Views keyed by card name: DEFAULT_PROJECT_KEY, LIST_SHAPE_MODEL_KEY or a linked project's
	 * id; the same name is used for both card layouts.
	 */
	final Hashtable<String,DiagramViewEntry> viewsByName = new Hashtable<String, DiagramViewEntry>();
	/**
	 * Name of the card currently shown; LinkInfoListener compares it with the id of a removed
	 * linked project.
	 */
	String currentView = ModelTreePane.DEFAULT_PROJECT_KEY;
	private JPanel treeCards;
	private CardLayout treeLayout;
	private JPanel displayCards;
	private CardLayout displayLayout;
	/**
	 * Position requested by setViewPosition; it stays non-null until ViewPositionRunnable applies
	 * it, and meanwhile saveViewPosition reports it instead of the live state.
	 */
	TreeState pendingViewPosition = null;
	/**
	 * Selection waiting for flushPending: a ModelElement3, a ModelElement3[] or a Diagram2[].
	 */
	private Object pendingObject;
	/**
	 * Boolean edit flag for a pending single-element selection, or null for a plain selection.
	 */
	Object pendingFlag;

	private ProjectAdapter watcher;
	private Project2 watchedProject;

	final ModelTreePane owner;

	public DiagramPanel(ModelTreePane owner, boolean showLinks, boolean allowDrag) {
		super(new BorderLayout());

		this.owner = owner;
		this.showLinks = showLinks;

		defaultTree = new ModelExplorerTree();
		tree = defaultTree;
		defaultDisplay = new NavigatorToolBar(tree, showLinks);
		currentDisplay = defaultDisplay;

		JPanel treePane = new JPanel(new BorderLayout());
		treeCards = new JPanel(treeLayout = new CardLayout());
		// The default tree's scroll pane is the default card; the matching viewsByName entry is
		// added only in setProject, and only when a link selector exists.
		treeCards.add(treeScroll = new JScrollPane(tree), ModelTreePane.DEFAULT_PROJECT_KEY);

		if (allowDrag && PlatformFlags.linkedProjectsEnabled) {
			linkPanel = new ReferencedElementCombo();
			linkPanel.addItemListener(new LinkPanelListener(this, owner));
			// Width is forced to 50 while the natural height is kept, and that size also becomes
			// the minimum.
			Dimension d = linkPanel.getPreferredSize();
			linkPanel.setPreferredSize(new Dimension(50, d.height));
			d = linkPanel.getPreferredSize();
			linkPanel.setMinimumSize(d);
			treePane.add(linkPanel, BorderLayout.NORTH);
		}

		treePane.add(treeCards, BorderLayout.CENTER);

		JPanel displayPane = new JPanel(displayLayout = new CardLayout());
		displayPane.add(currentDisplay, ModelTreePane.DEFAULT_PROJECT_KEY);
		displayCards = displayPane;

		JPanel main = new JPanel(new BorderLayout());
		main.add(displayPane, BorderLayout.CENTER);

		add(treePane, BorderLayout.CENTER);
		add(main, BorderLayout.NORTH);

		addComponentListener(new FirstResizeListener(this, owner));

		if (AppSettings.getInstance().isStandalone()) {
			// key binding of command 827, if one is assigned
			Node2 nodeAction = CommandRegistry.getInstance().findAction(827);
			// A rank of 0 counts as no key assigned; rank and score are passed to
			// KeyStroke.getKeyStroke as key code and modifiers.
			if (nodeAction != null && nodeAction.getRank() != 0) {
					registerKeyboardAction(new ShortcutListener(this, owner),
							KeyStroke.getKeyStroke(nodeAction.getRank(),
									nodeAction.getScore()),
									JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
			}
		}
	}

	public JComponent getTree() {
		return tree;
	}

	public void setProject(Project2 newRepository) {
		ModelExplorerTree defaultTree = this.defaultTree;
		defaultTree.setRepository(newRepository);
		if(PlatformFlags.treeDragEnabled){
			// A drag handler is attached unless the application runs IDE-integrated on Linux.
			if(!(AppSettings.getInstance().isIdeIntegrated() && SystemInfo.isLinux())){
				new TreeDragHandler(defaultTree, newRepository);
			}
		}

		// The default entry and the project watcher are set up only with a link selector, so
		// without one no ProjectWatcher is installed.
		if (linkPanel != null) {
			DiagramViewEntry entry =
				new DiagramViewEntry(
					this,
					ModelTreePane.DEFAULT_PROJECT_KEY,
					newRepository,
					this.defaultTree,
					defaultDisplay);
			viewsByName.put(ModelTreePane.DEFAULT_PROJECT_KEY, entry);

			linkPanel.setProject(newRepository);
			watchProject(newRepository);
			updateLinkPanel(newRepository);
		}

	}

	public void selectProjectInfo(Relation linkProject) {
		linkPanel.selectElement(linkProject);
	}

	/**
	 * Makes the link selector show the project that owns a requested item: the main project
	 * selects the current item, a linked project is matched by project id among the main project's
	 * relations, and a project with no match leaves the selection unchanged.
	 */
	private void selectProjectNode(Project2 childRepository) {
		Project2 parentRepository = defaultTree.getCurrentRepository();

		if (childRepository == parentRepository) {
			if (linkPanel != null) {
				linkPanel.selectCurrent();
			}

			return;
		}

		RelationSet linkSet = parentRepository.getRelationSet(false);

		if (linkSet != null) {
			Relation[] linkProjects = linkSet.getRelations();

			if (linkProjects != null) {
				for (int i = 0; i < linkProjects.length; i++) {
					if (linkProjects[i].getProjectId().equals(childRepository.getProjectId())) {
						linkPanel.selectElement(linkProjects[i]);
						return;
					}
				}
			}
		}
	}

	public ModelExplorerTree getCurrentTree() {
		return tree;
	}

	private void startDrag(DragGestureEvent e) {
		TreePath[] selections = tree.getSelectionPaths();
		if (selections != null) {
			boolean allElement = true;
			ArrayList list = new ArrayList(selections.length);
			for (int i = 0; i < selections.length; ++i) {
				if (selections[i]
					.getLastPathComponent() instanceof ModelElementNode) {
					list.add(
						((ModelElementNode)selections[i]
							.getLastPathComponent())
							.getModelElement()
							.getId());
				} else {
					allElement = false;
					break;
				}
			}

			if (allElement) {
				String[] ids = new String[list.size()];
				list.toArray(ids);
				Transferable drag = new ElementIdTransferable(ids);

				e.startDrag(DragSource.DefaultCopyDrop, drag);
			}

		}
	}

	public void setUpdatesEnabled(boolean enable) {
		// enabling is only done directly on the event dispatch thread
		if (enable == true) {
			if (!SwingUtilities.isEventDispatchThread()) {
				SwingUtilities.invokeLater(new DeferredUpdatesRunnable(this, enable));
			} else {
				defaultTree.setAllPanelsEnabled(enable);
			}
		} else {
			// Disabling is applied at once on whichever thread calls.
			defaultTree.setAllPanelsEnabled(enable);
		}
	}

	public boolean isUpdatesEnabled() {
		return defaultTree.isAllPanelsValid();
	}

	/**
	 * If the tree is not showing, the element replaces any earlier pending selection and the edit
	 * flag is cleared; the selector is switched first and failures there are only logged.
	 */
	public void selectElement( ModelElement3 modelElement ) {
		try {
			selectProjectNode(modelElement.getModelRepository().getProject());
		} catch(Exception ex) {
			Logger.error(ex);
		}

		if (isTreeShowing()) {
			tree.selectElement(modelElement);
		} else {
			pendingObject = modelElement;
			pendingFlag = null;
		}
	}

	/**
	 * Same as the one-argument form, but the pending flag records the edit choice as a Boolean for
	 * PendingSelectionRunnable.
	 */
	public void selectElement( ModelElement3 modelElement, boolean edit ) {
		try {
			selectProjectNode(modelElement.getModelRepository().getProject());
		} catch(Exception ex) {
			Logger.error(ex);
		}

		if (isTreeShowing()) {
			tree.selectModelElement(modelElement, edit);
		} else {
			pendingObject = modelElement;
			pendingFlag = new Boolean(edit);
		}
	}

	public void selectElements(ModelElement3[] modelElements) {
		try {
			// Only the first element decides which project view is selected; a null or empty array
			// skips that step.
			if (modelElements != null && modelElements.length > 0) {
				selectProjectNode(modelElements[0].getModelRepository().getProject());
			}
		} catch(Exception ex) {
			Logger.error(ex);
		}

		if (isTreeShowing()) {
			tree.selectElements(modelElements);
		} else {
			pendingObject = modelElements;
			pendingFlag = null;
		}
	}

	/**
	 * Unlike the other select methods, nothing is kept pending when the tree is not showing.
	 */
	public void selectItem(ProfileNode item) {
		try {
			selectProjectNode(item.getModelRepository().getProject());
		} catch(Exception ex) {
			Logger.error(ex);
		}

		if (isTreeShowing()) {
			tree.refreshStereotypeElement(item);
		}
	}


	/**
	 * True if AppSettings.isEnabled() reports true, even when the panel is not on screen, or if
	 * the panel is showing.
	 */
	final boolean isTreeShowing() {
		return AppSettings.getInstance().isEnabled() || isShowing();
	}

	public void setSelectionFilter(DiagramActionHandler filter) {
		// Kept so that linked trees and the document list created later receive the same filter.
		selectionFilter = filter;
		tree.setSelectionFilter(filter);
	}

	public void setTreeEnabled(boolean enabled) {
		tree.setExpanding(enabled);
	}

	/**
	 * The position stays pending until ViewPositionRunnable runs, so a save in between returns it
	 * unchanged.
	 */
	public void setViewPosition(TreeState figureView) {
		pendingViewPosition = figureView;

		if (isTreeShowing()) {
			scrollToViewPosition(figureView);
		}
	}

	private void scrollToViewPosition(TreeState figureView) {
		// Expanded and selected paths are restored now; the scroll offset is set later on the
		// event thread, where the viewport is laid out first.
		tree.restoreState(figureView);
		SwingUtilities.invokeLater(new ViewPositionRunnable(this, figureView));
	}

	/**
	 * Fills figureView from the live tree and viewport or, while a requested position has not been
	 * applied yet, from that pending position, so a save between request and scroll keeps the
	 * requested state.
	 */
	public void saveViewPosition(TreeState figureView) {
		if (pendingViewPosition == null) {
			tree.saveState(figureView);
			JViewport port = treeScroll.getViewport();
			figureView.setView(port.getViewPosition().x, port.getViewPosition().y);
		} else {
			figureView.setExpandedPaths(pendingViewPosition.getExpandedPaths());
			figureView.setSelectedPaths(pendingViewPosition.getSelectedPaths());
			figureView.setView(pendingViewPosition.getViewX(), pendingViewPosition.getViewY());
		}
	}

	public void setExpandable(boolean enable) {
		tree.setExpandable(enable);
	}

	/**
	 * The owner project of the first diagram decides the selector choice.
	 */
	public void selectItems(Diagram2[] tds) {
		try {
			if (tds != null && tds.length > 0) {
				selectProjectNode(tds[0].getDiagramRepository().getOwnerProject());
			}
		} catch(Exception ex) {
			Logger.error(ex);
		}

		if (isTreeShowing()) {
			tree.selectDiagrams(tds);
		} else {
			pendingObject = tds;
			pendingFlag = null;
		}
	}

	/**
	 * Only one watcher is tracked; disposeTree removes it from this project.
	 */
	private void watchProject(Project2 rep) {
		if (rep != null) {
			watchedProject = rep;
			rep.addProjectListener(
				watcher = new ProjectWatcher(this, rep));
		}
	}

	/**
	 * Shows the selector only when the project has at least one relation; before hiding it while
	 * the document list is chosen, the selection returns to the current item so the hidden
	 * selector does not stay on that view.
	 */
	final void updateLinkPanel(Project2 repository) {
		if (linkPanel != null) {
			RelationSet linkSet = repository.getRelationSet(false);

			if (linkSet != null
				&& linkSet.getRelations() != null
				&& linkSet.getRelations().length > 0) {
				linkPanel.setVisible(true);
			} else {
				if (linkPanel.isVisible() && linkPanel.isListMarkerSelected()) {
					linkPanel.selectCurrent();
				}

				linkPanel.setVisible(false);
			}
		}
	}

	public void setLinkPanelEnabled() {
		if (linkPanel != null) {
			linkPanel.setFileMode(true);
		}
	}

	/**
	 * Disposes every view except the default one; the values are copied to an array first because
	 * disposeView removes entries from the map during the loop.
	 */
	final void refreshAllViews() {
		if (viewsByName == null)
			return;
		Collection views = viewsByName.values();

		if (views == null)
			return;

		Object[] entries = views.toArray();

		for (int i = 0; i < entries.length; ++i) {
			disposeView((DiagramViewEntry)entries[i]);
		}
	}

	void removeView(String name) {
		DiagramViewEntry entry = viewsByName.get(name);
		disposeView(entry);
	}

	private void disposeView(DiagramViewEntry entry) {
		// The default view is never disposed, and a null entry is ignored.
		if (entry != null && !ModelTreePane.DEFAULT_PROJECT_KEY.equals(entry.getName())) {
			if (entry.getToolbar() instanceof NavigatorToolBar) {
				((NavigatorToolBar)entry.getToolbar()).registerTarget();
			}

			if (entry.getView() instanceof ModelExplorerTree) {
				((ModelExplorerTree)entry.getView()).releaseListeners();
			}

			// Both cards and the map entry are removed, so the next selection of this name builds
			// the view again.
			treeCards.remove(entry.getComponent());
			displayCards.remove(entry.getToolbar());
			viewsByName.remove(entry.getName());
		}
	}

	/**
	 * Called for each SELECTED item of the link selector: the current item shows the default view,
	 * a linked project shows its view, built on first use, and the list marker shows the document
	 * list, also built once and cached.
	 */
	final void onLinkSelectionChanged() {
		if (linkPanel.isCurrentItemSelected()) {
			showDefaultView();
		} else if (linkPanel.isElementSelected()) {
			Relation linkProject = linkPanel.getSelectedElement();
			String name = linkProject.getProjectId();
			JComponent view = null;
			JComponent display = null;

			if (viewsByName != null) {
				DiagramViewEntry entry = viewsByName.get(name);
				if (entry != null) {
					view = entry.getView();
					display = entry.getToolbar();
				}
			}

			if (view == null) {
				createProjectView(linkProject);
				DiagramViewEntry entry = viewsByName.get(name);
				if (entry != null) {
					view = entry.getView();
					display = entry.getToolbar();
				}
			}

			showView(name);
		} else if (linkPanel.isListMarkerSelected()) {
			String name = ModelTreePane.LIST_SHAPE_MODEL_KEY;
			DiagramViewEntry entry = viewsByName.get(name);

			if (entry == null) {
				Project2 repository = defaultTree.getCurrentRepository();

				JComponent view = new DocPanel(repository, selectionFilter);
				JComponent display = new RefreshToolbar((DocPanel)view, showLinks);
				treeCards.add(view, name);
				displayCards.add(display, name);
				entry = new DiagramViewEntry(this, name, repository, view, display);
				viewsByName.put(entry.getName(), entry);
			}

			showView(name);
		}
	}

	private void createProjectView(Relation linkProject) {
		String name = linkProject.getProjectId();
		if (viewsByName.get(name) != null) // already created
			return;

		// Resolving against the selector's project may give null, in which case the card holds a
		// centred label instead of a tree.
		Project2 repository = linkProject.resolveProject(linkPanel.getProject());
		JComponent view;
		JComponent display;

		if (repository != null) {
			// Linked trees get the main project as preview repository, the current selection
			// filter, and their own drag source and drop target.
			ModelExplorerTree tree = new ModelExplorerTree();
			tree.setRepository(repository);
			tree.setLinkedView(true);
			tree.setPreviewRepository(defaultTree.getCurrentRepository());
			tree.setSelectionFilter(selectionFilter);
			setupDragAndDrop(tree);
			view = tree;
			display = new NavigatorToolBar(tree, showLinks);
		} else {
			JLabel lbl =
				new JLabel(
					LanguageManager.getInstance().translate("Project does not exist."));
			lbl.setHorizontalAlignment(SwingConstants.CENTER);
			lbl.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
			lbl.setOpaque(true);
			lbl.setBackground(Color.white);
			view = lbl;
			display = new JPanel();
		}
		// Either component is wrapped in its own scroll pane, and that scroll pane is what the
		// entry and the card store.
		JScrollPane scroll = new JScrollPane(view);
		viewsByName.put(
				name,
				new DiagramViewEntry(this, name, repository, scroll, display));

		treeCards.add(scroll, name);
		displayCards.add(display, name);

	}

	final void showDefaultView() {
		showView(ModelTreePane.DEFAULT_PROJECT_KEY);
	}

	/**
	 * Expects an entry under name; tree and currentDisplay fall back to the default pair when the
	 * entry's components are not a tree and a navigator toolbar.
	 */
	private void showView(String name) {
		treeLayout.show(treeCards, name);
		displayLayout.show(displayCards, name);
		currentView = name;
		DiagramViewEntry entry = viewsByName.get(name);
		JComponent view = entry.getView();
		JComponent display = entry.getToolbar();

		if (view instanceof ModelExplorerTree) {
			tree = (ModelExplorerTree) view;
		} else {
			tree = defaultTree;
		}

		if (display instanceof NavigatorToolBar) {
			currentDisplay = (NavigatorToolBar)display;
		} else {
			currentDisplay = defaultDisplay;
		}
	}

	private void setupDragAndDrop(final ModelExplorerTree theTree) {
		Project2 repository = theTree.getCurrentRepository();

		// Copy-only drags are started from gestures on the given tree.
		DragSource dragSource = new DragSource();
		dragSource.createDefaultDragGestureRecognizer(
			theTree,
			DnDConstants.ACTION_COPY,
			new EvneRenDragSource(this, theTree, repository));
		dragSource.addDragSourceListener(new DiagramDragSourceListener(this));
		new DropTarget(theTree, new EmptyDropTargetListener(this));
	}


	/**
	 * Pending values are read and cleared before replay; the selection is posted to the event
	 * queue, and pendingViewPosition is cleared later by ViewPositionRunnable, not here.
	 */
	public void flushPending() {
		TreeState position = pendingViewPosition;
		Object obj = pendingObject;
		Object flag = pendingFlag;
		pendingObject = null;
		pendingFlag = null;

		if (position != null) {
			scrollToViewPosition(position);
		}

		if (obj != null) {
			SwingUtilities.invokeLater(new PendingSelectionRunnable(this, obj, flag));
		}
	}

	/**
	 * Releases the current tree's listeners and the project watcher; the cards and map entries
	 * stay in place.
	 */
	public void disposeTree() {
		tree.releaseListeners();

		if (watchedProject != null) {
			if (watcher != null) {
				watchedProject.removeProjectListener(watcher);
				watchedProject = null;
				watcher = null;
			}
		}

		for (DiagramViewEntry entry : viewsByName.values()) {
			if (entry.getToolbar() instanceof NavigatorToolBar) {
				((NavigatorToolBar)entry.getToolbar()).registerTarget();
			}
		}

		if (linkPanel != null) {
			linkPanel.detachProjectListener();
		}
	}

	/**
	 * Value for setPendingState once the panel is rebuilt; null unless the link selector exists
	 * and is visible.
	 */
	public Object getPendingState() {
		if (linkPanel != null) {
			if (linkPanel.isVisible()) {
				return linkPanel.getSelectedValue();
			}
		}
		return null;
	}

	public void setPendingState(Object state) {
		if (linkPanel != null) {
			if (linkPanel.isVisible()) {
				linkPanel.selectByValue(state);
			}
		}
	}
}
