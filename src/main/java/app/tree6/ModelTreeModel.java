/*
 * Presents a project as a Swing tree whose root is a DataTypeNode that TreeNodeFactory builds from
 * the project's repository. The filter is stored on the model and also pushed to the root, so
 * setting it before or after loadModel reaches the root either way. Selection, diagram type and
 * the display flags are handed straight to the root. Those forwarding methods use root without a
 * null check, so loadModel must have produced a root first.
 */
package app.tree6;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.galriza.ObservableTreeModel;
import app.diagram.types.ElementFilter;
import app.diagram.types.FilterHolder;
import app.evneren.TreeFilter;
import app.project.Project2;

public class ModelTreeModel extends ObservableTreeModel implements FilterHolder {

	/**
	 * Default filter, kept until setFilter replaces it and handed to every root that loadModel
	 * installs.
	 */
	protected ElementFilter settings = new TreeFilter();
	private Project2 model;
	
	protected DataTypeNode root;
	private boolean autoExpand = true;

	public ModelTreeModel() {
		super();
	}
	
	public void setFilter(ElementFilter settings) {
		this.settings = settings;
		// Before loadModel there is no root; the stored filter is applied when loadModel installs
		// one.
		if (root != null) {
			root.setFilter(settings);
		}
	}
	
	public ElementFilter getFilter() {
		return settings;
	}
	
	public void loadModel(Project2 model) {
		this.model = model;
		// The factory result must be a DataTypeNode or the cast throws; if it is null, the
		// previous root stays in place.
		DataTypeNode newRoot = (DataTypeNode) TreeNodeFactory.getInstance().createDefaultNode(model.getRepository());
		if (newRoot != null) {
			root = newRoot;
			root.setFilter(settings);
			setRoot(root);
		}
	}
	
	public void refreshChildren(boolean showDataTypes) {
		// Only the root's direct children are reported as changed: with three children the indices
		// are {0, 1, 2}.
		this.root.setChildrenLoaded(showDataTypes);
        int childCount = root.getChildCount();
        int[] child = new int[childCount];
        Object[] children = new Object[childCount];
        for (int i = 0; i < child.length; i++) {
            child[i] = i;
            children[i] = root.getChildAt(i);
        }
        fireTreeNodesChanged(this, new Object[]{root}, child, children);
	}

	public boolean isReadOnly() {
		return root.isUserStoriesSelected();
	}
	
	public void setSelectedObjects(Object[] objects) {
		root.setSelectedObjects(objects);
	}
	
	public Object[] getSelectedObjects() {
		return root.getSelectedObjects();
	}
	
	public TreePath[] getSelectedPaths() {
		return root.getSelectedPaths();
	}
	
	@Override
	public void valueForPathChanged(TreePath path, Object value) {
		
		// change node value and notify
		Object pathComp = path.getLastPathComponent(); 
		// Only Boolean values on checkable ResourceNodes are handled; any other edit value is
		// ignored.
		if (pathComp instanceof ResourceNode && value instanceof Boolean) {
			ResourceNode node = (ResourceNode) pathComp;
			if (node.isCheckable()) {
				// set new selection state
				node.setChecked(((Boolean)value).booleanValue());

				// call changed event
				nodeChanged(node);
				
				// The path ends with the edited node, so it is notified again here along with
				// every ancestor TreeNode.
				Object[] objPath = path.getPath();
				for (int i = 0; i < objPath.length; i++) {
					if (objPath[i] instanceof TreeNode) {
						nodeChanged((TreeNode) objPath[i]);
					}
				}

				int childCount = node.getChildCount();
				// After the ancestors, every direct child of the edited node is reported changed,
				// so their checked state is redrawn too.
				if (childCount > 0) {
			        int[] child = new int[childCount];
				    for (int i = 0; i < child.length; i++) {
				        child[i] = i;
				    }
					nodesChanged(node, child);
				}
			}
		}
	}

	@Override
	public void setDiagramType(byte diagramType) {
		// The root is only told about the type when it actually differs from the current one.
		if (diagramType != root.getDiagramType()) {
			root.setDiagramType(diagramType);
		}
	}
	
	@Override
	public byte getDiagramType() {
		return root.getDiagramType();
	}

	public void setSortEnabled(boolean sortEnabled) {
		root.setShowDataTypes(sortEnabled);
	}
	
	public void setGrouped(boolean grouped) {
		root.setShowUserStories(grouped);
	}
	
	public boolean isSortEnabled() {
		return root.isShowDataTypes();
	}
	
	public void setCompact(boolean compact) {
		root.setShowRelations(compact);
	}
	
	public boolean isGrouped() {
		return root.isShowUserStories();
	}
	
	public void setHighlighted(boolean highlighted) {
		root.setShowLinks(highlighted);
	}
	
	public boolean isCompact() {
		return root.isShowRelations();
	}
	
	public void setExpandOnLoad(boolean expandOnLoad) {
		root.setShowElements(expandOnLoad);
	}
	
	public boolean isHighlighted() {
		return root.isShowLinks();
	}
	
	public void setLocked(boolean locked) {
		root.setShowViews(locked);
	}
	
	public boolean isExpandOnLoad() {
		return root.isShowElements();
	}

	public void setWrapped(boolean wrapped) {
		root.setSubtypesShown(wrapped);
	}
	
	public boolean isLocked() {
		return root.isShowViews();
	}

	public void setVisibleRoot(boolean visibleRoot) {
		root.setSelectedFlag(visibleRoot);
	}

	public void setPathIds(String[] allowedTypes) {
		root.setAllowedTypes(allowedTypes);
	}
}
