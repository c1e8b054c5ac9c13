/*
 * Builds a selection tree of diagram elements, filtered by a name filter and an element filter,
 * and finds the nodes of given elements. createItemNode shows an element only when its name is
 * visible or a descendant matches. It disables items the element filter rejects, and recurses into
 * the children that countChildren and addChildren accept by one shared test. addItemNodes and
 * addRelated list each accepted connector right after its owner. populateNodes and collectPaths
 * locate an element by matching its addAncestors chain one tree level at a time.
 */
package app.dependents;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Stack;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import app.project.IconProvider;
import app.project.Project2;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.layout.ElementPair;
import app.layout.Figure;
import app.filter.FilteredNode;
import app.filter.ElementFilter;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRelationship;
import app.model.NameUtil;
import app.model.ContentTypes;
import app.tree.TreeItem;

public class ElementTreeModel extends LayoutTreePanel 
{
	private app.dependents.ElementFilter filter;

	/**
	 * Orders by type label, then by label, both ignoring case; a null or empty label sorts before
	 * any other. Two Class elements labelled "" and "Order" give -1. Both arguments must be
	 * DiagramElements, or the casts throw ClassCastException.
	 */
	@Override
	protected int compareItems(Object o1, Object o2) 
	{
		int result = getSortKey(o1).compareToIgnoreCase(getSortKey(o2));
		if(result==0)
		{
			DiagramElement e1 = (DiagramElement) o1;
			DiagramElement e2 = (DiagramElement) o2;
			String name1 = e1.getLabel();
			String name2 = e2.getLabel();
			if(name1==null || name1.length()==0)
			{
				if(name2==null || name2.length()<=0)
				{
					// they're alike
					result = 0;
				}
				else
				{
					result = -1;
				}
			}
			else if(name2==null || name2.length()==0)
			{
				result = 1;
			}
			else
			{
				result = name1.compareToIgnoreCase(name2);
			}
		}
		return result;
	}
	
	/**
	 * Elements with a model element use the icon provider's label for its model type; others use
	 * the diagram element's own type name.
	 */
	private String getSortKey(Object o)
	{
		String sortKey;
		DiagramElement element = (DiagramElement) o;
		ModelElement3 modelElement = element.getModelElement();
		if(modelElement == null)
		{
			sortKey = element.getTypeName();
		}
		else
		{
			IconProvider iconProvider = IconProvider.getInstance();
			sortKey = iconProvider.getTypeLabel(modelElement.getModelType(),false);
		}
		return sortKey;
	}

	public ElementTreeModel(boolean isDialog,app.dependents.ElementFilter filter,String title,String help,char mnemonic,Project2 project,DiagramElement[] selected,boolean createSharedMap,boolean sort) 
	{
		super(isDialog,title, help, mnemonic,project,createSharedMap,sort);
		this.filter = filter;
		setExpandedItems(selected);
	}

	/**
	 * Returns an empty array when nothing is selected; values that findNodeForObject does not
	 * locate are dropped.
	 */
	public DiagramElement[] getSelectedElements()
	{
		DiagramElement[] elements;
		ArrayList selected = getSelectedNodes();
		if(selected==null)
		{
			elements = new DiagramElement[0];
		}
		else
		{
			ArrayList values = new ArrayList(selected.size());
			LayoutItem item;
			Object itemValue;
			Iterator iterator = selected.iterator();
			while(iterator.hasNext())
			{
				TreeItem node = (TreeItem) ((DefaultMutableTreeNode)iterator.next()).getUserObject();
				item = (LayoutItem) node.getUserValue();
				itemValue = item.getValue();
				if(findNodeForObject(itemValue)!=null)
				{
					values.add(itemValue);
				}
			}
			elements = (DiagramElement[]) values.toArray(new DiagramElement[values.size()]);
		}
		return elements;
	}

	@Override
	protected boolean matchesItem(Object userObject)
	{
		return filter.accepts((DiagramElement)userObject);
	}

	/**
	 * Builds the list outermost first: a node E inside N inside top-level T gives [T, N, E]. A
	 * connector's owner node is skipped and the climb continues at that node's parent, because
	 * addRelated lists connectors beside their owner. Any element that is not a connector must be
	 * a DiagramNode.
	 */
	protected void addAncestors(ArrayList list,DiagramElement element)
	{
		list.add(0,element);
		if(element instanceof Connector)
		{
			Connector connector = (Connector) element;
			DiagramNode node = connector.getOwnerNode();
			if(node!=null)
			{
				element = node.getParentElement();
				if(element!=null)
				{
					addAncestors(list,element);
				}
			}
		}
		else
		{
			element = ((DiagramNode)element).getParentElement();
			if(element!=null)
			{
				addAncestors(list,element);
			}
		}
	}

	/**
	 * Removes the head of remaining, so callers must pass a fresh list, and finds the child of
	 * parent holding exactly that object, recursing until the list is empty. The last node's path
	 * is recorded and, with sort set, that node is marked expanded and added to expanded.
	 */
	protected void collectPaths(ArrayList paths,ArrayList remaining,DefaultMutableTreeNode parent,ArrayList expanded,boolean sort)
	{
		Object userObject = remaining.remove(0);
		TreeItem item;
		LayoutItem layoutItem;
		Object object;
		boolean found = false;
		parent.getChildCount();
		Enumeration enumeration = parent.children();
		while(found==false && enumeration.hasMoreElements())
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)enumeration.nextElement();
			item = (TreeItem) node.getUserObject();
			object = item.getUserValue();
			if(object instanceof LayoutItem)
			{
				layoutItem = (LayoutItem) object;
				if(userObject==layoutItem.getValue())
				{
					found = true;
					if(!remaining.isEmpty())
					{
						collectPaths(paths,remaining,node,expanded,sort);
					}
					else
					{
						paths.add(new TreePath(node.getPath()));
						if(sort)
						{
							layoutItem.setExpanded(true);
							expanded.add(node);
						}
					}
				}
			}
			else if(object instanceof ElementPair && userObject instanceof Figure)
			{
				// For a figure, a child holding an ElementPair is searched through the figure's
				// pair chain; found stays false here, so later siblings are still scanned.
				node = findNodeForPath(node,(Figure)userObject);
				if(node!=null)
				{
					paths.add(new TreePath(node.getPath()));
					if(sort)
					{
						layoutItem = (LayoutItem) ((TreeItem) node.getUserObject()).getUserValue();
						layoutItem.setExpanded(true);
						expanded.add(node);
					}
				}
			}

		}
	}
	
	/**
	 * Follows figure's pair chain: parent must hold the outermost pair, each level down holds the
	 * next inner one, and the figure's item sits under the innermost. For a figure in pair P2
	 * whose parent pair is P1, the route is parent(P1), then child P2, then the figure. Returns
	 * null when any step fails; a figure without a pair makes the first pop throw
	 * EmptyStackException.
	 */
	private DefaultMutableTreeNode findNodeForPath(DefaultMutableTreeNode parent,Figure figure)
	{
		DefaultMutableTreeNode walker;
		final Stack stack = new Stack();
		ElementPair pair = figure.getPair();
		while(pair!=null)
		{
			stack.push(pair);
			pair = pair.getParentPair();
		}
		walker = parent;
		pair = (ElementPair) stack.pop();
		if(pair==((TreeItem)walker.getUserObject()).getUserValue())
		{
			DefaultMutableTreeNode node;
			Object object;
			LayoutItem item;
			boolean found = true;
			while(found && !stack.isEmpty())
			{
				pair = (ElementPair) stack.pop();
				found = false;
				walker.getChildCount();
				Enumeration enunemation = walker.children();
				while(found==false && enunemation.hasMoreElements())
				{
					node = (DefaultMutableTreeNode)enunemation.nextElement();
					if(pair==((TreeItem)node.getUserObject()).getUserValue())
					{
						walker = node;
						found = true;
					}
				}
			}

			if(found)
			{
				found = false;
				walker.getChildCount();
				Enumeration enunemation = walker.children();
				while(found==false && enunemation.hasMoreElements())
				{
					node = (DefaultMutableTreeNode)enunemation.nextElement();
					object = ((TreeItem)node.getUserObject()).getUserValue();
					if(object instanceof LayoutItem)
					{
						item = (LayoutItem) object;
						if(figure==item.getValue())
						{
							walker = node;
							found = true;
						}
					}
				}
			}

			if(found==false)
			{
				walker = null;
			}
		}
		else
		{
			walker = null;
		}
		return walker;
	}

	/**
	 * Skips object and its whole subtree unless isVisibleName accepts it or a descendant matches.
	 */
	@Override
	protected void createItemNode(DefaultMutableTreeNode node,IconProvider iconProvider,Object object)
	{
		boolean acceptable = true;
		if(object instanceof DiagramElement)
		{
			DiagramElement element = (DiagramElement) object;
			acceptable = isVisibleName(element);
			if(acceptable==false)
			{
				// The super call skips the overrides in this class and in RepositoryTreeModel, so
				// connectors and model members are not searched here.
				acceptable = super.matchesAnyChild(element);
			}
		}

		if(acceptable)
		{
			DefaultMutableTreeNode child = new DefaultMutableTreeNode();
			LayoutItem item = new LayoutItem(this,object);
			// Rejected items are still added, only disabled, and their children are still added
			// below them.
			if(matchesItem(object)==false)
			{
				item.setEnabled(false);
			}
			child.setUserObject(createNode(iconProvider,item,object));
			node.add(child);
			// countChildren and addChildren use the same test, so zero means there is nothing to
			// add and no list is built.
			int childCount = countChildren(object);
			if(childCount > 0)
			{
				ArrayList elements = new ArrayList(childCount *2); // a pretty good estimate to pre-size the ArrayList
				addChildren(object,elements);
				sortAndAddItems(elements,child);
			}
		}
	}

	/**
	 * The label comes from getDisplayName; with a name filter set, the filter's match on that
	 * label is stored on the node.
	 */
	protected TreeItem createNode(IconProvider iconProvider,LayoutItem item,Object object) 
	{
		DiagramElement element = (DiagramElement) object;
		String displayName = getDisplayName(element);
		FilteredNode node = new FilteredNode(displayName,iconProvider.getElementIcon(element),item);
		ElementFilter filter = getNameFilter();
		if(filter!=null)
		{
			node.setMatch(filter.getMatch(displayName));
		}
		return node;
	}
	
	/**
	 * Relationships append their ends, giving "uses (A -> B)", or "(A -> B)" for an empty label; a
	 * missing end shows as empty. Figures take their label from ContentTypes.
	 */
	public static String getDisplayName(DiagramElement element)
	{
		String displayName;
		if(element instanceof Figure)
			displayName = ContentTypes.getDisplayName((Figure)element);
		else
			displayName = element.getLabel();
		
		ModelElement3 modelElement = element.getModelElement();
		if(modelElement!=null)
		{
			if (modelElement instanceof ModelRelationship) 
			{
				ModelRelationship relationship = (ModelRelationship) modelElement;
				StringBuffer buffer = new StringBuffer();
				if(displayName!=null && displayName.length()>0)
				{
					buffer.append(displayName).append(' ');
				}
				buffer.append('(').append(getElementName(relationship.getFromModelElement())).append( " -> ").append(getElementName(relationship.getToModelElement())).append(')');
				displayName = buffer.toString();
			}
		}
		return displayName;
	}

	private static String getElementName(ModelElement4 element) 
	{
		return element==null? "" : NameUtil.formatName(element,false, false);
	}

	/**
	 * Subtracts each child that is neither a visible name nor a filter match, the inverse of
	 * addChildren's test; 5 children with 2 rejected give 3.
	 */
	protected int countChildren(Object userObject)
	{
		DiagramElement element = (DiagramElement) userObject;
		int childCount = element.getChildElementCount();
		if(childCount > 0)
		{
			DiagramElement child;
			Iterator children = element.childElementIterator();
			while(children.hasNext())
			{
				child = (DiagramElement) children.next();
				if(isVisibleName(child)==false && matchesFilter(child) == false)
				{
					childCount--;
				}
			}
		}
		return childCount;
	}

	/**
	 * Also searches connectors: a connector matches when its name is visible or, recursively
	 * through this override, its children or connectors match.
	 */
	@Override
	protected boolean matchesAnyChild(DiagramElement element)
	{
		boolean match = super.matchesAnyChild(element);
		
		if(!match)
		{
		Iterator iterator = element.connectorIterator();
		if(iterator!=null)
		{
			DiagramElement od;
			while(!match && iterator.hasNext())
			{
				od = (DiagramElement) iterator.next();
				match = isVisibleName(od)
				|| matchesAnyChild(od);
			}
		}
		}
		return match;
	}

	/*
		Collects the child elements of the given element that are
		included or pass the filter.
	*/
	protected void addChildren(Object userObject,ArrayList list)
	{
		Iterator children = ((DiagramElement)userObject).childElementIterator();
		DiagramElement child;
		while(children.hasNext())
		{
			child = (DiagramElement) children.next();
			if(isVisibleName(child)||matchesFilter(child))
			{
				list.add(child);
			}
		}
	}

	/**
	 * addRelated inserts into list, so the roots are copied first and only the original count is
	 * visited; nested connectors come from addRelated's recursion.
	 */
	@Override
	protected void addItemNodes(ArrayList list,DefaultMutableTreeNode node)
	{
		Object[] roots = list.toArray();
		int count = list.size();
		for(int i=0; i<count; i+=1)
		{
			addRelated(list,roots[i]);
		}
		super.addItemNodes(list,node);
	}

	/**
	 * Puts each accepted connector after parent and after the earlier connectors, together with
	 * everything inserted for them. For [A, B], where A has c1 (which has connector d) and c2: c1
	 * goes to index 1 and d to 2. The list grew by 2, so the index moves to 3 and c2 lands there,
	 * giving [A, c1, d, c2, B].
	 */
	protected void addRelated(ArrayList list,Object parent)
	{
		Iterator relateds = ((DiagramElement)parent).connectorIterator();
		if(relateds!=null && relateds.hasNext())
		{
			DiagramElement related;
			int indexOfParent = list.indexOf(parent);
			int insertionIndex = indexOfParent+1;
			boolean carryOn = true;
			do
			{
				related = (Connector)relateds.next();
				if(isVisibleName(related) || matchesFilter(related))
				{
					int sizeBefore = list.size();
					list.add(insertionIndex,related);
					addRelated(list,related);
					insertionIndex += list.size()-sizeBefore;
				}
				carryOn = relateds.hasNext();
			}
			while(carryOn);
		}
	}

	/**
	 * Path lookup: the top-level node whose diagram kind equals the diagram type, then its child
	 * holding this very diagram, then the element's ancestor chain.
	 */
	@Override
	protected void populateNodes(Object object,JTree tree,ArrayList paths,ArrayList expanded,boolean sort)
	{
		DiagramElement element = (DiagramElement) object;
		Diagram2 diagram = element.getDiagram();
		Project2 project = diagram.getContext().getProject();
		Project2 parent = project.getParentProject();
		// A diagram from a child project that is not the one selected under its parent project
		// gets that project selected first.
		if(parent!=null && getSelectedProject(parent)!=project)
		{
			selectProject(project);
		}
		String diagramName = diagram.getDiagramType();
		boolean found = false;
		DefaultMutableTreeNode node;
		TreeItem item;
		TreeItem childItem;
		DefaultMutableTreeNode child;
		Enumeration enumeration = ((DefaultMutableTreeNode)tree.getModel().getRoot()).children();
		while(found==false && enumeration.hasMoreElements())
		{
			node = (DefaultMutableTreeNode)enumeration.nextElement();
			item = (TreeItem) node.getUserObject();
			if(diagramName.equals(((Diagram3)item.getUserValue()).getKind()))
			{
				found = true;
				boolean foundChild = false;
				node.getChildCount();
				Enumeration children = node.children();
				while(foundChild==false && children.hasMoreElements())
				{
					child = (DefaultMutableTreeNode)children.nextElement();
					childItem = (TreeItem) child.getUserObject();
					object = childItem.getUserValue();
					if(object==diagram)
					{
						foundChild = true;
						ArrayList list = new ArrayList(10);
						addAncestors(list,element);
						collectPaths(paths,list,child,expanded,sort);
						// Every path in paths, including any the caller passed in, has its parent
						// expanded.
						for(TreePath path : (ArrayList<TreePath>) paths)
						{
							tree.expandPath(path.getParentPath());
						}
					}
				}
			}
		}

	}

}

//class ElementTreeModel
