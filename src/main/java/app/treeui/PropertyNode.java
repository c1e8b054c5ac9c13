/*
 * Tree node for a selected property of an updated change. Key Status, caption A and name B display
 * as "Status : A -> B", and a null caption or name leaves its slot empty.
 */
package app.treeui;

import app.markup.ModelTypeConfig;

class PropertyNode extends BaseTreeNode
{
	private final ModelTypeConfig property;
	final ChangeTree owner;

	public PropertyNode(ChangeTree owner, ModelTypeConfig property)
	{
		super();
		this.owner=owner;
		this.property=property;
		this.setUserObject(this.property);
	}

	public String toString()
	{
		String display=this.property.getKey()+" : ";
		String label=this.property.getCaption();

		if (label!=null)
		{
			display+=label;
		}

		display+=" -> ";
		label=this.property.getName();

		if (label!=null)
		{
			display+=label;
		}

		return display;
	}
}
