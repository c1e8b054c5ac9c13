/*
 * Declares a controller for JTree instances. Every operation except isNodeSelectable, convertNode
 * and four JTree getters takes the tree it acts on as its first argument, so the tree is passed in
 * rather than held. The interface declares no state and no required call order.
 */
package app.classifier.ui;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import app.core.Project2;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.model.ModelElement3;

/**
 *
 * Controller class handling a JTree
 */
public interface TreeController {
	/**
	 * Four getters return a JTree without taking one: getTree, getActiveTree, getRootTree and
	 * getRenderTree.
	 */
	JTree getTree();

	public abstract void initTree(JTree tree, Project2 project);

	public abstract void setEditable(JTree tree, boolean value);

	public abstract void setSelectable(JTree tree, boolean value);

	public abstract void setMultiSelect(JTree tree, boolean value);

	public abstract void setRootVisible(JTree tree, boolean value);

	public abstract void setShowsRootHandles(JTree tree, boolean value);

	/**
	 * Selection can be set by string paths, by a single element, or by node arrays through
	 * selectNodes and setSelectedNodes. It is read back as one element or as an array of nodes.
	 */
	public abstract void selectPaths(JTree tree, String[] value);

	public abstract void selectElement(JTree tree, ModelElement3 mme);

	public abstract void expandElement(JTree tree, ModelElement3 mme);

	public abstract ModelElement3 getSelectedElement(JTree tree);

	public abstract void selectNodes(JTree tree, Object[] treeItem);

	public abstract Object[] getSelectedNodes(JTree tree);

	public abstract boolean isNodeSelectable(Object value);

	public abstract void setScrollable(JTree tree, boolean shouldUpdateSelection);

	public abstract JTree getActiveTree();

	public abstract void setDataSource(JTree tree, Project2 selectNode);

	public abstract Object convertNode(Object in);

	public abstract JTree getRootTree();

	public abstract void setLargeModel(JTree tree, boolean showReportedBy);

	/**
	 * The buildTree variants all take a tree and a DiagramModel2; the longer forms add a string
	 * array, a Diagram2 array, a boolean flag and finally a ModelElement3 array.
	 */
	public abstract void buildTree(JTree tree, DiagramModel2 dataModel, String[] array);

	public abstract void buildTreeWithColumns(JTree tree, DiagramModel2 graphic, String[] defaultForCreateConnection, Diagram2[] iconKey);

	public abstract void buildTreeWithOptions(JTree tree, DiagramModel2 dataModel, String[] defaultForAddStructure, Diagram2[] defaultForCreateConnection, boolean b);

	public abstract void buildTreeWithElements(JTree tree, DiagramModel2 dataModel, String[] defaultForAddStructure, Diagram2[] defaultForCreateConnection,
	                                           boolean b, ModelElement3[] mme);

	public abstract void buildTreeFor(JTree tree, DiagramModel2 dataModel);

	public abstract void setSelectedNodes(JTree tree, Object[] tree2);

	public abstract void loadTree(JTree tree, Project2 documents, boolean defaultForCreateConnection, boolean x, boolean class1);

	public abstract void setAutoScroll(JTree tree, boolean b);

	public Object[] getExpandedNodes(JTree tree);

	public TreePath findPath(JTree tree, Diagram2 currentProject);

	public JTree getRenderTree();

	public void expandPath(JTree tree, Diagram2 server);

	public void setOptions(JTree tree, boolean showOptionTree, boolean showClassValue);

}
