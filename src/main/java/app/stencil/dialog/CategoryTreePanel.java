/*
 * Shows the importer's category hierarchy as a single-selection JTree under a fixed "Shapes" root,
 * built once at construction. Each category is wrapped in a CategoryNode so the tree shows its
 * name, and every selection change calls the owning ImportDialog so its options and grid follow
 * the selection.
 */
package app.stencil.dialog;

import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import app.category.ShapeCategory;

/**
 * This panel displays the importer's categories as a JTree.
 */
public class CategoryTreePanel extends JPanel implements TreeSelectionListener	{
	private JTree tree;
	private TreeModel treeModel;
	private DefaultMutableTreeNode rootNode;
    private ImportDialog owner;
    
	public CategoryTreePanel(ImportDialog owner) {
		this.owner = owner;
		
		// Must run before the layout lines below, which use the tree it creates; it reads
		// categories through the owner, so the owner must already hold its importer.
		buildTree();

	    super.setLayout(null);
		tree.setBounds(5, 5, 190, 390);
		tree.addTreeSelectionListener(this);
		super.add(tree);
		super.repaint();
	}	
	
	
	private void buildTree() {
	   rootNode = new DefaultMutableTreeNode("Shapes");
	   addCategoryNodes(rootNode, owner.getImporter().getTree().getCategories());
	   treeModel = new DefaultTreeModel(rootNode);
	   
	   tree = new JTree(treeModel);
	   tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION); 
	}
	
	
	private void addCategoryNodes(DefaultMutableTreeNode treeParent, ShapeCategory[] cats) {
		if (cats == null) return;
		// Children are appended while walking the array from the end, so they appear in reverse
		// array order: categories [A, B, C] display as C, B, A, and the recursion repeats this at
		// each level.
		for (int t = cats.length-1; t >= 0; t--) {
			CategoryNode thisCat = new CategoryNode(this, cats[t]);
			DefaultMutableTreeNode thisCatNode = new DefaultMutableTreeNode(thisCat);
			treeParent.add(thisCatNode);
			addCategoryNodes(thisCatNode, cats[t].getSubCategories());
		}
	}
	
	
	public ShapeCategory getSelectedCategory() {
		TreePath[] selection = tree.getSelectionPaths();
		// Null both when nothing is selected and, below, when the root is selected, since the
		// root's user object is a plain string rather than a CategoryNode.
		if (selection == null || selection.length < 1) return null;
		
		TreePath path = selection[0];
		CategoryNode selectedCategory = null;
		String nodes = "";
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
		Object nodeInfo = node.getUserObject();
		if (nodeInfo instanceof CategoryNode) {
			selectedCategory = (CategoryNode) nodeInfo;
			return selectedCategory.getCategory();
		}
		else {
			return null;
		}
	}
	
	
	private void collectNodes(Vector nodes, DefaultMutableTreeNode curNode) {
		for (int t = curNode.getChildCount()-1; t >= 0; t--) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) curNode.getChildAt(t);
			nodes.add(child.getUserObject());
			collectNodes(nodes, child);
		}
	}
	
	
	/**
	 * Calls refreshOptions in owner.
	 * Swing way to call back.
	 */
	public void valueChanged(TreeSelectionEvent ev) {
		owner.refreshOptions();
	}
}
