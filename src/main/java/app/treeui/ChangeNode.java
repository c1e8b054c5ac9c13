/*
 * Lazily built tree node for one entry of the change set. getChildObjects gathers filtered child
 * changes and, for updated entries, selected properties plus a parent marker. createChildNode2
 * turns each gathered object into a ChangeNode, PropertyNode or ParentNode. toString builds the
 * visible label, and isSelected hands the wrapped Node2 to the cell renderer for icon lookup.
 */
package app.treeui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import app.diagram.Diagram2;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.model.ModelElement3;
import app.model.ModelParent;

/**
 * ChangeNode represents an item in the set of changes held by our change tree.
 * Updated items also show their parent.
 */
class ChangeNode extends LazyTreeNode
{
	private final Node2 item;
	final ChangeTree owner;

	public ChangeNode(ChangeTree owner, Node2 item)
	{
		super();
		this.owner=owner;
		this.item=item;
		this.setUserObject(item);
	}

	/**
	 * Type-safe version of created child node
	 */
	protected BaseTreeNode createChildNode2(Object obj)
	{
		if (obj instanceof Node2)
		{
			return new ChangeNode(this.owner, (Node2)obj);
		}

		if (obj instanceof ModelTypeConfig)
		{
			// For kind 'b', the "Parent Model" property is shown as a parent link instead of a
			// property row. Its type is the shape's model nickname, and its parent is the origin's
			// Name, or <Root> when there is no origin.
			if (this.item.getKind()=='b'&&"Parent Model".equals(((ModelTypeConfig)obj).getKey()))
			{
				String type=null;
				Diagram2 shape=this.item.getShape();

				if (shape!=null)
				{
					ModelElement3 element=shape.getModelElement();

					if (element!=null)
					{
						type=element.getNickname();
					}
				}

				Object parentObject=null;
				Node2 p=this.item.getOrigin();
				String parent;

				if (p!=null)
				{
					parent=p.getPropertyValue("Name");
				}
				else
				{
					parent="<Root>";
				}

				return new ParentNode(this.owner, "Parent", type, parent);
			}
			else
			{
				ModelTypeConfig u=(ModelTypeConfig)obj;

				return new PropertyNode(this.owner, u);
			}
		}

		// This is the marker added by getChildObjects for hidden updated items; a missing origin
		// leaves parent null, which ParentNode shows as empty text.
		if (obj instanceof String&&"Parent ID".equals(obj))
		{
			String type=null;
			ModelElement3 element=this.item.getModelElement();

			if (element!=null)
			{
				ModelParent parentRef=element.getParent();

				if (parentRef!=null)
				{
					type=parentRef.getNickname();
				}
			}

			String parent=null;
			Node2 p=this.item.getOrigin();

			if (p!=null)
			{
				parent=p.getPropertyValue("Name");
			}

			return new ParentNode(this.owner, "Parent", type, parent);
		}

		return null;
	}

	@Override
	protected Object[] getChildObjects()
	{
		// Children are child nodes and properties.
		List objects= new ArrayList();

		// Any children for this node...
		Node2[] children=this.item.getChildren();
		Node2[] filteredChildren = this.owner.filterChanges(children);
		// filterChanges returns null, not an empty array, when no child is kept.
		if (filteredChildren!=null)
		{
			objects.addAll(Arrays.asList(filteredChildren));
		}

		// Updated nodes also list their selected properties
		if ('U'==this.item.getState())
		{
			ModelTypeConfig[] properties=this.item.getProperties();

			if (properties!=null)
			{
				objects.addAll(Arrays.asList(this.owner.filterProperties(properties)));
			}

			if (this.item.isHidden())
			{
				// A plain string marker rather than a property, so createChildNode2 can tell it
				// apart from ModelTypeConfig entries.
				objects.add("Parent ID");
			}
		}

		return objects.toArray();
	}

	public String toString()
	{
		String action=null;

		switch (this.item.getState())
		{
		case('A'):
			action="(Create)";
			break;

		case('D'):
			action="(Delete)";
			break;

		case('U'):
			action="(Update)";
			break;
		}

		String modelType = "";
		String nickname = null;

		if (this.item.getKind()=='b')
		{
			Diagram2 shape=this.item.getShape();

			if (shape!=null)
			{
				nickname=shape.getName();
			}
		}
		else
		{
			ModelElement3 element=this.item.getModelElement();

			if (element!=null)
			{
				nickname=element.getNickname();
			}
			else if (this.item.getState()=='A')
			{
				ModelTypeConfig self=this.item.findProperty("name");

				if (self!=null)
				{
					nickname=self.getName();
				}
			}
		}

		// Example: nickname Task, label Review and state 'U' give "Task:Review (Update)"; an empty
		// nickname adds no prefix, and states other than A, D and U add no suffix.
		if (nickname!=null&&!"".equals(nickname))
		{
			modelType+=nickname+":";
		}

		String display=modelType+this.item.getLabel();

		if (action!=null)
		{
			display+=" "+action;
		}

		return display;
	}

	public Node2 isSelected()
	{
		return this.item;
	}

	@Override
	protected DefaultMutableTreeNode createChildNode(Object obj)
	{
		return createChildNode2(obj);
	}
}
