/*
 * Navigator panel that creates its HierarchyPanel delegate lazily: attachTree builds it and adds
 * it to the centre of the layout, and releaseTree disposes and drops it. The project, expand flag,
 * enabled state, started flag, tree state, action handler, filter and sortFlag are also stored in
 * fields, and attachTree replays them into a new delegate, so they survive a release and
 * re-attach. Other forwarding calls act only on an attached delegate, and getters fall back to the
 * cached value, null, false or 0.
 */
package app.diagram.tree;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import app.galriza.DiagramActionHandler;
import app.galriza.NavigatorView;
import app.galriza.SelectablePanel;
import app.diagram.types.ElementFilter;
import app.diagram.types.FilterHolder;
import app.diagram7.TreeState;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.navigator.DiagramNavigator;
import app.project.Project2;
import app.altalix.IconLoader;

public class EvneRenPanel extends JPanel implements NavigatorView,
																  									SelectablePanel,
																	  								FilterHolder
{

	/**
	 * ICON, NAME and DESCRIPTION are computed once at class initialisation, so a later language
	 * change does not alter them.
	 */
	public static final ImageIcon ICON = IconLoader.loadIcon("icons/JALTATOR/toolbar/DiagramNavigator.png");

	public static final String NAME = LanguageManager.getInstance().translate("Diagram Tree");

	public static final String DESCRIPTION = LanguageManager.getInstance().translate("Diagram Tree View");

	public static final String DEFAULT_PROJECT_ID = "DefaultProject";

	public static final String HIERARCHY_KEY = "DiagramHierarchy";
	private boolean showDiagrams;
	private boolean showProjects;
	private boolean showElements;

	private HierarchyPanel delegate = null;
	private Project2 diagram;
	private boolean expanded;
	/**
	 * Enabled state to apply when the delegate is created; starts true, and isAllPanelsValid
	 * reports it while no delegate exists.
	 */
	private boolean lazyVisible = true;
	private TreeState selection;
	private DiagramActionHandler modelListener;
	private ElementFilter filter;
	private boolean started;
	/**
	 * Handed to the delegate's setDiagramsVisible, both by setListenEnabled and on every
	 * attachTree.
	 */
	private boolean sortFlag;
	
	public EvneRenPanel()
	{
		this(true, true, true);
	}
	public EvneRenPanel(boolean showDiagrams, 
											boolean showProjects,
											boolean showElements)
	{
		super(new BorderLayout());
		this.showDiagrams = showDiagrams;
		this.showProjects = showProjects;
		this.showElements = showElements;
	}

	public ImageIcon getIcon()
	{
		return ICON;
	}

	public String getTitle()
	{
		return NAME;
	}

	public String getDescription()
	{
		return DESCRIPTION;
	}

	/**
	 * Empty body, so reset and refresh, which calls it, have no effect.
	 */
	public void reset()
	{

	}

	/*
	 * The NavigatorView members, under the names this panel writes them: its tree, its action
	 * handler and its tree state (saved by setSelection, restored by setSelectionModel).
	 */
	public void refresh()
	{
		reset();
	}

	public void setActionHandler(DiagramActionHandler handler)
	{
		setModelListener(handler);
	}

	public JComponent getComponent()
	{
		return getTreeComponent();
	}

	public void restoreState(TreeState data)
	{
		setSelectionModel(data);
	}

	public void saveState(TreeState data)
	{
		setSelection(data);
	}

	public void setDiagram(Project2 diag)
	{
		setDiagramExpanded(diag, true);
	}

	/**
	 * Stores the project and flag first, so a later attachTree can pass them to a new delegate.
	 */
	public void setDiagramExpanded(Project2 diag, boolean expandAll)
	{
		diagram = diag;
		expanded = expandAll;
		if(delegate != null)
		{
			delegate.setProject(diag, expandAll);
		}
	}
	
	public void setAllPanelsEnabled(boolean b)
	{
		if(delegate != null)
		{
			delegate.setTreeInteractive(b);
		}
		lazyVisible = b;
	}

	public boolean isAllPanelsValid()
	{
		return delegate == null ? lazyVisible : delegate.isTreeEditable();
	}

	/**
	 * Applies the tree state to the delegate only; nothing is stored, so the call has no effect
	 * while detached.
	 */
	public void setSelection(TreeState sel)
	{
		if(delegate != null)
		{
			delegate.applyViewState(sel);
		}
	}

	/**
	 * Stored as well as forwarded, so attachTree restores this state into a newly created
	 * delegate.
	 */
	public void setSelectionModel(TreeState model)
	{
		if(delegate != null)
		{
			delegate.setViewState(model);
		}
		selection = model;
	}

	public void setModelListener(DiagramActionHandler listener)
	{
		if(delegate != null)
		{
			delegate.setProjectContext(listener);
		}
		modelListener = listener;
	}

	public JComponent getTreeComponent()
	{
		return delegate == null ? null : delegate.getTree();
	}
	
	public void setFilter(ElementFilter filter)
	{
		if(delegate != null)
		{
			delegate.setTreeOptions(filter);
		}
		this.filter = filter;
	}

	/**
	 * While detached this returns the last filter given to setFilter, which may be null.
	 */
	public ElementFilter getFilter()
	{
		return delegate == null ? filter : delegate.getTreeOptions();
	}

	/**
	 * Returns what the delegate's getTreeComponent gives, or null while detached.
	 */
	public EvneRen getSelectedNode()
	{
		return delegate == null ? null : delegate.getTreeComponent();
	}
	
	public DiagramNavigator getSelectedDiagram()
	{
		return delegate == null ? null : delegate.getHierarchyView();
	}

	public boolean isTreeReady()
	{
		return delegate == null ? false : delegate.isHierarchyShown();
	}

	/**
	 * This and the other add, remove, show and refresh forwarders keep nothing, so their effect is
	 * lost when no delegate is attached and is not replayed by attachTree.
	 */
	public void addModelElement(DiagramElement obj)
	{
		if(delegate != null)
		{
			delegate.addModelElement(obj);
		}
	}

	public void addModelElements(DiagramElement[] obj)
	{
		if(delegate != null)
		{
			delegate.addModelElements(obj);
		}
	}

	public void addDiagrams(Diagram2[] obj)
	{
		if(delegate != null)
		{
			delegate.addDiagrams(obj);
		}
	}

	public void setEditable(boolean b)
	{
		if(delegate != null)
		{
			delegate.setHierarchyMode(b);
		}
	}

	public void setSorted(boolean b)
	{
		if(delegate != null)
		{
			delegate.setLinksVisible(b);
		}
	}

	/**
	 * The started flag is kept so attachTree calls refreshHierarchyVisibility on a delegate
	 * created later.
	 */
	public void markStarted()
	{
		if(delegate != null)
		{
			delegate.refreshHierarchyVisibility();
		}
		started = true;
	}

	public void setListenEnabled(boolean b)
	{
		if(delegate != null)
		{
			delegate.setDiagramsVisible(b);
		}
		sortFlag = b;
	}

	public void expandTree()
	{
		if(delegate != null)
		{
			delegate.clearTree();
		}
	}

	void collapseTree()
	{
		if(delegate != null)
		{
			delegate.showDefaultProject();
		}
	}

	public void setExpandedAll(boolean b)
	{
		if(delegate != null)
		{
			delegate.showMapOrNormal(b);
		}
	}

	void refreshTree()
	{
		if(delegate != null)
		{
			delegate.showHierarchyHint();
		}
	}

	public void removeElement(DiagramElement obj)
	{
		if(delegate != null)
		{
			delegate.removeModelElement(obj);
		}
	}

	public void removeElements(DiagramElement[] obj)
	{
		if(delegate != null)
		{
			delegate.removeModelElements(obj);
		}
	}

	void setVisibleFlag(boolean b)
	{
		if(delegate != null)
		{
			delegate.showHierarchy(b);
		}
	}

	void detachTree()
	{
		if(delegate != null)
		{
			delegate.refreshHierarchy();
		}
	}

	int getRowCount()
	{
		return delegate == null ? 0 : delegate.countDiagramNodes();
	}

	/**
	 * Does nothing when already attached. The project goes to the panel before it becomes the
	 * delegate. The enabled state is pushed only when false, the tree state, handler and filter
	 * only when non-null, and sortFlag always. The panel is added to this container last.
	 */
	public void attachTree() 
	{
		if(delegate == null)
		{
			HierarchyPanel panel = new HierarchyPanel(showDiagrams, 
					showProjects, showElements, this);
			panel.setProject(diagram, expanded);
			delegate = panel;
			if(!lazyVisible)
			{
				delegate.setTreeInteractive(false);
			}
			if(started)
			{
				delegate.refreshHierarchyVisibility();
			}
			if(selection != null)
			{
				delegate.setViewState(selection);
			}
			if(modelListener != null)
			{
				delegate.setProjectContext(modelListener);
			}
			if(filter != null)
			{
				delegate.setTreeOptions(filter);
			}
			delegate.setDiagramsVisible(sortFlag);
			add(delegate, BorderLayout.CENTER);
		}
	}
	/**
	 * No-op when detached. The property change from false to true fires while the delegate still
	 * exists; then it is disposed and every child component removed. Cached fields stay, so
	 * attachTree can rebuild.
	 */
	public void releaseTree()
	{
		if(delegate != null)
		{
			this.firePropertyChange("lazyTreePaneHidden", false, true);
			delegate.disposeTree();
			this.removeAll();
			delegate = null;
		}
	}
}
