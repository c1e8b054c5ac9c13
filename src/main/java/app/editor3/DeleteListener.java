/*
 * Deletes the selected tree node. The node and its parent are read from the selection path, and
 * the pair of their types decides how the node is removed and which state change EditorToolBar
 * then applies. Structural elements are detached and marked deleted. The two synch kinds are
 * removed through their parent Namespace, whose state is then toggled.
 */
package app.editor3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.DefaultRoot;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.NamespaceSynch;
import app.model3.Parameter2;
import app.model3.SyncableField;

class DeleteListener implements ActionListener
{
	final EditorToolBar owner;
	
	DeleteListener(EditorToolBar owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent evt)
	{
		TreePath nodePath = this.owner.tree.getSelectionPath();
		
		int pathCount = nodePath.getPathCount();
		
		// A node is only removed when it has a parent. A path holding just the root skips the
		// whole action, including the repaint.
		if (pathCount >= 2)
		{
			Object node = nodePath.getPathComponent(pathCount - 1);
			
			// Branch order matters: Namespace2 is tested before Namespace, so an object of both
			// types takes the Namespace2 branch. A node whose parent matches none of the listed
			// types stays in place.
			Object parentNode = nodePath.getPathComponent(pathCount - 2);
			
			//delete namespace2
			if (node instanceof Namespace2)
			{
				//parent root.default
				if (parentNode instanceof DefaultRoot)
				{					
					((Namespace2) node).detachFromParent();
	
					this.owner.markDeleted((Namespace2) node);
				}
				
				else if (parentNode instanceof Namespace2)
				{
					((Namespace2) node).detachFromParent();
	
					this.owner.markDeleted((Namespace2) node);
				}
			}
			
			//delete namespace
			else if (node instanceof Namespace)
			{
				//parent root.default
				if (parentNode instanceof DefaultRoot)
				{
					((Namespace) node).detachFromParent();

					this.owner.markDeleted((Namespace) node);
				}
				
				//parent namespace2
				else if (parentNode instanceof Namespace2)
				{
					((Namespace) node).detachFromParent();

					this.owner.markDeleted((Namespace) node);
				}
				
				else if (parentNode instanceof Namespace)
				{
					((Namespace) node).detachFromParent();

					this.owner.markDeleted((Namespace) node);
				}
			}
						
			else if (node instanceof NamespaceSynch)
			{
				//parent namespace
				if (parentNode instanceof Namespace)
				{
					((Namespace) parentNode).removeOperation((NamespaceSynch) node);
					
					// Synch nodes are not marked deleted. They leave through the parent's
					// removeOperation or removeAttribute, and the parent gets toggleState instead,
					// the reverse of addExtend and addImplement.
					this.owner.toggleState((Namespace) parentNode);
				}
			}
			
			else if (node instanceof DataTypeSynch)
			{
				//parent namespace
				if (parentNode instanceof Namespace)
				{
					((Namespace) parentNode).removeAttribute((DataTypeSynch) node);
					
					this.owner.toggleState((Namespace) parentNode);
				}
			}
			
			//delete field
			else if (node instanceof SyncableField)
			{
				//parent namespace
				if (parentNode instanceof Namespace)
				{
					((SyncableField) node).detachFromParent();

					this.owner.markDeleted((SyncableField) node);
				}				
			}
			
			else if (node instanceof CodeMethod)
			{
				//parent namespace
				if (parentNode instanceof Namespace)
				{
					((CodeMethod) node).detachFromParent();

					this.owner.markDeleted((CodeMethod) node);
				}
			}
			
			//delete parameter
			else if (node instanceof Parameter2)
			{
				//parent method
				if (parentNode instanceof CodeMethod)
				{
					((Parameter2) node).detachFromParent();

					this.owner.markDeleted((Parameter2) node);
					
					// Reapplies the owning method's show or hide rule after it loses a parameter,
					// as addParameter does after adding one.
					this.owner.applyVisibility((CodeMethod) parentNode);
				}
			}
			
			// Runs for every path of two or more components, even when no branch matched.
			this.owner.tree.updateUI();
		}
	}
}
