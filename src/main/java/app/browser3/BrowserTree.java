/*
 * Serves the class-browser tree model, whose single RootNode holds the project's model node first
 * and source-resource nodes after it. Setting a project builds a RelationshipContainerNode for its
 * model and registers a ModelListener, which rebuilds or repaints the tree on project events. A
 * NodeListener given to every node turns node inserts, removals and changes into tree-model
 * events. The DiagramModeSetting in options is shared with the root and the model nodes, so its
 * enabled flag and mode govern all of them.
 */
package app.browser3;

import app.codesync4.FsFileRegistry;
import app.codesync4.SyncManager;
import app.diagram.types.ElementFilter;
import app.diagram.types.ElementTypeFilter;
import app.evneren.RelationshipContainerNode;
import app.preferences.ProjectTreeOptions;
import app.settings2.OptionsRegistry;
import app.reverse.IdMapper;
import app.project.DiagramObserver;
import app.project.Project2;
import app.galriza.DiagramModeSetting;
import app.galriza.ObservableTreeModel;
import app.galriza.ProjectHolder;
import app.galriza.SelectablePanel;
import app.evneren.NodeEventListener;
import app.evneren.BaseTreeNode;

public class BrowserTree extends ObservableTreeModel implements ProjectHolder,
		SelectablePanel {
	private Project2 project;

	private ElementFilter filter = new ElementTypeFilter();

	private DiagramObserver modelListener = new ModelListener(this);

	private NodeEventListener nodeListener = new NodeListener(this);

	private DiagramModeSetting options = new DiagramModeSetting();

	RootNode root;

	public BrowserTree() {
		root = new RootNode(options);
		root.setListener(nodeListener);
		setRoot(root);
	}

	protected void setRootFolder(IdMapper folder) {
		root.setSourceChild(folder);
	}

	/**
	 * Does nothing while panels are disabled. If the model node still wraps the project's current
	 * model, it refreshes in place. Otherwise a new node replaces it, the resource nodes reload,
	 * and a structure change from the root makes views drop paths into the old node.
	 */
	final void rebuildTree() {
		if (options.isEnabled()) {
			RelationshipContainerNode modelNode = root.getModelNode();
			if (modelNode != null && modelNode.getModel() == project.getModel())
				modelNode.refreshChildren();
			else {
				modelNode = new RelationshipContainerNode(project.getModel(),
						filter, options, nodeListener,
						(byte) 1);
				modelNode.createChildren();
				root.setModelNode(modelNode);
				if (root.getSourceNode() != null)
					root.getSourceNode().refresh();
				if (root.getJavaNode() != null)
					root.getJavaNode().reload();
				if (root.getCppNode() != null)
					root.getCppNode().reload();
				nodeStructureChanged(root);
			}
		}
	}

	/**
	 * The old project's observer is removed first, so a replaced project stops driving this tree.
	 * Passing null clears the tree root.
	 */
	public void setProject(Project2 project) {
		if (this.project != null) {
			this.project.removeObserver(modelListener);
			this.project = null;
		}
		this.project = project;
		if (this.project != null) {
			RelationshipContainerNode modelNode = new RelationshipContainerNode(
					this.project.getModel(), filter, options, nodeListener,
					(byte) 1);
			modelNode.createChildren();
			root.setModelNode(modelNode);
			setRoot(root);
			this.project.addObserver(modelListener);
		} else
			setRoot(null);
	}

	public Project2 getProject() {
		return project;
	}

	/**
	 * The index is read from the parent, so the child must already be inserted.
	 */
	final void onNodeInserted(BaseTreeNode parent, BaseTreeNode child) {
		nodesWereInserted(parent, new int[] { parent.getIndex(child) });
	}

	/**
	 * The index is passed in because the removed child can no longer be looked up in its parent.
	 */
	final void onNodeRemoved(BaseTreeNode parent, BaseTreeNode child, int index) {
		nodesWereRemoved(parent, new int[] { index }, new Object[] { child });
	}

	// project stamp taken when the panels were disabled; this value means none is held
	private long savedStamp = -2147483548L;

	/**
	 * Disabling records the project stamp and releases the model node's children. Enabling
	 * rebuilds only when the stamp moved or the model object was replaced: disabled at stamp 7 and
	 * enabled at 8 rebuilds, while enabled still at 7 with the same model does not.
	 */
	public void setAllPanelsEnabled(boolean value) {
		if (options.isEnabled() != value) {
			options.setEnabled(value);
			if (value) {
				boolean rebuild = false;
				RelationshipContainerNode modelNode = root.getModelNode();
				if (modelNode != null)
					rebuild = modelNode.getModel() != project.getModel();
				if (savedStamp != getProject().getStamp() || rebuild)
					rebuildTree();
				savedStamp = -2147483548L;
			} else {
				savedStamp = getProject().getStamp();
				root.getModelNode().releaseAll();
			}
		}
	}

	public boolean isAllPanelsValid() {
		return options.isEnabled();
	}

	@Override
	public void setDiagramType(byte value) {
		if (getDiagramType() != value) {
			options.setMode(value);
			root.getModelNode().rebuildChildren();
			if (root.getSourceNode() != null)
				root.getSourceNode().rebuildChildren();
			fireModelChanged();
			OptionsRegistry reg = OptionsRegistry.getInstance();
			ProjectTreeOptions opts = reg.getProjectTreeOptions();
			// The mode is also stored as the class-browser sort type: mode 1 stores 0, mode 2
			// stores 1, and any other mode leaves it unchanged.
			switch (value) {
			case 1:
				opts.setClassBrowserSortType((byte) 0);
				break;
			case 2:
				opts.setClassBrowserSortType((byte) 1);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public byte getDiagramType() {
		return options.getMode();
	}

	public void refresh() {
		root.refreshChildren2();
	}

	public void setJavaSource(FsFileRegistry s) {
		root.setJavaChild(s);
	}

	public void setCppSource(SyncManager f) {
		root.setCppChild(f);
	}

	public ElementTypeFilter getFilter() {
		return (ElementTypeFilter) filter;
	}

	/**
	 * Model nodes keep the filter they were built with, so a new filter applies from the next node
	 * built by setProject or rebuildTree.
	 */
	public void setFilter(ElementFilter filter) {
		this.filter = filter;
	}
}
