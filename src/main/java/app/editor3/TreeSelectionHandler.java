/*
 * Keeps the toolbar's eight add and delete buttons in step with the tree selection. On each
 * selection change it reads the node through EditorToolBar.getSelectedNode and switches every one
 * of those buttons on or off by the node's type. The type tests run in a fixed order, so a node
 * matching several types takes the first matching branch. A node matching none leaves the buttons
 * as the previous selection set them.
 */
package app.editor3;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import app.model3.CodeMethod;
import app.model3.DefaultRoot;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.Parameter2;
import app.model3.SynchBase;
import app.model3.SyncableField;

class TreeSelectionHandler implements TreeSelectionListener
{
	final EditorToolBar owner;
	
	TreeSelectionHandler(EditorToolBar owner)
	{
		this.owner = owner;
	}
	
	public void valueChanged(TreeSelectionEvent evt)
	{
		Object value = this.owner.getSelectedNode();
		
		if (value == null)
		{
			// With no selection every button is off, so none of the add or delete actions can be
			// triggered.
			this.owner.packageButton.setEnabled(false);
			
			this.owner.classButton.setEnabled(false);
			
			this.owner.extendButton.setEnabled(false);
			
			this.owner.implementButton.setEnabled(false);
			
			this.owner.methodButton.setEnabled(false);
			
			this.owner.attributeButton.setEnabled(false);
			
			this.owner.parameterButton.setEnabled(false);
			
			this.owner.deleteButton.setEnabled(false);
		}
		
		//root.default
		else if (value instanceof DefaultRoot)
		{
			// A root allows only new packages and classes. Delete stays off, since DeleteListener
			// needs a parent to remove from.
			this.owner.packageButton.setEnabled(true);
			
			this.owner.classButton.setEnabled(true);
			
			this.owner.extendButton.setEnabled(false);
			
			this.owner.implementButton.setEnabled(false);
			
			this.owner.methodButton.setEnabled(false);
			
			this.owner.attributeButton.setEnabled(false);
			
			this.owner.parameterButton.setEnabled(false);
			
			this.owner.deleteButton.setEnabled(false);
		}
		
		//namespace2
		else if (value instanceof Namespace2)
		{
			// A package accepts sub-packages and classes, matching the Namespace2 branches of
			// addPackage and addClass, and can be deleted.
			this.owner.packageButton.setEnabled(true);
			
			this.owner.classButton.setEnabled(true);
			
			this.owner.extendButton.setEnabled(false);
			
			this.owner.implementButton.setEnabled(false);
			
			this.owner.methodButton.setEnabled(false);
			
			this.owner.attributeButton.setEnabled(false);
			
			this.owner.parameterButton.setEnabled(false);
			
			this.owner.deleteButton.setEnabled(true);
		}
		
		//namespace
		else if (value instanceof Namespace)
		{
			// A class accepts nested classes, extends, implements, methods and attributes, but no
			// packages. An object that is also a Namespace2 never reaches this branch.
			this.owner.packageButton.setEnabled(false);
			
			this.owner.classButton.setEnabled(true);
			
			this.owner.extendButton.setEnabled(true);
			
			this.owner.implementButton.setEnabled(true);
			
			this.owner.methodButton.setEnabled(true);
			
			this.owner.attributeButton.setEnabled(true);
			
			this.owner.parameterButton.setEnabled(false);
			
			this.owner.deleteButton.setEnabled(true);
		}
		
		else if (value instanceof SynchBase)
		{
			// Synch nodes accept no children; delete is the only action.
			this.owner.packageButton.setEnabled(false);
			
			this.owner.classButton.setEnabled(false);
			
			this.owner.extendButton.setEnabled(false);
			
			this.owner.implementButton.setEnabled(false);
			
			this.owner.methodButton.setEnabled(false);
			
			this.owner.attributeButton.setEnabled(false);
			
			this.owner.parameterButton.setEnabled(false);
			
			this.owner.deleteButton.setEnabled(true);
		}
		
		
		else if (value instanceof SyncableField)
		{
			// Fields accept no children; only delete is enabled.
			this.owner.packageButton.setEnabled(false);
			
			this.owner.classButton.setEnabled(false);
			
			this.owner.extendButton.setEnabled(false);
			
			this.owner.implementButton.setEnabled(false);
			
			this.owner.methodButton.setEnabled(false);
			
			this.owner.attributeButton.setEnabled(false);
			
			this.owner.parameterButton.setEnabled(false);
			
			this.owner.deleteButton.setEnabled(true);
		}
		
		else if (value instanceof CodeMethod)
		{
			// Methods accept parameters, which addParameter appends to the end of the list.
			this.owner.packageButton.setEnabled(false);
			
			this.owner.classButton.setEnabled(false);
			
			this.owner.extendButton.setEnabled(false);
			
			this.owner.implementButton.setEnabled(false);
			
			this.owner.methodButton.setEnabled(false);
			
			this.owner.attributeButton.setEnabled(false);
			
			this.owner.parameterButton.setEnabled(true);
			
			this.owner.deleteButton.setEnabled(true);
		}
		
		else if (value instanceof Parameter2)
		{
			// A selected parameter also enables Add Parameter; the new one is inserted at that
			// parameter's index in its method.
			this.owner.packageButton.setEnabled(false);
			
			this.owner.classButton.setEnabled(false);
			
			this.owner.extendButton.setEnabled(false);
			
			this.owner.implementButton.setEnabled(false);
			
			this.owner.methodButton.setEnabled(false);
			
			this.owner.attributeButton.setEnabled(false);
			
			this.owner.parameterButton.setEnabled(true);
			
			this.owner.deleteButton.setEnabled(true);
		}
	}
}
