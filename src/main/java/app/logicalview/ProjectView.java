/*
 * Shows a project's logical tree and, when linked projects are enabled, lets the user switch
 * through a combo box to read-only trees of linked projects. Two CardLayout panels, one of tree
 * views and one of LogicalViewButton strips, hold cards under the same key: the default project
 * key or a linked project's path. showTab flips both layouts together and updates currentView and
 * currentTree. loadProject must run first; it binds the project, registers the default entry in
 * tabs and attaches a ViewHolder, and linked tabs are built lazily on first selection.
 */
package app.logicalview;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Collection;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import app.galriza.DiagramActionHandler;
import app.galriza.NavigatorView;
import app.galriza.LogicalViewButton;
import app.galriza.SelectablePanel;
import app.config2.PlatformFlags;
import app.diagram.Diagram2;
import app.diagram7.TreeState;
import app.evneren.ReferencedElementCombo;
import app.i18n.LanguageManager;
import app.link.Relation;
import app.link.RelationSet;
import app.project.Project2;
import app.altalix.IconLoader;

public class ProjectView extends JPanel implements NavigatorView, SelectablePanel {
    public static final ImageIcon LOGICAL_VIEW_ICON = IconLoader.loadIcon("icons/JALTATOR/toolbar/LogicalView.png");
    public static final String LOGICAL_VIEW_TITLE = LanguageManager.getInstance().translate("Logical View");
    public static final String LOGICAL_VIEW_TOOLTIP = LanguageManager.getInstance().translate("Logical View");

    public static final String DEFAULT_PROJECT_KEY = "DefaultProject";

    /**
     * The tree that getView, refresh and the state methods act on; showTab points it at a linked
     * project's tree and falls back to defaultView when the shown entry holds no LogicalTree.
     */
    LogicalTree currentView;
    private LogicalTree defaultView;
    ReferencedElementCombo projectSelector;
    /**
     * Maps card keys to entries: DEFAULT_PROJECT_KEY for the loaded project, otherwise a linked
     * project's path; the default entry is present only once loadProject has run with a selector.
     */
    final Hashtable<String,ViewEntry> tabs = new Hashtable<String,ViewEntry>();
    String currentProjectKey = DEFAULT_PROJECT_KEY;
    private LogicalViewButton currentTree;
    private LogicalViewButton defaultTree;
    private JPanel viewCards;
    private CardLayout viewLayout;
    private JPanel treeCards;
    private CardLayout treeLayout;  
    /**
     * Kept so that linked trees created later by addTab share the handler last passed to
     * setSelectionModel.
     */
    private DiagramActionHandler selectionModel;
    private TreeDragHandler dragHandler;
    private LogicalViewEditor contextMenu;

    public ProjectView() {
        setLayout(new BorderLayout());
        defaultView = new LogicalTree();
        defaultTree = new LogicalViewButton(defaultView);
        currentView = defaultView;
        currentTree = defaultTree;
        JPanel logicalPanel = new JPanel(new BorderLayout());
        viewCards = new JPanel(viewLayout = new CardLayout());
        // Linked cards added by addTab use one key in both viewCards and treeCards, so both
        // layouts can show a project by the same name.
        viewCards.add(new JScrollPane(currentView), DEFAULT_PROJECT_KEY);
        if (PlatformFlags.linkedProjectsEnabled) {
            projectSelector = new ReferencedElementCombo();
            projectSelector.addItemListener(new ProjectSelectListener(this));
            Dimension dim = projectSelector.getPreferredSize();
            // Keeps the combo's natural height but fixes its preferred and minimum width at 50
            // pixels, so its width does not follow the length of its items.
            projectSelector.setPreferredSize(new Dimension(50, dim.height));
            projectSelector.setMinimumSize(projectSelector.getPreferredSize());
            logicalPanel.add(projectSelector, BorderLayout.NORTH);
        }
        logicalPanel.add(viewCards, BorderLayout.CENTER);

        JPanel cards = new JPanel(treeLayout = new CardLayout());
        cards.add(currentTree, DEFAULT_PROJECT_KEY);
        treeCards = cards;
        JPanel treePanel = new JPanel(new BorderLayout());
        treePanel.add(treeCards, BorderLayout.CENTER);
        // The button strip sits above; the selector and the tree cards fill the rest.
        add(logicalPanel, BorderLayout.CENTER);
        add(treePanel, BorderLayout.NORTH);
    }

    public JComponent getView() {
        return currentView;
    }

    /**
     * Binds the project to defaultView. The default entry and the project listener are registered
     * only when the selector exists; without it, tabs stays empty.
     */
    public void loadProject(Project2 project) {
        defaultView.setProject(project);
        // The drag handler is created only behind its flag, while the context editor is always
        // created and installed as defaultTree's selected model.
        if (PlatformFlags.logicalTreeDragEnabled) {
        	dragHandler = new TreeDragHandler(defaultView, project);
        }
        contextMenu = new LogicalViewEditor(defaultView, project);
        defaultTree.setSelectedModel(contextMenu);
        if (projectSelector != null) {
            ViewEntry viewEntry = new ViewEntry(DEFAULT_PROJECT_KEY, project, defaultView, defaultTree);
            tabs.put(DEFAULT_PROJECT_KEY, viewEntry);
            projectSelector.setProjectAndRefresh(project, false);
            addProjectListener(project);
            updateProjectSelectorVisibility(project);
        }
    }

    /**
     * Selects the given linked project in the project selector.
     *
     * @param relation
     */
    public void selectLinkedProject(Relation relation) {
        // Requires the selector to exist; the selection it causes reaches onProjectSelected
        // through ProjectSelectListener.
        projectSelector.selectElement(relation);
    }

    /**
     * Selects the combo box item that refers to the given project.
     *
     * @param project
     */
    private void syncProjectSelection(Project2 project) {
        // The current project is matched by identity; any other project is matched against the
        // linked relations by project path, and when none matches the selection is left as it is.
        Project2 currentProject = defaultView.getProject();
        // the current project selects the current item
        if (project == currentProject) {
            if (projectSelector != null) {
                projectSelector.selectCurrent();
            }
            return;
        }
        // otherwise look it up among the linked projects
        RelationSet relSet = currentProject.getLinkedProjects(false);
        if (relSet != null) {
            Relation[] relations = relSet.getRelations();
            if (relations != null) {
                for (int i = 0; i < relations.length; i++) {
                    if (relations[i].getProjectPath()
                            .equals(project.getProjectPath())) {
                        projectSelector.selectElement(relations[i]);
                        return;
                    }
                }
            }
        }
    }

    private void addProjectListener(Project2 project) {
        if(project != null) {
            // To get the linkProjectsInfo property changes
            project.addListener(new ViewHolder(this, project));
        }
    }

    final void updateProjectSelectorVisibility(Project2 project) {
        if (projectSelector != null) {
            // The selector is shown only when the project has at least one linked-project
            // relation; a null set, a null array or an empty array all hide it.
            RelationSet relSet = project.getLinkedProjects(false);
            if (relSet != null) {
                Relation[] relations = relSet.getRelations();
                if (relations != null && relations.length > 0) {
                    projectSelector.setVisible(true);
                    return;
                }
            }
            projectSelector.setVisible(false);
        }
    }

    public void refreshProjectList() {
        if (projectSelector != null) {
            projectSelector.setFileMode(true);
        }
    }

    final void removeAllTabs() {
        if(tabs != null) {
            // The values are copied to an array first because removeTab deletes from tabs, which
            // would break a live iteration over the values view; the default entry survives
            // because removeTab skips it.
            Collection col = tabs.values();
            if(col != null) {
                Object[] viewEntries = col.toArray();
                
                for(Object viewEntry : viewEntries) {
                    removeTab((ViewEntry)viewEntry);
                }
            }
        }
    }

    final void removeTabNamed(String projectKey) {
        removeTab(tabs.get(projectKey));
    }

    private void removeTab(ViewEntry viewEntry) {
        // The default entry is never removed, so the loaded project's card stays; a null entry, as
        // returned for an unknown key, is ignored.
        if(viewEntry == null || DEFAULT_PROJECT_KEY.equals(viewEntry.getName())) {
            return;
        }
        if(viewEntry.getScrollTarget() instanceof LogicalViewButton) {
            ((LogicalViewButton)viewEntry.getScrollTarget()).dispose();
        }
      // Both cards are removed and then the map entry, which keeps the two CardLayouts and tabs in
      // step.
      viewCards.remove(viewEntry.getComponent());
      treeCards.remove(viewEntry.getScrollTarget());
        tabs.remove(viewEntry.getName());
    }

    final void onProjectSelected() {
        // Choosing the current item returns to the default card; choosing a linked element shows
        // its tab, and addTab builds that tab first when tabs has none for the element's project
        // path.
        if (projectSelector.isCurrentItemSelected()) {
            showDefaultProject();
        }
        else if (projectSelector.isElementSelected()) {
            Relation relation = projectSelector.getSelectedElement();
            String projectKey = relation.getProjectPath();
            JComponent tab = null;

            if(tabs != null) {
                ViewEntry viewEntry = tabs.get(projectKey);

                if(viewEntry != null) {
                    tab = viewEntry.getTargetComponent();
                }
            }
            if(tab == null) {
                addTab(relation);
                ViewEntry viewEntry = tabs.get(projectKey);
                
                if(viewEntry != null) {
                	viewEntry.getTargetComponent();
                }
            }
            showTab(projectKey);
        }
    }

    private void addTab(Relation relation) {

        String projectKey = relation.getProjectPath();

        // A second call for the same path does nothing, so each linked project gets a single pair
        // of cards.
        if (tabs.get(projectKey) != null) {
            return;
        }

        JComponent tabComponent;
        JPanel tree;

        // The relation is resolved against the selector's project; a null result means the linked
        // project cannot be found.
        Project2 project = relation.resolveProject(projectSelector.getProject());

        if(project != null) {
            LogicalTree tab;
        	tabComponent = tab = new LogicalTree();
            tab.setProject(project);
            // Linked trees are read-only and reuse the stored selectionModel, which is still null
            // if setSelectionModel has not been called yet.
            tab.setReadOnly(true);
            tab.setSelectionModel(selectionModel);
        	tree = new LogicalViewButton(tab);
        }
        else {
            // For a missing project the view card shows a centered message on white, the tree card
            // is an empty panel, and the entry is stored with a null project.
            JLabel label = new JLabel(LanguageManager.getInstance().translate("Project does not exist."));
            label.setHorizontalAlignment(JLabel.CENTER);
            label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
            label.setOpaque(true);
            label.setBackground(Color.WHITE);
            tabComponent = label;
            tree = new JPanel();
        }
        JScrollPane scrollPane = new JScrollPane(tabComponent);
        tabs.put(projectKey, new ViewEntry(projectKey, project, scrollPane, tree));
        viewCards.add(scrollPane, projectKey);
        treeCards.add(tree, projectKey);
    }

    final void showDefaultProject() {
        showTab(DEFAULT_PROJECT_KEY);
    }

    private void showTab(String projectKey) {
        // Requires an entry in tabs for projectKey, because that entry is read right after both
        // layouts switch; for the default key it exists only after loadProject has run with a
        // selector.
        viewLayout.show(viewCards, projectKey);
        treeLayout.show(treeCards, projectKey);
        currentProjectKey = projectKey;
        ViewEntry viewEntry = tabs.get(projectKey);
        JComponent tab = viewEntry.getTargetComponent();
        JComponent tree = viewEntry.getScrollTarget();
        // When the entry's target is not a LogicalTree, or its scroll target is not a
        // LogicalViewButton, the default tree or button is used instead, so later calls always
        // have one to act on.
        if (tab instanceof LogicalTree) {
          currentView = (LogicalTree)tab;
        } else {
            currentView = defaultView;
        }
        if(tree instanceof LogicalViewButton) {
            currentTree = (LogicalViewButton)tree;
        } else {
            currentTree = defaultTree;
        }
        
    }

    public ImageIcon getIcon() {
        return LOGICAL_VIEW_ICON;
    }

    public String getTitle() {
        return LOGICAL_VIEW_TITLE;
    }

    public String getTooltip() {
        return LOGICAL_VIEW_TOOLTIP;
    }

    public void panelActivated() {
    }

    /** Shows again what the current tree's nodes stand for. */
    public void refresh() {
        currentView.refreshView();
    }

    public void setSelectionModel(DiagramActionHandler selectionModel) {
    	this.selectionModel = selectionModel;

        // Only the current tree is updated here; linked trees already built keep the handler they
        // were created with, and trees built later get this one.
        currentView.setSelectionModel(selectionModel);
    }
    
    public void setAllPanelsEnabled(boolean isEnabled) {
    	// Enabling from outside the event thread is posted to a DeferredFlagSetter through
    	// invokeLater; disabling, and enabling on the event thread, go straight to currentView.
    	if (isEnabled) {
      	if (!SwingUtilities.isEventDispatchThread()) {
          SwingUtilities.invokeLater(new DeferredFlagSetter(this, isEnabled));
      	} else {
        	currentView.setAllPanelsEnabled(isEnabled);
      	}
    	} else {
      	currentView.setAllPanelsEnabled(isEnabled);
    	}
    }
    
    public boolean isAllPanelsValid() {
    	return currentView.isAllPanelsValid();
    }
    
    public final LogicalTree getCurrentView () {
        return currentView;
    }
    
    public void restoreViewState(TreeState state) {
    	// The tree state is restored at once, while ViewportScroller applies the scroll position
    	// through invokeLater, after the events already queued on the event thread.
    	currentView.restoreState(state);
    	SwingUtilities.invokeLater(new ViewportScroller(this, state));
    	
    }

	//stuff the scroll location
	public void saveViewState(TreeState state) {
  	currentView.saveState(state);
  	// Requires currentView to sit inside a JViewport, as the scroll panes built here provide; the
  	// viewport's top-left view position is stored along with the tree state.
  	JViewport viewport = (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, currentView);
  	state.setView(viewport.getViewPosition().x, viewport.getViewPosition().y);
	}
	
	public void selectElements(Diagram2[] diagramElements) {
  	currentView.selectElements(diagramElements);
	}
}
