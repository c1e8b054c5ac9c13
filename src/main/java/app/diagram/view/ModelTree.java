/*
 * Builds a check-box tree of a project's diagrams, filtered by diagram type, a selected-diagram
 * filter and an exclusion list, grouped under the model elements that own them. buildTree collects
 * the matching diagrams, hangs each under its chain of parent model elements, then moves each
 * element node beneath the diagram or owner node that shows it, with attachNode keeping siblings
 * sorted. Per call, two hashtables map each project, diagram and element to one tree node and one
 * TreeDiagramItem. setSelectedObjects and getSelectedObjects read and write the items' checked
 * flags, so they expect buildTree to have run first.
 */
package app.diagram.view;

import java.text.Collator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.galriza.ElementLabels;
import app.project.IconProvider;
import app.project.IconRegistry;
import app.project.Project2;
import app.icons.IconFactory;
import app.icons.IconSpec;
import app.icons.IconWrapper;
import app.model.ModelContainerNode;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.model.ModelView;
import app.support.DiagramSupport;
import app.tree6.TreeOptions;
import app.ui.BaseTree;
import app.ui.tree.TreeDiagramItem;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.diagram.SettingElement;
import app.altalix.IconLoader;

public class ModelTree extends BaseTree
{
	public ModelTree()
	{
		setModel(new DefaultTreeModel(new DefaultMutableTreeNode()));
	}

	public void populate(Project2 project, SelectedDiagramFilter diagramFilter, Diagram2[] excludes)
	{
		buildTree(project, diagramFilter, excludes);
	}

	public void selectObjects(Object[] selectedObjects)
	{
		setSelectedObjects(selectedObjects);
	}

	public void buildTree(Project2 project, SelectedDiagramFilter diagramFilter, Diagram2[] excludes)
	{
		// collect all filtered diagrams

		Vector elements = new Vector();

		DiagramModel2 diagramModel = project.getDiagramModel();

		Iterator groups = diagramModel.getDiagramGroups();

		if (groups != null)
		{
			while (groups.hasNext())
			{
				Diagram3 group = (Diagram3) groups.next();

				// A group whose type is switched off is skipped whole; each diagram inside must
				// also pass the exclusion list and the filter.
				if (isDiagramTypeEnabled(diagramFilter, group.getGroupType()) == true)
				{
					// iterate through the elements within the group

					Iterator diagrams = group.iterator();

					if (diagrams != null)
					{
						while (diagrams.hasNext())
						{
							Diagram2 diagram = (Diagram2) diagrams.next();

							if (isNotIn(excludes, diagram) == true && diagramFilter.containsDiagram(diagram) == true)
							{
								elements.add(diagram);
							}
						}
					}
				}
			}
		}

		// hashtables for model viewing

		Hashtable objectNodes = new Hashtable();
		// One node and one item per object, so an element reached from several diagrams appears
		// once and keeps a single checked flag.
		Hashtable objectData = new Hashtable();

		// create tree root node

		DefaultTreeModel treeModel = (DefaultTreeModel) getModel();

		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) treeModel.getRoot();

		// Clearing the reused root lets buildTree run again on the same tree; mapping it to the
		// project makes later lookups of the project return the root.
		rootNode.removeAllChildren();

		objectNodes.put(project, rootNode);

		DefaultMutableTreeNode tempNode = getOrCreateNode(objectNodes, project);

		TreeDiagramItem treeNode = getModelData(objectData, project);

		tempNode.setUserObject(treeNode);

		// construct tree for selected diagrams

		while (elements.isEmpty() == false)
		{
			// process each diagram

			Diagram2 diagram = (Diagram2) elements.remove(0);

			DefaultMutableTreeNode node = getOrCreateNode(objectNodes, diagram);
			// tempNode2 is the top of the chain built so far; each step hangs it under the next
			// parent element and climbs.
			DefaultMutableTreeNode tempNode2 = node;

			TreeDiagramItem path = getElementData(objectData, diagram);

			node.setUserObject(path);

			ModelElement3 element = diagram.getParentModel();

			while (element != null)
			{
				// retrieve the node and node-data that represents element

				DefaultMutableTreeNode elementNode = getOrCreateNode(objectNodes, element);

				TreeDiagramItem elementData = getDiagramData(objectData, element);

				elementNode.setUserObject(elementData);

				// add node to tree and iterate to parent element

				if (elementNode.isNodeAncestor(tempNode2) == false)
				{
					// isNodeAncestor is true when tempNode2 is elementNode or above it, so the
					// climb stops instead of making a cycle; an already placed node is moved,
					// since insert removes it from its old parent.
					attachNode(elementNode, tempNode2);

					tempNode2 = elementNode;
					element = element.getParent();
				}
				else
				{
					// Ending here still leaves the chain top to be put under the root below.
					element = null;
				}
			}

			// finally, add the node to the root node

			attachNode(rootNode, tempNode2);
		}

		// now, we traverse each mapped-node, locating their
		// ancestors where they reside within the actual model

		Set keys = objectNodes.keySet();

		// findAncestorNode only fetches nodes for keys already present, so this loop adds no keys
		// while iterating the key set; project and diagram keys are skipped.
		for (Iterator iter = keys.iterator(); iter.hasNext(); )
		{
			// ModelElements only!

			Object object = iter.next();

			if (object instanceof ModelElement3 == true)
			{
				// case: ModelElement

				ModelElement3 element = (ModelElement3) object;

				// locate direct ancestor

				DefaultMutableTreeNode ancestorNode = findAncestorNode(objectNodes, element, diagramModel);

				// any ancestor?

				if (ancestorNode != null)
				{
					// yes, so add node, provided it's not currently a parent of its ancestor

					DefaultMutableTreeNode elementNode = getOrCreateNode(objectNodes, element);

					// Skipped when elementNode is ancestorNode or above it, which would form a
					// cycle; otherwise the element moves from its chain position into the node
					// that shows it.
					if (ancestorNode.isNodeAncestor(elementNode) == false)
					{
						attachNode(ancestorNode, elementNode);
					}
				}
			}
		}

		// Nodes were changed directly rather than through the model's insert methods, so listeners
		// must be told the whole structure changed.
		treeModel.reload();

		// now we configure the view itself

		setEditable(true);

		setCellRenderer(new NodeCellRenderer());
		setCellEditor(new NodeCellEditor());

		expandRoot();
	}

	/**
	 * Keeps each parent's children in two sorted runs split at the first model element child.
	 * Example: children [D1, D3, E1] give a split of 2, so a diagram is sorted into indices 0..1
	 * and an element into 2 onward.
	 */
	private void attachNode(DefaultMutableTreeNode parent, DefaultMutableTreeNode child)
	{
		// diagrams are placed before any model elements

		int diagramIndex = findFirstDiagramIndex(parent);

		// locate correct position

		Object contained = ((TreeDiagramItem) child.getUserObject()).getContent();

		if (contained instanceof Diagram2)
		{
			// case 1: diagram, so insert sorted among the leading diagram nodes

			insertSortedAt(parent, child, 0, diagramIndex);
		}
		else if (contained instanceof ModelElement3)
		{
			// case 2: model element, so insert sorted among the
			// model elements that follow the diagrams

			insertSortedAt(parent, child, diagramIndex, parent.getChildCount());
		}
		else
		{
			// anything else is appended at the end

			parent.add(child);
		}
	}

	/**
	 * Inserts before the first sibling in start..finish that sorts after child by the
	 * case-insensitive collator, or before the first unnamed sibling; with neither, start reaches
	 * finish. Example: siblings [Alpha, Cart], child Bolt: Alpha makes start 1, Cart breaks at 1.
	 */
	private void insertSortedAt(DefaultMutableTreeNode parent, DefaultMutableTreeNode child, int start, int finish)
	{
		// find appropriate position

		String childName = getNodeName(child);

		if (childName == null || childName.length() == 0)
		{
			start = finish;
		}
		else
		{
			Collator collator = ElementLabels.getCollator();

			for (int i = start; i < finish; i++)
			{
				DefaultMutableTreeNode compareNode = (DefaultMutableTreeNode) parent.getChildAt(i);

				// sibling name

				String compareName = getNodeName(compareNode);

				if (compareName == null || compareName.length() == 0)
				{
					start = i;
					break;
				}

				if (ElementLabels.compareStringsIgnoreCase(collator, childName, compareName) < 0)
				{
					start = i;
					break;
				}

				start++;
			}
		}

		// perform insert

		if (child.getParent() == parent && parent.getIndex(child) < start)
		{
			// insert first removes child from its old place, shifting later indices down one; e.g.
			// Bolt at 0 of [Bolt, Alpha, Cart] scans to 2, becomes 1, giving [Alpha, Bolt, Cart].
			start--;
		}

		// start equals the count here only when child was not already under parent, since such a
		// child was always decremented above.
		if (start == parent.getChildCount())
		{
			parent.add(child);
		}
		else
		{
			parent.insert(child, start);
		}
	}

	private String getNodeName(DefaultMutableTreeNode child)
	{
		return ((TreeDiagramItem) child.getUserObject()).getLabel();
	}

	/**
	 * Every child must carry a TreeDiagramItem, as buildTree sets on each node; e.g. [D1, D2, E1]
	 * gives 2 and [D1] gives 1.
	 */
	private int findFirstDiagramIndex(DefaultMutableTreeNode parent)
	{
		int children = parent.getChildCount();

		int diagramIndex = children;

		// index of the first model element child, or the child count if there is none

		for (int i = 0; i < children; i++)
		{
			Object object = ((DefaultMutableTreeNode) parent.getChildAt(i)).getUserObject();

			object = ((TreeDiagramItem) object).getContent();

			if (object instanceof ModelElement3)
			{
				diagramIndex = i;
				break;
			}
		}

		return diagramIndex;
	}

	/**
	 * Checks each node whose content is identical (==) to one of selectedObjects and unchecks
	 * every other node, whatever its content type.
	 */
	public void setSelectedObjects(Object[] selectedObjects)
	{
		DefaultTreeModel treeModel = (DefaultTreeModel) getModel();

		applySelection((DefaultMutableTreeNode) treeModel.getRoot(), selectedObjects);
	}

	private void applySelection(DefaultMutableTreeNode node, Object[] selectedObjects)
	{
		// determine selection status

		TreeDiagramItem data = (TreeDiagramItem) node.getUserObject();

		boolean selected = false;

		Object contained = data.getContent();

		for (int i = 0; selected == false && i < selectedObjects.length; i++)
		{
			selected = (contained == selectedObjects[i]);
		}

		// now, recurse

		if (node.isLeaf() == false)
		{
			for (int i = 0; i < node.getChildCount(); i++)
			{
				DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);

				applySelection(child, selectedObjects);
			}
		}

		data.setChecked(selected);
	}

	/**
	 * Only checked diagram nodes are returned, in depth-first pre-order; checked project or
	 * element nodes are left out, and nothing checked gives an empty array.
	 */
	public Object[] getSelectedObjects()
	{
		DefaultTreeModel treeModel = (DefaultTreeModel) getModel();

		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) treeModel.getRoot();

		Vector selectedObjects = new Vector();

		collectSelected(rootNode, selectedObjects);

		return selectedObjects.toArray();
	}

	private void collectSelected(DefaultMutableTreeNode node, Vector selectedObjects)
	{
		TreeDiagramItem data = (TreeDiagramItem) node.getUserObject();

		if (data.isChecked() == true)
		{
			Object contained = data.getContent();

			if (contained instanceof Diagram2)
			{
				selectedObjects.add(contained);
			}
		}

		for (int i = 0; i < node.getChildCount(); i++)
		{
			collectSelected((DefaultMutableTreeNode) node.getChildAt(i), selectedObjects);
		}
	}

	public void expandRoot()
	{
		expandSubtree(getPathForRow(0));
	}

	public void expandSubtree(TreePath path)
	{
		expandSubtreeRecursive(path, true);
	}

	/**
	 * Each child path copies the parent path and appends the child; with recurse false only path
	 * itself is expanded.
	 */
	public void expandSubtreeRecursive(TreePath path, boolean recurse)
	{
		super.expandPath(path);

		TreeNode node = (TreeNode) path.getLastPathComponent();

		if (recurse == true && node.isLeaf() == false)
		{
			for (int i = 0; i < node.getChildCount(); i++)
			{
				Object[] nodes = path.getPath();

				TreeNode child = node.getChildAt(i);

				Object[] childNodes = new Object[nodes.length + 1];

				for (int j = 0; j < nodes.length; j++)
				{
					childNodes[j] = nodes[j];
				}

				childNodes[nodes.length] = child;

				expandSubtreeRecursive(new TreePath(childNodes), recurse);
			}
		}

		expandPath(path);
	}

	/**
	 * Null options, an unlisted type and CRCCardDiagram all count as enabled. buildTree passes its
	 * SelectedDiagramFilter here, so that filter must be a TreeOptions.
	 */
	private boolean isDiagramTypeEnabled(TreeOptions options, String diagramType)
	{
		if (options != null)
		{
			if ("UseCaseDescriptionDiagram".equals(diagramType) == true)
			{
				return options.showUseCaseDescriptionDiagrams();
			}
			else if ("CRCCardDiagram".equals(diagramType) == true)
			{
				// card diagrams are always shown
			}
			else if ("MatrixDiagram".equals(diagramType) == true)
			{
				return options.showMatrixDiagrams();
			}
			else if ("AnalysisDiagram".equals(diagramType) == true)
			{
				return options.showAnalysisDiagrams();
			}
			else if ("ReportDiagram".equals(diagramType) == true)
			{
				return options.showReportDiagrams();
			}
			else if ("WSDLDiagram".equals(diagramType) == true)
			{
				return options.showWSDLDiagrams();
			}
			else if ("GridDiagram".equals(diagramType) == true)
			{
				return options.showGridDiagrams();
			}
			else if ("ChartDiagram".equals(diagramType) == true)
			{
				return options.showChartDiagrams();
			}
		}

		return true;
	}

	private boolean isNotIn(Diagram2[] excludes, Diagram2 search)
	{
		if (excludes != null)
		{
			for (int i = 0; i < excludes.length; i++)
			{
				Diagram2 exclude = excludes[i];

				if (exclude == search)
				{
					return false;
				}
			}
		}

		return true;
	}

	// Private methods

	private TreeDiagramItem getModelData(Hashtable hash, Project2 key)
	{
		// All three item builders cache by key in objectData, so repeated visits reuse one item.
		TreeDiagramItem data = (TreeDiagramItem) hash.get(key);

		if (data != null)
		{
			return data;
		}

		data = new TreeDiagramItem(key.getProjectName(), new IconWrapper(IconFactory.createIcon(new IconSpec())), key);

		hash.put(key, data);

		return data;
	}

	private TreeDiagramItem getElementData(Hashtable hash, Diagram2 key)
	{
		TreeDiagramItem data = (TreeDiagramItem) hash.get(key);

		if (data != null)
		{
			return data;
		}

		ImageIcon icon = null;

		String diagramType = key.getDiagramType();

		IconRegistry registry = IconRegistry.getInstance();

		// SettingElement diagrams take their icon from their own descriptor; others use the
		// registry icon for their type.
		if (key instanceof SettingElement == true)
		{
			icon = DiagramSupport.iconFor(((SettingElement) key).getIconDescriptor());
		}
		else
		{
			icon = registry.getDiagramIcon(diagramType);
		}

		data = new TreeDiagramItem(key.getDiagramName(), icon, key);

		hash.put(key, data);

		return data;
	}

	private TreeDiagramItem getDiagramData(Hashtable hash, ModelElement3 key)
	{
		TreeDiagramItem data = (TreeDiagramItem) hash.get(key);

		if (data != null)
		{
			return data;
		}

		ImageIcon icon = null;

		String elementType = key.getModelType();

		String elementName;

		IconProvider registry = IconProvider.getInstance();

		// Container nodes get a fixed label and bundled icon instead of a nickname and type icon.
		if (key instanceof ModelContainerNode == true)
		{
			elementName = "UeXceler";
			icon = IconLoader.loadIcon("icons/JALTATOR/toolbar/UeXceler/UeXceler18.png");
		}
		else
		{
			elementName = key.getNickname();
			icon = registry.getModelIcon(elementType);
		}

		data = new TreeDiagramItem(elementName, icon, key);

		hash.put(key, data);

		return data;
	}

	private DefaultMutableTreeNode getOrCreateNode(Hashtable hash, Object key)
	{
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) hash.get(key);

		if (node != null)
		{
			return node;
		}

		node = new DefaultMutableTreeNode();

		hash.put(key, node);

		return node;
	}

	/**
	 * Returns the node of the diagram showing key (master view, else its only view when that is a
	 * diagram element), else that diagram's mapped owner, climbing unmapped owners by recursion;
	 * null when nothing is found. Example: E shown in unmapped D owned by mapped P gives P's node.
	 */
	private DefaultMutableTreeNode findAncestorNode(Hashtable hash, ModelElement3 key, DiagramModel2 diagramModel)
	{
		DiagramElement parentElement = key.getMasterModelViewDiagramElement(diagramModel);

		// no master view, so fall back to the only view, if there is exactly one

		if (parentElement == null && key.modelViewCount() == 1)
		{
			ModelView modelView = key.getModelView(0);

			if (modelView != null)
			{
				ModelElement2 eltEntry = modelView.getViewElement();

				if (eltEntry instanceof DiagramElement)
				{
					parentElement = (DiagramElement) eltEntry;
				}
			}
		}

		if (parentElement != null)
		{
			Diagram2 diagram = parentElement.getDiagram();

			if (diagram != null)
			{
				// diagram already mapped, so use its node

				if (hash.containsKey(diagram) == true)
				{
					return getOrCreateNode(hash, diagram);
				}

				// case: diagram found but not mapped, so get parent, if any and check, ignoring self-patterns

				ModelElement3 parent = diagram.getParentModel();

				// parent != key skips a diagram owned by key itself, which would place key under
				// its own node.
				if (parent != null && parent != key)
				{
					if (hash.containsKey(parent) == true)
					{
						return getOrCreateNode(hash, parent);
					}
					else
					{
						// case: parent found but not mapped, so locate their first parent

						return findAncestorNode(hash, parent, diagramModel);
					}
				}
			}
		}

		return null;
	}
}
