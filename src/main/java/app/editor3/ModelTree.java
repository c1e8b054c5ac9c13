/*
 * A JTree over a ModelTreeModel whose root is the owner's IDE project root element, drawn by
 * NodeCellRenderer.
 */
package app.editor3;

import javax.swing.JTree;

import app.base3.CyraVio;
import app.model3.DefaultRoot;

public class ModelTree extends JTree
{

	private ModelTreeModel model;
	private CyraVio owner;
	
	public ModelTree(CyraVio owner2)
	{
		owner = owner2;
		
		setCellRenderer(new  NodeCellRenderer());
		
		
		// Starts with a rootless model so that rebuildModel sees a null root and installs the
		// project root.
		model = new ModelTreeModel(null);
		setModel(model);
		rebuildModel();
		
		
	}
	
	public void rebuildModel()
	{
		// Replaces the model only while its root is null; once a root is set, later calls do
		// nothing.
		if(model.getRoot()==null)
		{
			DefaultRoot root = owner.getIdeProject().getRootElement();
			model = new ModelTreeModel(root);
			setModel(model);
		}
	}

}
