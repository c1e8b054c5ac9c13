package app.orm.ui;

import java.util.Iterator;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import app.tree.ClassFilterTreeModel;
import app.tree.ModelTreeBuilder;
import app.tree.ModelNode;
import app.tree.TreeNodeRenderer;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.StereotypeProperty;

/**
 * Tree of the ORM persistable classes of a project.
 */
public class OrmClassTree extends JTree {

	/**
	 * Set by both constructors that take a project and replaced on every refresh; the no-argument
	 * constructor leaves it null.
	 */
	private Project2 project = null;

	/**
	 * Anchor node for adding further selection paths.
	 */
	private DefaultMutableTreeNode selectedNode;

	/**
	 * Whether classes stand under the folders of their packages; else each stands at the top.
	 */
	private boolean hierarchical = true;

	/**
	 * Shared setup for both constructors: read-only, several unrelated nodes selectable at once,
	 * and a hidden root whose children still get expand handles.
	 */
	public OrmClassTree() {
		super();
		setEditable(false);
		getSelectionModel().setSelectionMode(
				TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		setShowsRootHandles(true);
		
		setCellRenderer(new TreeNodeRenderer());
		setRootVisible(false);
		setShowsRootHandles(true);
	}

	/**
	 * Builds a filtering model under a hidden "classes" root and adds only classes whose
	 * stereotypes include "ORM Persistable".
	 */
	public OrmClassTree(Project2 prj) {
		this();
		project = prj;
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("classes");
		ClassFilterTreeModel model = new ClassFilterTreeModel(root);
		ModelRepository2 repository = prj.getRepository();
		ModelTreeBuilder builder = new ModelTreeBuilder(model, repository);
		builder.setHierarchical(hierarchical);

		// A null iterator means the repository has no classes, and the tree stays empty.
		Iterator itClass = repository.elementsOfType("Class");
		if (itClass != null) {
			while (itClass.hasNext()) {
				ModelElement3 klass = (ModelElement3) itClass.next();
				StereotypeProperty sProp = (StereotypeProperty) klass
						.getModelPropertyByName("stereotypes");
				// Classes without a stereotypes property are skipped rather than treated as
				// persistable.
				if (null != sProp) {
					if (sProp.contains("ORM Persistable")) {
						builder.addElement(klass);
					}
				}

			}
		}
		// The model is installed only after it is filled, so the tree never shows a partly built
		// model.
		super.setModel(model);
	}

	/**
	 * Rebuilds the children in place on the existing model, which must be a DefaultTreeModel, so
	 * the root object and the tree's listeners stay the same.
	 */
	public void refresh(Project2 prj) {
		project = prj;
		DefaultTreeModel model = (DefaultTreeModel)this.getModel();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)model.getRoot();
		// Old children are dropped first, so a class that lost its stereotype no longer appears.
		root.removeAllChildren();
		
		ModelRepository2 repository = prj.getRepository();
		ModelTreeBuilder builder = new ModelTreeBuilder(model, repository);
		builder.setHierarchical(hierarchical);

		Iterator itClass = repository.elementsOfType("Class");
		if (itClass != null) {
			while (itClass.hasNext()) {
				ModelElement3 klass = (ModelElement3) itClass.next();
				StereotypeProperty sProp = (StereotypeProperty) klass
						.getModelPropertyByName("stereotypes");
				if (null != sProp) {
					if (sProp.contains("ORM Persistable")) {
						builder.addElement(klass);
					}
				}

			}
		}
		// Only one structure event is fired after all the additions, and it tells the tree to
		// reload everything below the root.
		model.nodeStructureChanged(root);
	}
	/**
	 * Records the selected node as the anchor for later added paths.
	 */
	@Override
	public void setSelectionPath(TreePath path) {
		// The path must end in a DefaultMutableTreeNode, and a null path fails here before the
		// selection changes.
		selectedNode = (DefaultMutableTreeNode) path.getLastPathComponent();
		super.setSelectionPath(path);
	}

	/**
	 * Restricts which paths may be added to the current selection.
	 */
	@Override
	public void addSelectionPath(TreePath path) {
		// The rules below only let nodes holding a ModelNode join the selection.
		DefaultMutableTreeNode selectedPathNode = (DefaultMutableTreeNode) path
				.getLastPathComponent();

		// With nothing selected yet, the first ModelNode added becomes the anchor.
		if (getSelectionPaths() == null)
			if (selectedPathNode.getUserObject() instanceof ModelNode)
				selectedNode = selectedPathNode;

		// Re-adding the anchor itself skips these rules and falls through to the plain add below.
		if (selectedNode != null && selectedNode.getUserObject() instanceof ModelNode
				&& selectedPathNode.getUserObject() instanceof ModelNode
				&& selectedPathNode != selectedNode) {

			//No additions while the anchor is of kind 1 or 3
			if (((ModelNode) selectedNode.getUserObject()).getKind() == 1
					|| ((ModelNode) selectedNode.getUserObject()).getKind() == 3)
				return;

			// Only kind 2 items can be added next to an anchor, and only when they share the
			// anchor's parent, so a multi-selection never spans two parents.
			if (((ModelNode) selectedPathNode.getUserObject()).getKind() == 2) {
				//The added node must be a sibling of the anchor node
				if (((DefaultMutableTreeNode) path.getLastPathComponent()).getParent()
						.equals(selectedNode.getParent()))
					super.addSelectionPath(path);
			}
		}
		//just select the node
		else if (selectedPathNode.getUserObject() instanceof ModelNode)
			super.addSelectionPath(path);
	}
	
	/**
	 * Toggles the filter on the ClassFilterTreeModel; a tree built with the no-argument
	 * constructor has some other model, and the cast fails.
	 */
	public void setPersistableOnly(boolean b) {
		((ClassFilterTreeModel)this.getModel()).setClassOnly(b);
	}
	
	/**
	 * Shows the classes under their packages' folders, or each at the top, and rebuilds the tree.
	 */
	public void setHierarchical(boolean hierarchical) {
		this.hierarchical = hierarchical;
		if (project != null) {
			refresh(project);
		}
	}

	public boolean isPersistableOnly() {
		// Reports the model's hasClassNodes state rather than reading back the flag set by
		// setPersistableOnly.
		return ((ClassFilterTreeModel)this.getModel()).hasClassNodes();
	}
}
