/*
 * Swing tree model whose root is a ProjectNode built from the current Project2, its diagram model,
 * the shared stateFlags and the single ActivationFilter. setDiagramWithFlag swaps projects and
 * moves the DiagramModelListener observer to the new one. setRoot moves the TreeNodeEventForwarder
 * to the new root, so node events come back here as insert, remove and change notifications.
 * Disabling the panels disposes the root's children and records change and file stamps;
 * re-enabling rebuilds only when one of them, or the diagram model, has changed.
 */
package app.diagram.tree;

import javax.swing.tree.TreeNode;

import app.galriza.DiagramSettings;
import app.galriza.ObservableTreeModel;
import app.galriza.ProjectHolder;
import app.galriza.SelectablePanel;
import app.diagram.types.BaseElementFilter;
import app.diagram.types.ElementFilter;
import app.diagram.types.FilterHolder;
import app.preferences.ProjectTreeOptions;
import app.project.DiagramObserver;
import app.project.FileStamp;
import app.project.Project2;
import app.settings2.OptionsRegistry;

public class EvneRenModel extends ObservableTreeModel implements 
																	ProjectHolder,
																	SelectablePanel,
																	FilterHolder{
	/**
	 * True only while setFilter copies types into filter; setActivated ignores calls during that
	 * window.
	 */
	private boolean syncing = false;
	private final ElementFilter filter = new ActivationFilter();
	private boolean includeAll = true;
	private Project2 diagram;
	private DiagramObserver diagramListener = new DiagramModelListener(this);
	private TreeNodeListener nodeListener = new TreeNodeEventForwarder(this);
	private DiagramSettings stateFlags = new DiagramSettings();
	private final boolean showHidden;
	/**
	 * Project change stamp taken when panels are disabled; reset to this initial value after
	 * re-enabling, so each disable/enable pair compares against its own capture.
	 */
	private long lastChangeStamp = -2147483548;
	/**
	 * Repository file timestamp captured on disable and advanced when a newer one triggers a
	 * refresh; kept as is when reading it fails.
	 */
	private long lastFileStamp;

	/**
	 * Reports orig as removed at oldIndex, then inserted at newIndex under its current parent, so
	 * orig must already sit at newIndex when this runs.
	 */
	void replaceNode(ModelTreeNode orig, int oldIndex, int newIndex)
	{
		super.nodesWereRemoved(orig.getParent(),
				new int[]{oldIndex},
				new Object[]{orig});
		super.nodesWereInserted(orig.getParent(), new int[]{newIndex});
	}

	public EvneRenModel(boolean showHidden)
	{
		super();
		this.showHidden = showHidden;
	}

	public void setProject(Project2 diagram)
	{
		setDiagramWithFlag(diagram, true);
	}

	/**
	 * The flag is stored and used for every ProjectNode built later, including by refreshRoot. The
	 * old project is detached before the old root is released and emptied, and the observer is
	 * added to the new project only after its root is in place. A null project leaves a null root.
	 */
	public void setDiagramWithFlag(Project2 diagram, boolean expash) 
	{
		this.includeAll = expash;
		
		if(this.diagram != null)
		{
			this.diagram.removeObserver(diagramListener);
			this.diagram = null;
		}
		this.diagram = diagram;
		Object root = getRoot();
		if(root instanceof ProjectNode)
		{
			ProjectNode rootNode = (ProjectNode)root;
			rootNode.release2();
			rootNode.removeAllChildren();
		}
		if(this.diagram != null)
		{
			ProjectNode node = new ProjectNode(
					this.diagram,
					this.diagram.getDiagramModel(),
					stateFlags,
					nodeListener,
					includeAll,
					false, showHidden);
			node.setFilter(filter);
			setRoot(node);
			this.diagram.addObserver(diagramListener);
		}
		else
		{
			setRoot(null);
		}
	}

	public Project2 getProject()
	{
		return diagram;
	}

	/**
	 * No-op when the state does not change. Disabling needs a non-null project and a ProjectNode
	 * root. On enabling, stateFlags is switched on first so refreshRoot does not skip its work.
	 * Example: disabled at change stamp 7 and re-enabled at 7 with the same diagram model, the
	 * tree is rebuilt only if the file timestamp is now greater than the recorded one.
	 */
	public void setAllPanelsEnabled(boolean b)
	{
		boolean old = stateFlags.isEnabled();
		if(old != b)
		{
			stateFlags.setEnabled(b);
			if(!b)
			{
				lastChangeStamp = getProject().getChangeStamp();
				try
				{
					// Any failure reading the stamp is swallowed and the previous lastFileStamp
					// stays.
					lastFileStamp = ((FileStamp)getProject().getRepository().getFileStamp()).getTimestamp();
				}
				catch(Throwable t)
				{
					//ignore;
				}
				ProjectNode node = (ProjectNode)getRoot();
				node.stopAndDisposeChildren();
			}
			else
			{
					boolean changed = false;
					Object root = getRoot();
					if(root instanceof ProjectNode)
					{
						changed = ((ProjectNode)root).getModel() != diagram.getDiagramModel();
					}
					// rebuild only if the project or its file changed while disabled
					if(lastChangeStamp != getProject().getChangeStamp() || changed)
					{
						refreshRoot();
					}
					else
					{
						try
						{
							long fs = ((FileStamp)getProject().getRepository().getFileStamp()).getTimestamp();
							if(fs > lastFileStamp)
							{
								refreshRoot();
								lastFileStamp = fs;
							}
						}
						catch(Throwable t)
						{
							//ignore
						}
					}
					lastChangeStamp = -2147483548;
				}
		}
	}

	public boolean isAllPanelsValid()
	{
		return stateFlags.isEnabled();
	}

	/**
	 * Changing the mode reloads the root's children, fires a model change and saves a sort
	 * preference: mode 0 stores 2, 1 stores 0, 2 stores 1, and any other mode stores none.
	 */
	public void setDiagramType(byte diagramType)
	{
		if(getDiagramType() != diagramType)
		{
			stateFlags.setMode(diagramType);
			((ProjectNode)getRoot()).reloadChildren();
			fireModelChanged();
			//set preference!
			ProjectTreeOptions p = 
								OptionsRegistry.getInstance().getProjectTreeOptions();
			switch(diagramType)
			{
				case 0:
					p.setEvneRenSortType((byte) 2);
					break;
				case 1:
					p.setEvneRenSortType((byte) 0);
					break;
				case 2:
					p.setEvneRenSortType((byte) 1);
					break;
			}
		}
	}

	public byte getDiagramType()
	{
		return stateFlags.getMode();
	}

	/**
	 * Does nothing while disabled. If the root still wraps the project's current diagram model,
	 * its children are refreshed in place; otherwise a new root is built, which needs a non-null
	 * project.
	 */
	final void refreshRoot()
	{
		if(stateFlags.isEnabled())
		{
			Object root = getRoot();
			if(root instanceof ProjectNode && ((ProjectNode)root).getModel() == diagram.getDiagramModel())
			{
				ProjectNode node = (ProjectNode) root;
				
				node.refreshChildren();
			}
			else
			{
				ProjectNode node = new ProjectNode(
						diagram,
						diagram.getDiagramModel(),
						stateFlags,
						nodeListener,
						includeAll,
						false, showHidden);
				setRoot(node);
				node.setFilter(filter);
			}
		}
	}

	/**
	 * The insertion index is looked up from parent, so child must already be attached to it.
	 */
	void insertNode(ModelTreeNode parent, ModelTreeNode child)
	{
		nodesWereInserted(parent,new int[]{parent.getIndex(child)});
	}

	/**
	 * Unlike insertNode, the index comes from the caller rather than from parent.
	 */
	void removeNode(ModelTreeNode parent, ModelTreeNode child, int index)
	{
		nodesWereRemoved(parent, new int[]{index},
						 new Object[]{child});
	}

	/**
	 * The outgoing root is released, its children disposed and its listener cleared before the
	 * swap, so it sends no more events here; only a ModelTreeNode root gets nodeListener.
	 */
	public void setRoot(TreeNode newRoot)
	{
		if(getRoot() instanceof ModelTreeNode)
		{
			((ModelTreeNode)getRoot()).release2();
			((ModelTreeNode)getRoot()).disposeChildren();
			((ModelTreeNode)getRoot()).setListener(null);
		}
		super.setRoot(newRoot);
		if(newRoot instanceof ModelTreeNode)
		{
			((ModelTreeNode)newRoot).setListener(nodeListener);
		}
	}

	/**
	 * filter is a final ActivationFilter and is never replaced; when fil is a different
	 * BaseElementFilter, its types are copied in instead. An "Activation" entry means activations
	 * are hidden, e.g. {"Class", "Activation"} gives enabled false, the stored option false and
	 * filter types {"Class"}. In every case the root, which must be a ProjectNode, gets filter
	 * again.
	 */
	public void setFilter(ElementFilter fil)
	{
		if(filter instanceof ActivationFilter && filter != fil && fil instanceof BaseElementFilter)
		{
			String[] types = ((BaseElementFilter)fil).getTypes();
			boolean enabled = true;
			for(int i = 0; i < types.length; i++)
			{
				if("Activation".equals(types[i]))
				{
					enabled = false;
					break;
				}
			}
			syncing = true;
			if(OptionsRegistry.getInstance().getProjectTreeOptions().isShowActivationsInDiagramNavigator() != enabled)
			{
				OptionsRegistry.getInstance().getProjectTreeOptions().setShowActivationsInDiagramNavigator(enabled);
			}
			filter.setTypes(types);
			((ActivationFilter)filter).setActivationShown(enabled);
			syncing = false;
		}
		ProjectNode node = (ProjectNode)getRoot();
		node.setFilter(filter);
	}

	public ElementFilter getFilter()
	{
		return filter;
	}

	protected void finishRoot()
	{
		ProjectNode node = (ProjectNode)getRoot();
		node.dispose();
	}

	/**
	 * Changes only the activation flag and re-runs the existing filter over the root, without
	 * touching the stored option; skipped while syncing.
	 */
	public void setActivated(boolean b)
	{
		if(filter instanceof ActivationFilter && !syncing)
		{
			((ActivationFilter)filter).setActivationShown(b);
			ProjectNode node = (ProjectNode)getRoot();
			node.applyFilter();
		}
	}

	public void setExpandedFlag(boolean expandFlag)
	{
		ProjectNode node = (ProjectNode)getRoot();
		node.onSelect(expandFlag);
	}
}
