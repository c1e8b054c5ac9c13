/*
 * Extends the element tree so that classes show their attributes and operations and tables and
 * views show their columns, beside their diagram children. walkElement picks an element's model
 * members and hands them to a visitor: CountingCollector for countChildren and ListCollector for
 * addChildren. Both call back into the inherited versions through baseCountChildren and
 * baseAddChildren. Model elements sort ahead of diagram elements, are judged by the NodeFilter,
 * and are located through their parent's master view. Dialog bounds persist in a static field
 * across instances.
 */
package app.dependents;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import app.project.IconProvider;
import app.project.Project2;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramElement;
import app.filter.FilteredNode;
import app.filter.ElementFilter;
import app.model.PackageElement;
import app.model.ClassElement;
import app.model.DBView;
import app.model.ModelParent;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.NameUtil;
import app.tree.TreeItem;

class RepositoryTreeModel extends ElementTreeModel
{
	private NodeFilter nodeFilter;
	/**
	 * Shared by every instance: it is saved in onClose and reapplied in prepare, so a reopened
	 * dialog keeps its last bounds.
	 */
	private static Rectangle savedBounds = null;

	/**
	 * Adds model members to the search: a package's Attribute and Operation proxies, or a class's
	 * or DB view's DBColumn proxies, each tested against the name filter by its formatted name.
	 */
	@Override
	protected boolean matchesAnyChild(DiagramElement element) 
	{
		boolean hasDescendant = super.matchesAnyChild(element);
		if(!hasDescendant)
		{
			ModelElement3 modelElement = element.getModelElement();
			if(modelElement!=null)
			{
				Iterator iterator;
				if(modelElement instanceof PackageElement)
				{
					iterator = modelElement.childProxyIterator(new String[]{"Attribute","Operation"},false);
					if (iterator != null) 
					{
						ModelElement4 mem;
						while(!hasDescendant && iterator.hasNext())
						{
							mem = (ModelElement4) iterator.next();
							hasDescendant = matchesFilter(mem); 
						}
					}
				}
				else if(modelElement instanceof ClassElement || modelElement instanceof DBView)
				{
					iterator = modelElement.childProxyIterator("DBColumn");
					if(iterator!=null)
					{
						ModelElement4 child;
						while(!hasDescendant && iterator.hasNext())
						{
							child = (ModelElement4) iterator.next();
							hasDescendant = matchesFilter(child);
						}
					}
				}
			}
		}
		return hasDescendant;
	}


	/**
	 * True when no name filter is set; otherwise tells whether the filter matches the element's
	 * formatted name.
	 */
	private boolean matchesFilter(ModelElement4 e) {
		boolean filterResult = true;
		ElementFilter filter2 = getNameFilter();
		if (filter2 != null)
		{
			String newString = getElementLabel(e);
			if(filter2.matches(newString)) {
				filterResult=true;
			} else {
				filterResult=false;
			}
		}
		return filterResult;
	}

	/**
	 * The selection may hold model elements, which cannot pass through the DiagramElement[]
	 * parameter, so null goes to the superclass and the objects are set here.
	 */
	RepositoryTreeModel(
		boolean isDialog,
		app.dependents.ElementFilter filter,
		NodeFilter nodeFilter,
		String title,
		String help,
		char mnemonic,
		Project2 project,
		Object[] selected,
		boolean sort) 
	{
		super(isDialog,filter,title,help,mnemonic,project,null,false,sort);
		this.nodeFilter = nodeFilter;
		setExpandedItems(selected);
	}

	/**
	 * Unlike getSelectedElements, returns every selected value, model elements included, with no
	 * findNodeForObject check; the array is empty when nothing is selected.
	 */
	Object[] getSelectedObjects()
	{
		Object[] objects;
		ArrayList selected = getSelectedNodes();
		if(selected==null)
		{
			objects = new Object[0];
		}
		else
		{
			LayoutItem item;
			objects = new Object[selected.size()];
			int index = 0;
			Iterator iterator = selected.iterator();
			while(iterator.hasNext())
			{
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) iterator.next();
				TreeItem treeItem = (TreeItem)node.getUserObject();
				item = (LayoutItem) treeItem.getUserValue();
				objects[index++] = item.getValue();
			}
		}
		return objects;
	}

	/**
	 * A model element is found through its parent's master view: the view's ancestor path gets the
	 * element appended, so collectPaths ends on the member node. Without a master view, a node not
	 * attached to the tree goes into expanded; an element without a parent is ignored.
	 */
	@Override
	protected void populateNodes(Object object,JTree tree,ArrayList paths,ArrayList expanded,boolean sort)
	{
		if(object instanceof DiagramElement)
		{
			super.populateNodes(object,tree,paths,expanded,sort);
		}
		else
		{
			ModelElement3 element = (ModelElement3) object;
			ModelParent parent = element.getParent();
			if(parent!=null)
			{
				DiagramElement masterView = parent.getMasterModelViewDiagramElement(element.getModelRepository().getDiagramModel());
				if(masterView!=null)
				{
					Diagram2 diagram = masterView.getDiagram();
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
									addAncestors(list,masterView);
									list.add(element);
									collectPaths(paths,list,child,expanded,sort);
									for(TreePath path : (ArrayList<TreePath>) paths)
									{
										tree.expandPath(path.getParentPath());
									}
								}
							}
						}
					}

				}
				else
				{
					DefaultMutableTreeNode child = new DefaultMutableTreeNode();
					LayoutItem item = new LayoutItem(this,object);
					child.setUserObject(new TreeItem(null,null,item));
					expanded.add(child);
				}
			}
		}
	}

	/**
	 * Inherited child count plus one for every member walkElement visits; objects that are not
	 * diagram elements give 0 through reset. A class with 3 accepted diagram children, 2
	 * attributes and 1 operation gives 6.
	 */
	@Override
	protected int countChildren(Object userObject)
	{
		CountingCollector collector = new CountingCollector(this);
		walkElement(collector,userObject);
		return collector.getCount();
	}

	@Override
	protected void addRelated(ArrayList list,Object element)
	{
		if(element instanceof DiagramElement) // only diagram elements have related connectors
		{
			super.addRelated(list,element);
		}
	}

	/**
	 * Model elements sort before all other objects. Two model elements compare by type label when
	 * their types differ, otherwise by formatted name with empty names first; two objects that are
	 * not model elements use the inherited order.
	 */
	@Override
	protected int compareItems(Object o1, Object o2)
	{
		int result = 0;
		if(o1 instanceof ModelElement3)
		{
			if(o2 instanceof ModelElement3)
			{
				ModelElement3 e1 = (ModelElement3)o1;
				ModelElement3 e2 = (ModelElement3)o2;
				String type1 = e1.getModelType();
				String type2 = e2.getModelType();
				if(!type1.equals(type2))
				{
					IconProvider iconProvider = IconProvider.getInstance();
					result = iconProvider.getTypeLabel(type1,false).compareToIgnoreCase(iconProvider.getTypeLabel(type2,false));
				}
				else
				{
					String name1 = getElementLabel(e1);
					String name2 = getElementLabel(e2);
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
			}
			else
			{
				result = -1;
			}
		}
		else if(o2 instanceof ModelElement3)
		{
			result = 1;
		}
		else
		{
			result = super.compareItems(o1,o2);
		}
		return result;
	}

	/**
	 * Model elements are judged by the NodeFilter, everything else by the element filter.
	 */
	@Override
	protected boolean matchesItem(Object userObject)
	{
		return (userObject instanceof ModelElement3)? nodeFilter.accepts((ModelElement3)userObject): super.matchesItem(userObject) ;
	}
	
	/**
	 * Model elements get the model icon and their formatted name as label, with the name filter's
	 * match stored when a filter is set.
	 */
	@Override
	protected TreeItem createNode(IconProvider iconProvider,LayoutItem item,Object object) 
	{
		TreeItem node;
		if(object instanceof ModelElement3)
		{
			ModelElement3 element = (ModelElement3) object;
			String displayName = getElementLabel(element);
			node = new FilteredNode(displayName,iconProvider.getModelIcon(element),item);
			ElementFilter filter = getNameFilter();
			if(filter!=null)
			{
				((FilteredNode)node).setMatch(filter.getMatch(displayName));
			}
		}
		else
		{
			node = super.createNode(iconProvider,item,object);
		}
		return node;
	}

	private String getElementLabel(ModelElement4 element) 
	{
		return NameUtil.formatName(element,false, false);
	}

	/**
	 * Members end up before the inherited diagram children, since ListCollector appends members as
	 * they are visited and the inherited children only at endElement.
	 */
	@Override
	protected void addChildren(Object userObject,ArrayList list)
	{
		walkElement(new ListCollector(this,list),userObject);
	}

	/**
	 * Calls beginElement, then visitChild for each Attribute or Operation child of a Class, or
	 * each DBColumn child of a DBTable or DBView, then endElement. Other diagram elements get only
	 * begin and end, and objects that are not diagram elements get only reset.
	 */
	private void walkElement(ElementVisitor visitor,Object userObject)
	{
		if(userObject instanceof DiagramElement)
		{
			visitor.beginElement(userObject);
			ModelElement3 element = ((DiagramElement)userObject).getModelElement();
			if(element!=null)
			{
				String type = element.getModelType();
				Iterator iterator;
				ModelElement3 child;
				String childType;
				if("Class".equals(type))
				{
					iterator = element.childIterator();
					if(iterator!=null)
					{
						while(iterator.hasNext())
						{
							child = (ModelElement3) iterator.next();
							childType = child.getModelType();
							if("Attribute".equals(childType) || "Operation".equals(childType))
							{
								// select member of clazz
								visitor.visitChild(child);
							}
						}
					}
				}
				else if("DBTable".equals(type) || "DBView".equals(type))
				{
					iterator = element.childIterator();
					if(iterator!=null)
					{
						while(iterator.hasNext())
						{
							child = (ModelElement3) iterator.next();
							childType = child.getModelType();
							if("DBColumn".equals(childType))
							{
								// select member of DBTable
								visitor.visitChild(child);
							}
						}
					}
				}
			}
			visitor.endElement(userObject);
		}
		else
		{
			visitor.reset();
		}
	}
	
	@Override
	public void prepare() 
	{
		super.prepare();
		if(savedBounds!=null)
		{
			setDialogBounds(savedBounds);
		}
	}
	
	@Override
	protected void onClose() 
	{
		savedBounds = getDialogBounds();
		super.onClose();
	}

	// Inherited child count, bypassing this class's override; used by CountingCollector.
	int baseCountChildren(Object userObject)
	{
		// Calling countChildren here would loop back into walkElement through this class's
		// override.
		return super.countChildren(userObject);
	}

	// Inherited child collection, bypassing this class's override; used by ListCollector.
	void baseAddChildren(Object userObject,ArrayList list)
	{
		// Calling addChildren here would loop back into walkElement.
		super.addChildren(userObject,list);
	}

}
