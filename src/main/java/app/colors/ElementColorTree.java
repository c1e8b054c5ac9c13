/*
 * Swing tree that lists styled elements as group nodes under a hidden root, each holding one
 * member node per model element found for it, so the user can pick which members a color applies
 * to. setEntries rebuilds the groups from ColorTarget entries, expands every row, reselects the
 * members named in the entries and then reapplies the filters. getEntries turns the current tree
 * selection back into ColorTarget entries keyed by member ids. Hidden model types and the nickname
 * glob are shared state that refreshFilter reapplies whenever either changes.
 */
package app.colors;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.dialog5.AppUtil;
import app.access.AccessControl;
import app.model.ModelElement4;
import app.elements.StyledElement;
import app.model.ColorModelOwner;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public class ElementColorTree extends JTree
{
	/**
	 * Glob matched against member nicknames; null turns nickname filtering off, and the value is
	 * trimmed before compiling.
	 */
	private String nicknameFilter;
	/**
	 * Model type names whose members are hidden; Vector.remove drops only the first occurrence, so
	 * a type hidden twice needs two showType calls.
	 */
	private Vector hiddenTypes;

	public ElementColorTree()
	{
		super(new DefaultTreeModel(new ProductActionListener7()));

		initialize();
	}

	private void initialize()
	{
		setHiddenTypes(new Vector());

		configureTree();
	}

	private void configureTree()
	{
		setRootVisible(false);
		setShowsRootHandles(true);
		setCellRenderer(new ParameterSection());
		setEditable(false);
	}

	private void setHiddenTypes(Vector hiddenTypes) 
	{
		this.hiddenTypes = hiddenTypes;
	}

	private Vector getHiddenTypes() 
	{
		return hiddenTypes;
	}

	public void hideType(String modelType) 
	{
		getHiddenTypes().add(modelType);
		refreshFilter();
	}

	public void showType(String modelType) 
	{
		getHiddenTypes().remove(modelType);
		refreshFilter();
	}

	public void showAllTypes() 
	{
		getHiddenTypes().clear();
		refreshFilter();
	}

	public void setNicknameFilter(String nicknameFilter)
	{
		this.nicknameFilter = nicknameFilter;
		refreshFilter();
	}

	private String getNicknameFilter()
	{
		return nicknameFilter;
	}

	/**
	 * Reclassifies every member node as shown or hidden, reloads the model and then restores the
	 * earlier selection by node identity. The selection is captured first because reload and
	 * clearSelection discard it.
	 */
	private void refreshFilter() 
	{
		ModelGroupNode[] groups = getSelectedElementNodes();
		DetailBuilder[] details = getSelectedMemberNodes();

		DefaultTreeModel model = (DefaultTreeModel)getModel();

		Vector typeFilter = getHiddenTypes();
		String filter = getNicknameFilter();

		Vector shownNodes = new Vector();
		Vector hiddenNodes = new Vector();

		DetailBuilder[] childs = getAllMemberNodes();

		// The type filter runs first: a member whose model type is hidden stays hidden whatever
		// its nickname.
		for (int i = 0; i < childs.length; i++)
		{
			if ( typeFilter.contains(
					childs[i].getElement().getModelType()) )
			{
				hiddenNodes.add(childs[i]);
			}
			else
			{
				shownNodes.add(childs[i]);
			}
		}

		// Members whose nickname does not match the filter are hidden too
		if (filter != null)
		{
			filter = filter.trim();

			AppUtil instance = AppUtil.getInstance();
			Pattern p = instance.compileGlob(filter);

			// Iterates over an array copy because nonmatching nodes are removed from shownNodes
			// inside the loop.
			DetailBuilder[] detailBuilders = 
					new DetailBuilder[shownNodes.size()];
			shownNodes.toArray(detailBuilders);

			for (int i = 0; i < detailBuilders.length; i++)
			{
				String nickname = detailBuilders[i].getElement().getNickname();
				if (nickname == null) nickname = "";

				Matcher m = p.matcher(nickname);

				// find accepts a match on any part of the nickname that the compiled pattern
				// allows, not only a whole-string match.
				if ( !m.find() )
				{
					shownNodes.remove(detailBuilders[i]);
					hiddenNodes.add(detailBuilders[i]);
				}
			}
		}

		while ( !shownNodes.isEmpty() )
		{
			DetailBuilder child = (DetailBuilder)shownNodes.remove(0);

			child.setShown(true);
		}

		while ( !hiddenNodes.isEmpty() )
		{
			DetailBuilder child = (DetailBuilder)hiddenNodes.remove(0);

			child.setShown(false);
		}

		model.reload();
		clearSelection();

		// getRowCount is read again on each pass, so rows revealed by expanding a row get expanded
		// too.
		for (int i = 0; i < getRowCount(); i++)
		{
			expandRow(i);
		}

		if ( (groups.length + details.length) > 0)
		{
			// Reselects only nodes still present after the reload, compared by reference with the
			// arrays captured on entry.
			for (int i = 0; i < getRowCount(); i++)
			{
				TreePath path = getPathForRow(i);
				Object node = path.getLastPathComponent();

				if (node instanceof ModelGroupNode)
				{
					for (int j = 0; j < groups.length; j++)
					{
						if (node == groups[j])
						{
							addSelectionRow(i);
							break;
						}
					}
				}
				else if (node instanceof DetailBuilder)
				{
					for (int j = 0; j < details.length; j++)
					{
						if (node == details[j])
						{
							addSelectionRow(i);
							break;
						}
					}
				}
			}
		}

		// Falls back to the first row so the tree never ends with an empty selection while it has
		// rows.
		if ( (getSelectionCount() == 0) && (getRowCount() > 0) )
		{
			addSelectionRow(0);
		}
	}

	/**
	 * Collects members through each group's getChildList, group by group; refreshFilter classifies
	 * every member from this list.
	 */
	public DetailBuilder[] getAllMemberNodes()
	{
		Vector elements = new Vector();

		DefaultTreeModel model = (DefaultTreeModel)getModel();
		ProductActionListener7 root = (ProductActionListener7)model.getRoot();

		Vector groups = root.getChildList();

		for (int i = 0; i < groups.size(); i++) 
		{
			Vector children = ((ModelGroupNode)groups.get(i)).getChildList();

			for (int j = 0; j < children.size(); j++) 
			{
				elements.add((DetailBuilder)children.get(j));
			}
		}

		DetailBuilder[] result = new DetailBuilder[elements.size()];
		elements.toArray(result);

		return result;
	}

	/**
	 * Walks getChildCount and getChildAt instead of getChildList, keeping the same
	 * group-then-member order.
	 */
	public DetailBuilder[] getMemberNodes()
	{
		Vector nodes = new Vector();

		DefaultTreeModel model = (DefaultTreeModel)getModel();
		ProductActionListener7 root = (ProductActionListener7)model.getRoot();

		for (int i = 0; i < root.getChildCount(); i++)
		{
			ModelGroupNode group = (ModelGroupNode)root.getChildAt(i);

			for (int j = 0; j < group.getChildCount(); j++)
			{
				nodes.add((DetailBuilder)group.getChildAt(j));
			}
		}

		DetailBuilder[] result = new DetailBuilder[nodes.size()];
		nodes.toArray(result);

		return result;
	}

	/**
	 * Returns only selected group nodes and ignores selected members; the result is an empty
	 * array, not null, when nothing matches.
	 */
	public ModelGroupNode[] getSelectedElementNodes()
	{
		Vector nodes = new Vector();

		TreePath[] paths = getSelectionPaths();

		if (paths != null)
		{
			for (int i = 0; i < paths.length; i++)
			{
				Object node = paths[i].getLastPathComponent();

				if (node instanceof ModelGroupNode) 
				{
					nodes.add(node);
				}
			}
		}

		ModelGroupNode[] result = new ModelGroupNode[nodes.size()];
		nodes.toArray(result);

		return result;
	}

	/**
	 * Looks only at the first selection path; returns null when nothing is selected or that node
	 * is a member.
	 */
	public ModelGroupNode getSelectedElementNode() 
	{
		TreePath path = getSelectionPath();

		if (path != null)
		{
			Object node = path.getLastPathComponent();

			if (node instanceof ModelGroupNode) 
			{
				return (ModelGroupNode)node;
			}
		}

		return null;
	}

	/**
	 * Same scan as getSelectedElementNodes, keeping only member nodes.
	 */
	public DetailBuilder[] getSelectedMemberNodes()
	{
		Vector nodes = new Vector();

		TreePath[] paths = getSelectionPaths();

		if (paths != null)
		{
			for (int i = 0; i < paths.length; i++)
			{
				Object node = paths[i].getLastPathComponent();

				if (node instanceof DetailBuilder) 
				{
					nodes.add(node);
				}
			}
		}

		DetailBuilder[] result = new DetailBuilder[nodes.size()];
		nodes.toArray(result);

		return result;
	}

	public DetailBuilder getSelectedMemberNode() 
	{
		TreePath path = getSelectionPath();

		if (path != null)
		{
			Object node = path.getLastPathComponent();

			if (node instanceof DetailBuilder) 
			{
				return (DetailBuilder)node;
			}
		}

		return null;
	}

	/**
	 * Sorts the caller's array in place by element type and nickname, then adds one group per
	 * entry in that order.
	 */
	public void setEntries(ColorTarget[] entries) 
	{
		DefaultTreeModel model = (DefaultTreeModel)getModel();
		ProductActionListener7 root = (ProductActionListener7)model.getRoot();

		root.removeAllChildren();

		Comparator<ColorTarget> comparator = ElementColorTree.entryComparator();

		Arrays.sort(entries, comparator);

		for (int i = 0; i < entries.length; i++)
		{
			StyledElement element = (StyledElement) entries[i].getElement();

			ModelGroupNode node = new ModelGroupNode(element);
			root.add(node);
			
			node.refreshChildColors();
		}

		model.reload();

		for (int i = 0; i < getRowCount(); i++)
		{
			expandRow(i);
		}

		// Selection is restored before refreshFilter so the filter step captures it and carries it
		// across its own reload.
		restoreSelection(entries);
		refreshFilter();
	}

	/**
	 * Builds one ColorTarget per group in tree order; its names hold the ids of member nodes
	 * selected in the tree, or EMPTY_NAMES when none are.
	 */
	public ColorTarget[] getEntries()
	{
		DefaultTreeModel model = (DefaultTreeModel)getModel();
		ProductActionListener7 root = (ProductActionListener7)model.getRoot();

		ColorTarget[] entries = new ColorTarget[root.getChildCount()];

		for (int i = 0; i < entries.length; i++)
		{
			ModelGroupNode node = (ModelGroupNode)root.getChildAt(i);

			StyledElement element = node.getElement();

			Vector selectedIds = new Vector();

			for (int j = 0; j < node.getChildCount(); j++)
			{
				DetailBuilder detailNode = (DetailBuilder)node.getChildAt(j);

				ModelElement4 modelElement = detailNode.getElement();

				// Member nodes without a model element are never reported.
				if ( (modelElement != null) && isNodeSelected(detailNode) )
				{
					selectedIds.add(modelElement.getId());
				}
			}
			
			if ( !selectedIds.isEmpty() )
			{
				String[] selectedNames = new String[selectedIds.size()];
				selectedIds.toArray(selectedNames);
				
				entries[i] = new ColorTarget((ColorModelOwner) element, selectedNames);
			}
			else
			{
			  entries[i] = new ColorTarget((ColorModelOwner) element, ColorTarget.EMPTY_NAMES);
			}
		}

		return entries;
	}

	/**
	 * Selects the member nodes named by the entries: null names selects every member of the group,
	 * an empty array selects none, and otherwise each id is looked up. Entries whose group can't
	 * be found are skipped.
	 */
	public void restoreSelection(ColorTarget[] entries) 
	{
		DefaultTreeModel model = (DefaultTreeModel)getModel();
		ProductActionListener7 root = (ProductActionListener7)model.getRoot();

		// Group ids and member ids share one table, so a later put with the same id replaces the
		// earlier node.
		Hashtable nodesById = new Hashtable();

		for (int i = 0; i < root.getChildCount(); i++)
		{
			ModelGroupNode node = (ModelGroupNode)root.getChildAt(i);

			StyledElement element = node.getElement();
			
			// Only DiagramNode and Connector elements are indexed, so groups of other element
			// kinds are never matched below.
			if (element instanceof DiagramNode)
			{
				nodesById.put(((DiagramNode)element).getId(), node);
			}
			else if (element instanceof Connector)
			{
				nodesById.put(((Connector)element).getId(), node);
			}

			for (int j = 0; j < node.getChildCount(); j++)
			{
				DetailBuilder detailNode = (DetailBuilder)node.getChildAt(j);

				ModelElement4 modelElement = detailNode.getElement();
				
				if (modelElement != null)
				{
				  nodesById.put(modelElement.getId(), detailNode);
				}
			}
		}

		clearSelection();

		for (int i = 0; i < entries.length; i++)
		{
			String[] names = entries[i].getNames();
			StyledElement element = (StyledElement) entries[i].getElement();
			ModelGroupNode node = null;
			
			if (element instanceof DiagramNode)
			{
				node = (ModelGroupNode)nodesById.get(((DiagramNode)element).getId());
			}
			else if (element instanceof Connector)
			{
				node = (ModelGroupNode)nodesById.get(((Connector)element).getId());
			}

			if (node != null)
			{
				// No names means all members are selected
				if (names == null)
				{
					for (int j = 0; j < node.getChildCount(); j++)
					{
						addNodeToSelection(model, (DetailBuilder)node.getChildAt(j));
					}
				}
				else if (names.length > 0)
				{
					for (int j = 0; j < names.length; j++)
					{
						// An unknown id gives null, and DefaultTreeModel.getPathToRoot(null)
						// returns null, so addNodeToSelection adds nothing for it.
						DetailBuilder child = (DetailBuilder)nodesById.get(names[j]);
						addNodeToSelection(model, child);
					}
				}
			}
		}
	}

	/**
	 * Builds the member's full path from the root so it can be checked against the tree selection;
	 * false when no path exists.
	 */
	private boolean isNodeSelected(DetailBuilder node)
	{
		DefaultTreeModel model = (DefaultTreeModel)getModel();
		TreeNode[] nodes = model.getPathToRoot(node);

		if (nodes != null)
		{
			TreePath path = new TreePath(nodes);
			return isPathSelected(path);
		}

		return false;
	}

	/**
	 * Takes any ProductActionListener7, so DetailBuilder member nodes are passed in directly.
	 */
	private void addNodeToSelection(DefaultTreeModel model, ProductActionListener7 node) 
	{
		TreeNode[] nodes = model.getPathToRoot(node);

		if (nodes != null)
		{
			TreePath path = new TreePath(nodes);
			addSelectionPath(path);
		}
	}

	/**
	 * Asks members through isSelected instead of reading the tree selection paths.
	 */
	public boolean hasColoredElements() 
	{
		DefaultTreeModel model = (DefaultTreeModel)getModel();
		ProductActionListener7 root = (ProductActionListener7)model.getRoot();

		for (int i = 0; i < root.getChildCount(); i++)
		{
			ModelGroupNode node = (ModelGroupNode)root.getChildAt(i);

			if (node.hasSelectedChildren()) return true;
		}

		return false;
	}

	/**
	 * Only groups with selected members are checked, and only DiagramElement groups are tested
	 * against AccessControl; with no such group the result is true.
	 */
	public boolean canAllBeChanged() 
	{
		DefaultTreeModel model = (DefaultTreeModel)getModel();
		ProductActionListener7 root = (ProductActionListener7)model.getRoot();

		for (int i = 0; i < root.getChildCount(); i++)
		{
			ModelGroupNode node = (ModelGroupNode)root.getChildAt(i);

			if (node.hasSelectedChildren())
			{
				StyledElement element = node.getElement();
				
				if (element instanceof DiagramElement)
				{
				  if ( !AccessControl.canBeChanged((DiagramElement)element) )
				  {
					return false;
				  }
				}
			}
		}
		
		return true;
	}

	/**
	 * Entries are read before applying, so the returned targets reflect the selection as it stood;
	 * each changed group is then reloaded on its own rather than the whole model.
	 */
	public ColorTarget[] applyChangesAndReload()
	{
		ColorTarget[] result = getEntries();

		DefaultTreeModel model = (DefaultTreeModel)getModel();
		ProductActionListener7 root = (ProductActionListener7)model.getRoot();

		for (int i = 0; i < root.getChildCount(); i++)
		{
			ModelGroupNode node = (ModelGroupNode)root.getChildAt(i);

			if (node.hasSelectedChildren())
			{
				node.applySelectedChildren();
				
				model.reload(node);
			}
		}

		return result;
	}

	public static Comparator<ColorTarget> entryComparator()
	{
		return new ColorEntryComparator();
	}

	public static Comparator<StyledElement> elementComparator()
	{
		return new ElementComparator();
	}

	public static Comparator<ModelElement4> nicknameComparator()
	{
		return new ElementNicknameComparator();
	}	
}
