/*
 * Base panel for editors that act on whatever is selected in a shared ModelTree. Subclasses supply
 * refresh, commit and reset, and applyChanges simply calls commit.
 */
package app.editor3;

import javax.swing.JPanel;
import javax.swing.tree.TreePath;

import app.model3.ModelElement2;
import app.model3.SynchBase;

public abstract class AbstractTreePanel extends JPanel
{
	private ModelTree tree;
	
	protected AbstractTreePanel(ModelTree tree2)
	{
		tree = tree2;
	}
	
	protected abstract void refresh();
	public abstract void commit();

	protected void applyChanges()
	{
		commit();
	}

	protected abstract void reset();
	
	/**
	 * Returns the selection path's last component if it is a ModelElement2 or SynchBase. Returns
	 * null when nothing is selected or the node is of any other type.
	 */
	protected Object getSelectedElement()
	{
		Object selectedElement =null;
		TreePath path = tree.getSelectionPath();
		
		if(path !=null)
		{
			Object comp = path.getLastPathComponent();
			
			if(comp instanceof ModelElement2 )
			{
				selectedElement = (ModelElement2) comp;
			}
			else if(comp instanceof SynchBase)
			{
				selectedElement = (SynchBase) comp;
			}
		}
		
		return selectedElement;
	}

}
