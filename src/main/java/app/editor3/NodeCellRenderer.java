/*
 * One renderer serves both trees and lists. Every call fills the same panel, which holds an icon
 * label and a name label, so that panel instance is returned for every cell. The tree path puts
 * the element's index within its owner before its name. The list path shows the element's code and
 * UML states instead. Both hand off to renderCell, which picks colours from the UIManager tree
 * keys and an icon by element type.
 */
package app.editor3;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.NamespaceSynch;
import app.model3.Parameter2;
import app.model3.SyncableField;
import app.util.ResourceLoader2;

public class NodeCellRenderer implements ListCellRenderer, TreeCellRenderer 
{
	private JPanel panel;
	private JLabel nameLabel;
	private JLabel iconLabel;
	
	public NodeCellRenderer()
	{
		panel = new JPanel(new BorderLayout(0, 0));
		nameLabel = new JLabel();
		iconLabel = new JLabel();		
		
		
		// Labels are opaque so the colours set in renderCell show; the panel itself stays
		// transparent.
		iconLabel.setOpaque(true);
		iconLabel.setBorder(null);
		
		nameLabel.setOpaque(true);
		nameLabel.setBorder(null);
		
		panel.setOpaque(false);
		panel.setBorder(null);
		
		panel.add(nameLabel, BorderLayout.CENTER);
		panel.add(iconLabel, BorderLayout.WEST);		
	}

	/**
	 * Both callers pass their selection flag into cellHasFocus, so the selection colours follow
	 * selection, not keyboard focus.
	 */
	private Component renderCell(boolean cellHasFocus, Object element, String name) 
	{			
		
		Color selectionBackground = (Color)UIManager.get("Tree.selectionBackground"); 
		Color background = (Color)UIManager.get("Tree.background");
		
		Color selectionForeground = (Color)UIManager.get("Tree.selectionForeground"); 
		Color foreground = (Color)UIManager.get("Tree.foreground");
		
		if(cellHasFocus)
		{
			nameLabel.setForeground(selectionForeground);
			nameLabel.setBackground(selectionBackground);	
			
			iconLabel.setForeground(selectionForeground);
			iconLabel.setBackground(selectionBackground);	
			
		}
		else
		{
			nameLabel.setForeground(foreground);
			nameLabel.setBackground(background);
			
			iconLabel.setForeground(foreground);
			iconLabel.setBackground(background);
			
		}
		
		// ModelElement2 is tested before the synch types. A model element of none of the listed
		// kinds gets a null icon, which also clears the icon left from the previous cell.
		if(element instanceof ModelElement2)
		{
			ModelElement2 modelElement = (ModelElement2) element;
						
			nameLabel.setText(name);
			
			ImageIcon icon = null;			
			
			if(modelElement instanceof Namespace2)
			{			
				icon = ResourceLoader2.getInstance().getIcon("icons/class/Package.gif");
			}
			else if(modelElement instanceof Namespace)
			{
				icon = ResourceLoader2.getInstance().getIcon("icons/class/Class.gif");
			
			}
			else if(modelElement instanceof SyncableField)
			{				
				icon = ResourceLoader2.getInstance().getIcon("icons/class/Attribute.gif");
			}
			else if(modelElement instanceof CodeMethod)
			{				
				icon = ResourceLoader2.getInstance().getIcon("icons/class/Method.gif");
			}
			else if(modelElement instanceof Parameter2)
			{				
				icon = ResourceLoader2.getInstance().getIcon("icons/class/PublicAttribute.gif");
			}
			
			iconLabel.setIcon(icon);		
			
		}
		else if(element instanceof NamespaceSynch)
		{
			NamespaceSynch synchElement = (NamespaceSynch) element;
			nameLabel.setText(synchElement.getDisplayName());
			
			ImageIcon icon = ResourceLoader2.getInstance().getIcon("icons/class/Extends.gif");
			
			iconLabel.setIcon(icon);
		}
		else if(element instanceof DataTypeSynch)
		{
			DataTypeSynch synchElement = (DataTypeSynch) element;
			nameLabel.setText(synchElement.getDisplayName());
			
			ImageIcon icon = ResourceLoader2.getInstance().getIcon("icons/JALTATOR/diagram/Realization.gif");
			
			iconLabel.setIcon(icon);
		}
		else
		{
			// Any other value shows its toString text, and the name argument is again unused.
			iconLabel.setIcon(null);
			nameLabel.setText(element.toString());
		}
		
		
	
		
		panel.setBackground(null);
		
		return panel;
	}
	
	
	
	public Component getTreeCellRendererComponent(
			JTree tree, 
			Object value,
			boolean sel,
			boolean expanded,
			boolean leaf,
			int row,
			boolean hasFocus)
	{	
		// Non-model values keep an empty name; renderCell then labels them from their own text.
		String name = "";
		
		if(value instanceof ModelElement2)
		{		
			ModelElement2 element = (ModelElement2)value;
			name = element.getName();
            	
			// The root shows its plain name. Every other element gets its index in its owner
			// first, so a third child shows "[2] name" and an element with no owner shows "[-1]
			// name".
			if(!(element instanceof DefaultRoot))
			{
				ModelElement2 parent = element.getOwnerElement();	
				
				int row2 = -1;
				
				if(parent!=null)
				{
					row2 = parent.indexOfChild(element);
				}
				
				name = "["+row2 +"] " + name;
			}
		}
		
		return renderCell(sel, value, name);
	}
	
	
	public Component getListCellRendererComponent(
			JList list, 
			Object value, 
			int index, 
			boolean isSelected, 
			boolean cellHasFocus)
	{
		// In lists the label text is "Code=<state>; UML=<state>" rather than the element's name.
		String name = "";
		if(value instanceof ModelElement2)
		{
			ModelElement2 element = (ModelElement2) value;
			name = "Code=" + element.getCodeState() + "; UML=" + element.getUmlState();
		}
		
		
		return renderCell(isSelected, value, name);
	}
	

}
