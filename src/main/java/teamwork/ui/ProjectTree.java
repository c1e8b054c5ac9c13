/*
 * A JTree whose tooltip shows the description behind the node under the mouse. The node's user
 * object is unwrapped from TreeItem to its item. A ModelItem gives its own description, while a
 * ChangeNode gives its source's. Any other node, or no node at that point, yields null, so no tip
 * is shown.
 */
package teamwork.ui;

import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import app.tree.TreeItem;
import app.diff.DescribableItem;
import app.model.ModelItem;

class ProjectTree extends JTree
{
    final ProjectViewPanel	owner;

    ProjectTree( ProjectViewPanel owner, TreeModel model )
    {
    	super( model );
    	this.owner = owner;
    }

    @Override
    public String getToolTipText( MouseEvent evt )
    {
		String			tipText = null;

		TreePath		path = owner.modelTree.getPathForLocation(	evt.getX(),
																	evt.getY() );
		if ( path != null )
		{
			Object	value = path.getLastPathComponent();

			if ( value instanceof DefaultMutableTreeNode )
			{
				value = ((DefaultMutableTreeNode)value).getUserObject();

				if ( value instanceof TreeItem )
				{
					value = ((TreeItem)value).getItem();
	
					if ( value instanceof ModelItem )
					{
						tipText = ((ModelItem)value).getDescription();
					}
					else if ( value instanceof ChangeNode )
					{
						// A ChangeNode with no source gives no tip.
						DescribableItem	describable = ((ChangeNode)value).getSource();

						if ( describable != null )
						{
							tipText = describable.getDescription();
						}
					}
				}
			}
		}

		return tipText;
    }

}
