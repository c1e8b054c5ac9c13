/*
 * Shows a project tree panel with two main cards. The normal card holds a toolbar, an optional
 * project selector combo and a card stack with the EvneRen tree and, once requested, a
 * DiagramNavigator hierarchy tree. The map card holds a lazily built MapTreeView. setProject
 * attaches a ProjectPropertyListener when the selector exists and a TreeProjectListener otherwise.
 * Linked projects chosen in the selector are kept in openProjects by name, with "DefaultProject"
 * reserved for the main project. Selection calls go to the EvneRen tree or to the hierarchy view
 * depending on which card currentView names, and disposeTree tears down the views and listeners.
 */
package app.diagram.tree;

import com.jidesoft.utils.SystemInfo;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.dialog.Dialogs;
import app.tree4.CommandRegistry;
import app.tree4.Node2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramRules;
import app.config2.PlatformFlags;
import app.navigator.DiagramNavigator;
import app.diagram.DiagramItem;
import app.i18n.LanguageManager;
import app.text.links.HyperlinkHighlighter;
import app.text.links.LinkSpec;
import app.text.links.LinkTextArea;
import app.util.Logger;
import app.maptree.MapTreeView;
import app.model.ModelElement3;
import app.settings2.OptionsRegistry;
import app.project.Project2;
import app.project.ProjectAdapter;
import app.link.Relation;
import app.link.RelationSet;
import app.revision.RevisionRowData;
import app.config.AppSettings;
import app.transfer.KindedName;
import app.transfer.KindedNameTransferable;
import app.diagram.types.ElementFilter;
import app.diagram7.TreeState;
import app.galriza.DiagramActionHandler;
import app.galriza.NavigatorToolBar;
import app.evneren.ReferencedElementCombo;
import app.evneren.TreeDragHandler;

class HierarchyPanel extends JPanel {
	JScrollPane scrollPane;
	final EvneRen tree;
	private final EvneRen treeComponent;
	private final NavigatorToolBar projectView;
	private final NavigatorToolBar projectViewBase;
	private Project2 currentProject;
	private DiagramActionHandler projectContext;
	private final boolean readOnly;

	private final CardLayout mainCards;
	private final JPanel mainPanel;
	private final JPanel mapTreePanel;

	/**
	 * Card names for mainCards; the constructor registers mainPanel and mapTreePanel under these.
	 */
	private final String normalCardName = "normal";
	private final String mapTreeCardName = "mapTree";

	ReferencedElementCombo projectSelector;
    /**
     * Keyed by project name; removeOpenProject never removes the "DefaultProject" entry, so it
     * survives clearOpenProjects and closeProject.
     */
    final Hashtable<String, ProjectEntry> openProjects = new Hashtable<>();
	String defaultProjectName = "DefaultProject";
	private final JPanel treeCardPanel;
	private final CardLayout treeCardLayout;
	private final JPanel projectCardPanel;
	private final CardLayout projectCardLayout;
	/**
	 * Zero-size label at the bottom of mainPanel, also handed to the tree and the hierarchy view
	 * as their header component.
	 */
	private JComponent placeholder = null;
	/**
	 * Set by setViewState and cleared by ViewPositionTask once the scroll position is restored;
	 * while it is non-null, applyViewState copies from it instead of reading the live tree.
	 */
	TreeState viewState;
	/**
	 * The listener currently added to activeProject; releaseActiveProject removes it and clears
	 * both fields.
	 */
	private ProjectAdapter projectListener;
	private Project2 activeProject;
	/**
	 * Created lazily by ProjectPropertyListener and moved between RelationSet instances as the
	 * project's link info changes.
	 */
	PropertyChangeListener linkInfoListener;
	/**
	 * Name of the card shown in treeCardPanel; it is null until a card is shown explicitly, and
	 * isHierarchyShown compares it with "DiagramHierarchy".
	 */
	private String currentView;
	private boolean dragEnabled = false;
	/**
	 * Created on the first showHierarchy call; every use elsewhere checks for null first.
	 */
	DiagramNavigator hierarchyView = null;

	public JComponent getTree() {
		return tree;
	}

	/**
	 * Builds the card layout, the tree and the toolbar, then adds the optional selector, drag
	 * support and delete shortcut, and ends on the normal card.
	 */
	public HierarchyPanel(boolean dragAllowed, boolean readOnly, boolean includeLinks, EvneRenPanel treePanel) {
		setLayout(mainCards = new CardLayout());
		mainPanel = new JPanel(new BorderLayout());
		mapTreePanel = new JPanel(new BorderLayout());
		add(normalCardName, mainPanel);
		add(mapTreeCardName, mapTreePanel);
		this.readOnly = readOnly;
		treeComponent = new EvneRen(includeLinks, treePanel);
		tree = treeComponent;
		projectViewBase = new NavigatorToolBar(tree, readOnly);
		projectView = projectViewBase;
		JPanel contentPanel = new JPanel(new BorderLayout());
		treeCardPanel = new JPanel(treeCardLayout = new CardLayout());
		treeCardPanel.add(scrollPane = new JScrollPane(tree), "DefaultProject");
		// The selector is created only when links are included, the platform flag is on and both
		// settings checks are false; otherwise projectSelector stays null and every
		// selector-related method returns early.
		if(includeLinks && PlatformFlags.projectSelectorEnabled && !AppSettings.getInstance().isVpActive() && !AppSettings.getInstance().isEnabled()) {
			projectSelector = new ReferencedElementCombo();
			projectSelector.addItemListener(new ProjectSelectorListener(this));
			Dimension d = projectSelector.getPreferredSize();
			// The preferred width is pinned to 50 pixels while keeping the combo's own height, and
			// the minimum size is set to match.
			projectSelector.setPreferredSize(new Dimension(50, d.height));
			projectSelector.setMinimumSize(projectSelector.getPreferredSize());
			contentPanel.add(projectSelector, BorderLayout.NORTH);
		}
		contentPanel.add(treeCardPanel, BorderLayout.CENTER);
		JPanel tmp = new JPanel(projectCardLayout = new CardLayout());
		tmp.add(projectView, "DefaultProject");
		projectCardPanel = tmp;
		JPanel topP = new JPanel(new BorderLayout());
		topP.add(tmp, BorderLayout.CENTER);
		placeholder = new JLabel();
		placeholder.setPreferredSize(new Dimension(0,0));
		placeholder.setMinimumSize(new Dimension(0,0));
		mainPanel.add(topP, BorderLayout.NORTH);
		mainPanel.add(contentPanel, BorderLayout.CENTER);
		mainPanel.add(placeholder, BorderLayout.SOUTH);
		// Drag is wired only when the caller allows it, the platform flag is on, and not in the
		// case where isSdeVpActive is true on Linux.
		if(dragAllowed && PlatformFlags.treeDragEnabled && (!AppSettings.getInstance().isSdeVpActive() || !SystemInfo.isLinux())) {
			DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(tree, DnDConstants.ACTION_COPY, new TreeDragListener(this));
			dragEnabled = true;
			if(hierarchyView != null)
				hierarchyView.showDialog();
		}
		if(AppSettings.getInstance().isVpActive()) {
			// A rank of 0 means the command has no keystroke; otherwise rank and score are passed
			// as key code and modifiers to KeyStroke.getKeyStroke.
			Node2 command = CommandRegistry.getInstance().getCommand(827);
			if(command != null) {
				KeyStroke k = command.getRank() == 0 ? null : KeyStroke.getKeyStroke(command.getRank(), command.getScore());
				if(k != null)
					mainPanel.registerKeyboardAction(new ShortcutListener(this), k, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
			}
		}
		// Passing false always shows the normal card, whatever the project's map mode.
		this.showMapOrNormal(false);
	}

	/** Removes the project and link listeners from the active project, which is then none. */
	private void releaseActiveProject() {
		// Acts only when both a project and its listener are set; activeProject is cleared last
		// because the link listener removal still reads it.
		if(activeProject != null && projectListener != null) {
			activeProject.removeListener(projectListener);
			projectListener = null;
			if(linkInfoListener != null) {
				RelationSet list = activeProject.getLinkProjectsInfo(false);
				if(list != null)
					list.removeListener(linkInfoListener);
				linkInfoListener = null;
			}
			activeProject = null;
		}
	}

	/**
	 * The tree takes the new project first, then the old project's listeners are released before
	 * new ones are added, so no project ever keeps a stale listener. A null project with no
	 * selector leaves no listener attached.
	 */
	public void setProject(Project2 project, boolean update) {
		currentProject = project;
		treeComponent.applyProject(project, update);
		releaseActiveProject();
		if(projectSelector != null) {
			ProjectEntry entry = new ProjectEntry("DefaultProject", project);
			openProjects.put("DefaultProject", entry);
			projectSelector.setProjectAndRefresh(project, false);
			// With a selector, the project gets a ProjectPropertyListener, which maintains the
			// link-info listener; a null project adds nothing here.
			setActiveProject(project);
			updateHierarchyVisibility(project);
		} else if(project != null) {
			activeProject = project;
			// Without a selector only a TreeProjectListener is attached, which keeps the hierarchy
			// and map views pointed at the tree's project.
			project.addListener(projectListener = new TreeProjectListener(this));
		}

		// When the toolbar is in diagram mode the hierarchy card is shown right away, without
		// collapsing.
		if(projectView.isDiagramMode())
			showHierarchy(false);
	}

    public EvneRen getTreeComponent() {
        return tree;
    }

	/**
	 * Builds a copy transfer of KindedName entries: 'b' for diagrams and 'a' for model elements.
	 * One unsupported node cancels the whole drag, while a diagram that cannot be dragged is only
	 * skipped. For example, a diagram plus a model of an excluded type starts nothing, and a
	 * single diagram from another project leaves the list empty, so nothing starts either.
	 */
	void startTreeDrag(DragGestureEvent e) {
		TreePath[] selections = tree.getSelectionPaths();
		// getSelectionPaths returns null when nothing is selected.
		if(selections == null)
			return;
		boolean isOk = true;
		ArrayList<KindedName> al = new ArrayList<KindedName>(selections.length);
		for(int i = 0; i < selections.length; ++i) {
			if(selections[i].getLastPathComponent() instanceof DiagramElementNode2) {
				Diagram2 p = ((DiagramElementNode2)selections[i].getLastPathComponent()).getElement();
                // The diagram must pass DiagramRules.canDrag and belong to the same project object
                // as the tree; otherwise it is left out without cancelling.
                if(DiagramRules.canDrag(p) && p.getContainer().getProject() == tree.getProject())
                    al.add(new KindedName('b', p.getId()));
				continue;
			} else if(selections[i].getLastPathComponent() instanceof SortableNode) {
				DiagramElement me = ((SortableNode)selections[i].getLastPathComponent()).getModel();
				// isSelectableModel treats a null model as selectable, so only an excluded model
				// type ends the loop here.
				if(isSelectableModel(me.getModelElement()))
					al.add(new KindedName('a', me.getId()));
				else {
					isOk = false;
					break;
				}
			} else {
				isOk = false;
				break;
			}
		}
		// No drag starts if any node was rejected or if every diagram was skipped.
		if(!isOk || al.isEmpty())
			return;
		KindedName[] knames = new KindedName[al.size()];
		al.toArray(knames);
		e.startDrag(DragSource.DefaultCopyDrop, new KindedNameTransferable(knames));
	}

	public void setTreeInteractive(boolean enable) {
		if(enable) {
			// Enabling off the event dispatch thread is queued through TreeRefreshTask; disabling
			// always runs at once on the calling thread.
			if(!SwingUtilities.isEventDispatchThread()) {
				SwingUtilities.invokeLater(new TreeRefreshTask(this, enable));
			} else {
				tree.setAllPanelsEnabled(enable);
				if(hierarchyView != null)
					hierarchyView.setToggled(enable);
			}
		} else  {
			tree.setAllPanelsEnabled(enable);
			if(hierarchyView != null)
				hierarchyView.setToggled(enable);
		}
	}

	public boolean isTreeEditable() {
		return tree.isAllPanelsValid();
	}

	/**
	 * When the hierarchy is hidden, the element goes to the EvneRen tree as is; in the hierarchy
	 * view its model element is selected instead, and a null element or model is ignored.
	 */
	public void addModelElement(DiagramElement element) {
		if (!this.isHierarchyShown()) {
			tree.selectElement(element);
			return;
		}
		if (element == null || element.getModelElement() == null) return;
		hierarchyView.selectElements(new ModelElement3[]{element.getModelElement()});
	}

	public void addModelElements(DiagramElement[] elements) {
		if (!this.isHierarchyShown()) {
			tree.selectElements(elements);
			return;
		}
		if (elements == null) return;
		Collection collection = new ArrayList();
		for (DiagramElement element : elements) {
			// Skips elements without a model and model elements already collected, so each model
			// is passed once even if several elements share it.
			if (element.getModelElement() == null || collection.contains(element.getModelElement())) continue;
			collection.add(element.getModelElement());
		}
		if (collection.size() > 0) {
			hierarchyView.selectElements((ModelElement3[])collection.toArray(new ModelElement3[collection.size()]));
		}
	}

	public void addDiagrams(Diagram2[] diagrams) {
		if (!this.isHierarchyShown()) {
			tree.selectDiagrams(diagrams);
			return;
		}
		if (diagrams == null) return;
		hierarchyView.selectGraphicalElements(diagrams);
	}

	public void removeModelElement(DiagramElement element) {
		// Only refreshes the EvneRen tree's rows for the element; the hierarchy view is not
		// touched.
		tree.refreshElements(new DiagramElement[]{element});
	}

	public void removeModelElements(DiagramElement[] elements) {
		tree.refreshElements(elements);
	}

	public void setProjectContext(DiagramActionHandler handler) {
		projectContext = handler;
		// A hierarchy view created later receives the handler through showHierarchy's constructor
		// call instead.
		if(hierarchyView != null)
			hierarchyView.setListenerAndView(projectContext, placeholder);
		tree.setActionHandler(projectContext);
		tree.setHeaderComponent(placeholder);
	}

	public void clearTree() {
		tree.releaseHandler();
	}

	public void setTreeOptions(ElementFilter options) {
		tree.setFilter(options);
	}

	public ElementFilter getTreeOptions() {
		return tree.getFilter();
	}

	public void resetTree() {
		tree.reloadModel();
	}

	public void setLinksVisible(boolean visible) {
		tree.setLinksVisible(visible);
		if(hierarchyView != null)
			hierarchyView.setCompact(visible);
	}

	/**
	 * The tree state is applied at once, and the scroll position is set later on the event queue
	 * so it lands after the tree has laid out its restored rows.
	 */
	public void setViewState(TreeState state) {
		viewState = state;
		tree.applyViewState(state);
		SwingUtilities.invokeLater(new ViewPositionTask(this, state));
	}

	public void applyViewState(TreeState state) {
		// A pending viewState means the scroll restore has not run yet, so the requested state is
		// copied rather than the half-applied live one.
		if(viewState != null) {
			state.setExpandedPaths(viewState.getExpandedPaths());
			state.setSelectedPaths(viewState.getSelectedPaths());
			state.setView(viewState.getViewX(), viewState.getViewY());
		} else {
			// Without a pending state, the tree writes its own paths and the viewport supplies the
			// current scroll offset.
			tree.saveViewState(state);
			JViewport vp = scrollPane.getViewport();
			state.setView(vp.getViewPosition().x, vp.getViewPosition().y);
		}
	}

	public void setHierarchyMode(boolean enable) {
		tree.setHierarchyMode(enable);
		if(hierarchyView != null) {
			hierarchyView.setReadOnly(enable);
		}
	}

	public void setDiagramsVisible(boolean visible) {
		tree.setHighlightActivations(visible);
	}

	/**
	 * Returns false only when the model's type equals an entry of
	 * TreeDragHandler.excludedModelTypes; a null model returns true.
	 */
	private static boolean isSelectableModel(ModelElement3 model) {
		boolean toReturn = true;
		if(model != null) {
			String type = model.getModelType();
			for(int i = 0; i < TreeDragHandler.excludedModelTypes.length; ++i) {
				if(TreeDragHandler.excludedModelTypes[i].equals(type)) {
					toReturn = false;
					break;
				}
			}
		}
		return toReturn;
	}

	private void setActiveProject(Project2 project) {
		if(project != null) {
			activeProject = project;
			project.addListener(projectListener = new ProjectPropertyListener(this, project));
		}
	}

	void updateHierarchyVisibility(Project2 project) {
		if(projectSelector != null) {
			RelationSet list = project == null ? null : project.getLinkProjectsInfo(false);
			// The condition groups as (list has at least one relation) OR (selector has a file
			// item), so a file item alone keeps the selector visible.
			if ((list != null)&&(list.getRelations() != null)&&(list.getRelations().length > 0)||projectSelector.hasFileItem())
				projectSelector.setVisible(true);
			else
				projectSelector.setVisible(false);
		}
	}

	public void refreshHierarchyVisibility() {
		if(projectSelector != null) {
			projectSelector.setFileMode(true);
		}
	}

	final void clearOpenProjects() {
		if(openProjects != null) {
			Collection items = openProjects.values();
			if(items != null) {
				// The values are copied to an array first because removeOpenProject changes the
				// Hashtable, and changing it while iterating its live values view would fail.
				Object[] entries = items.toArray();
				for(Object entry : entries) {
					removeOpenProject((ProjectEntry)entry);
				}
			}
		}
	}

	void closeProject(String name) {
		ProjectEntry entry = openProjects.get(name);
		removeOpenProject(entry);
	}

	private void removeOpenProject(ProjectEntry entry) {
		// Null entries and the "DefaultProject" entry are ignored, so the main project is never
		// dropped from openProjects.
		if(entry == null || "DefaultProject".equals(entry.getName()))
			return;
		openProjects.remove(entry.getName());
	}

	/**
	 * Dispatches on the selector's current item. The current item reselects the main project node,
	 * a linked relation opens its project once and selects its node, and a file is kept only if
	 * projectContext accepts it. projectContext must be set before a file can be chosen.
	 */
	final void handleSelectorChange() {
		if(projectSelector.isCurrentItemSelected()) {
			selectDefaultProject();
		} else if(projectSelector.isElementSelected()) {
			Relation relation = projectSelector.getSelectedElement();
			String name = relation.getName();
			openLinkedProject(relation);
			selectProjectNode(name);
		} else if(projectSelector.isFileSelected()) {
			// The previous file is held so it can be pushed back and the selector restored to the
			// current item when the new file is refused.
			File previous = projectSelector.popFile();
			projectSelector.setFileMode(true);
			boolean allowed = projectContext.canOpen(projectSelector.getSelectedFile());
			if(!allowed) {
				projectSelector.pushFile(previous);
				projectSelector.setFileMode(false);
				projectSelector.selectCurrent();
			}
		}
	}

	private void openLinkedProject(Relation relation) {
		String name = relation.getName();
		ProjectEntry entry = openProjects.get(name);
		// Each name is opened once; later selections reuse the stored entry.
		if(entry != null)
			return;
		// The linked project is opened relative to the project the selector currently holds.
		Project2 project = relation.openProject(projectSelector.getProject());
		openProjects.put(name, new ProjectEntry(name, project));
	}

	final void selectDefaultProject() {
		this.selectProjectNode("DefaultProject");
	}

	void selectProjectNode(String name) {
		// Off the event dispatch thread the method reruns itself synchronously on it and returns;
		// if that wait is interrupted or the task throws, the error is logged and the search runs
		// on the calling thread instead.
		if(!SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(new OpenProjectTask(this, name));
				return;
			} catch (InterruptedException e) {
				Logger.logException(e);
			} catch (InvocationTargetException e) {
				Logger.logException(e);
			}
		}
		// The two branches do the same search on different trees: the EvneRen tree has ProjectNode
		// nodes, while the hierarchy tree has DefaultMutableTreeNode nodes carrying
		// explorer.nodes.ProjectNode user objects.
		if(!this.isHierarchyShown()) {
			Object root = tree.getModel().getRoot();
			if(!(root instanceof ProjectNode))
     			return;
			ProjectNode rootNode = (ProjectNode)root;
			ProjectNode node;
			TreePath path = null;
			// "DefaultProject" maps to the root; any other name is matched against the root's
			// direct children only, and the first match is expanded.
			if("DefaultProject".equals(name)) {
				path = new TreePath(new Object[] {rootNode});
			} else {
				for(int i = 0; i < rootNode.getChildCount(); ++i) {
					TreeNode tmp = rootNode.getChildAt(i);
					if(tmp instanceof ProjectNode) {
						node = (ProjectNode)tmp;
						if(node.getModel().getProject().getName().equals(name)) {
							path = new TreePath(new Object[]{ rootNode, node});
							tree.expandPath(path);
							break;
						}
					}
				}
			}
			// When no child matches, selection and focus are left unchanged.
			if(path != null) {
				tree.setSelectionPath(path);
				tree.scrollPathToVisible(path);
				tree.requestFocus();
			}

		} else {
			JTree tree = hierarchyView.getTree();
			Object root = tree.getModel().getRoot();
			if(!(root instanceof DefaultMutableTreeNode))
				return;
			DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)root;
			DefaultMutableTreeNode node;
			TreePath path = null;
			if("DefaultProject".equals(name)) {
				path = new TreePath(new Object[] {rootNode});
			} else {
				for(int i = 0; i < rootNode.getChildCount(); ++i) {
					TreeNode tmp = rootNode.getChildAt(i);
					if(tmp instanceof DefaultMutableTreeNode) {
						node = (DefaultMutableTreeNode)tmp;
						Object obj = node.getUserObject();
						if(obj instanceof explorer.nodes.ProjectNode && ((explorer.nodes.ProjectNode)obj).getProject().getName().equals(name)) {
							path = new TreePath(new Object[]{ rootNode, node});
							tree.expandPath(path);
							break;
						}
					}
				}
			}
			if(path != null) {
				tree.setSelectionPath(path);
				tree.scrollPathToVisible(path);
				tree.requestFocus();
			}

		}
	}

	void showDefaultProject() {
		// Returns early when the card is already shown, so currentView and the card stay in step.
		if("DefaultProject".equals(currentView))
			return;
		treeCardLayout.show(treeCardPanel, "DefaultProject");
		currentView = "DefaultProject";
	}

	void showMapOrNormal(boolean processed) {
		// Reads tree.getProject() without a null check, so a project must be set before this is
		// called with true.
		if(processed) {
			Project2 p = tree.getProject();
			// A project not yet in map mode but able to show a map is bound via RevisionRowData
			// first; the map mode check below is then read again.
			if(!p.isMapMode() && p.canShowMap())
				RevisionRowData.bindTo(p, this);
			if(p.isMapMode()) {
				// The MapTreeView is built and added only once; later calls just switch cards.
				if(mapTreeView == null) {
					mapTreeView = new MapTreeView(projectContext);
					mapTreeView.setProject(p);
					mapTreePanel.add(mapTreeView.getComponent(), BorderLayout.CENTER);
				}
				mainCards.show(this, mapTreeCardName);
			} else
				mainCards.show(this, normalCardName);
		} else
			mainCards.show(this, normalCardName);
	}

	MapTreeView mapTreeView;

	public DiagramNavigator getHierarchyView() {
		return hierarchyView;
	}

	public boolean isHierarchyShown() {
		return "DiagramHierarchy".equals(currentView);
	}

	void showHierarchy(boolean collapase) {
		// Returns when the hierarchy is already shown, so repeated calls do not refresh the view.
		if(this.isHierarchyShown())
			return;
		// The first call builds the navigator, adds it as the "DiagramHierarchy" card and
		// registers it with the toolbar; the drag dialog is shown here only when drag was enabled
		// in the constructor.
		if(hierarchyView == null) {
			hierarchyView = new DiagramNavigator(projectContext, placeholder, tree.getOptions(), tree.getState());
			if(dragEnabled)
				hierarchyView.showDialog();
			treeCardPanel.add(new JScrollPane(hierarchyView.getTree()), "DiagramHierarchy");
			projectView.addTreeListener(hierarchyView);
		}
		// Each time the card is shown, the navigator is refreshed with the tree's current project
		// before the card switches.
		hierarchyView.setDiagramAndRefresh(tree.getProject(), collapase);
		treeCardLayout.show(treeCardPanel, "DiagramHierarchy");
		currentView = "DiagramHierarchy";
		projectView.updateState();
	}

	void refreshHierarchy() {
		if(this.isHierarchyShown())
			hierarchyView.saveState();
	}

	void showHierarchyHint() {
		// The hint appears at most once: it needs the option on and at least ten diagram nodes,
		// and the option is turned off after the dialog closes. With nine diagrams nothing is
		// shown and the option stays on.
		if (OptionsRegistry.getInstance().getProjectTreeOptions().isShowHierarchyHint()) {
			int count = this.countDiagramNodes();
			if (count >= 10) {
				String url = "http://docs.example/?p=3841";
				LanguageManager lm = LanguageManager.getInstance();
				String text = lm.format("You may want to organize your diagrams with models and packages. For details, please check here.{0}{1}", new String[] {"\n\n", url});
				LinkTextArea ta = LinkTextArea.create(text);
				ta.install(new HyperlinkHighlighter(), true);
				ta.setHighlights(new LinkSpec[] {new LinkSpec(url)});
				Dimension ps = ta.getPreferredSize();
				// The text area is given a minimum width of 450 and a minimum height of 80,
				// growing past these if its content needs more.
				ta.setPreferredSize(new Dimension(Math.max(450, ps.width), Math.max(80, ps.height)));
				Dialogs.showPanelDialog(SwingUtilities.getRoot(this), ta, lm.translate("Diagram Hierarchy"), JOptionPane.INFORMATION_MESSAGE);
				OptionsRegistry.getInstance().getProjectTreeOptions().setShowHierarchyHint(false);
			}
		}
	}

	int countDiagramNodes() {
		if (this.isHierarchyShown()) {
			DefaultMutableTreeNode root = hierarchyView.getRootNode();
			DefaultMutableTreeNode child = null;
			int count = 0;
			// Counts only direct children of the root whose user object is a DiagramItem; nested
			// diagrams are not counted, and the result is 0 whenever the hierarchy card is hidden.
			Enumeration childs = root.children();
			while (childs.hasMoreElements()) {
				child = (DefaultMutableTreeNode) childs.nextElement();
				if (child.getUserObject() instanceof DiagramItem)
					++count;
			}
			return count;
		} else {
			return 0;
		}
	}

	/**
	 * Attaches a DiagramDragListener for copy gestures through a new DragSource instance rather
	 * than the default one.
	 */
	private void registerDragSource(EvneRen tree) {
		tree.getProject();
		new DragSource().createDefaultDragGestureRecognizer(tree, DnDConstants.ACTION_COPY, new DiagramDragListener(this, tree));
	}

	/**
	 * Disposes the diagram tree view.
	 */
	public void disposeTree() {
		// Dispose the diagram navigator view.
		if(hierarchyView != null)
			hierarchyView.dispose();

		// Dispose the map tree view.
		if(mapTreeView != null)
			mapTreeView.dispose();

		// Dispose the diagram tree view.
		tree.disposeView();

		// Removes the project and link listeners so the project no longer calls back into this
		// panel.
		releaseActiveProject();

		// Detach the project selector's listener.
		if(projectSelector != null) {
			projectSelector.detachProjectListener();
		}

		projectView.registerTarget();
	}
}
