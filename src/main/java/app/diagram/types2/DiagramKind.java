/*
 * Builds the diagram node for one imported diagram, settling the final diagram type in newNode
 * before the project creates it. A composite structure diagram owned by a structured class,
 * component or classifier can be converted by the user into a block, internal block or parametric
 * diagram. A class diagram is scanned for AlvoTor elements: it is converted directly when all
 * resolved elements are AlvoTor, and the user is asked when the elements are mixed, with the
 * answer remembered in the import context. onFinish then aligns the created diagram's visible
 * connector ids with the selection flags of the imported connectors.
 */
package app.diagram.types2;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import app.diagram.importer.EdgeImporter;
import app.diagram.importer.ImportContext;
import app.diagram.importer.NodeBuilder;
import app.dialog.Dialogs;
import app.model.ModelElement3;
import app.elements.StructuredClass;
import app.elements.StructuredClassifier;
import app.elements.StructuredComponent;
import app.diagram.AlvoTorDiagramUI;
import app.diagram.Diagram2;
import app.layout.ScaledSize;
import app.model14.Connector;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.ui.ComponentFactory;

public class DiagramKind extends NodeBuilder
{
	/**
	 * Requested type; newNode may create a converted type instead, but this final field keeps the
	 * requested value.
	 */
	public final String diagramType;
	
	protected DiagramKind(String type)
	{
		diagramType = type;
	}
	
	@Override
	protected void onBuild(ImportContext context)
	{
	}
	
	@Override
	protected Diagram2 newNode(ImportContext context)
	{
		String type = diagramType;
		// No owner, an owner of another kind, or the composite choice in the dialog all keep
		// CompositeStructureDiagram.
		if ("CompositeStructureDiagram".equals(type))
		{
			if (getNodeData().getOwner() != null)
			{
				ModelElement3 owner = context.findModelElement(getNodeData().getOwner());
				
				if (owner != null && (owner instanceof StructuredClass || owner instanceof StructuredComponent || owner instanceof StructuredClassifier))
				{
					JPanel panel = new JPanel();
					JTextArea text = ComponentFactory.createTextArea("EA's Composite Structure Diagram: \n" + getNodeData().getType() + "\n may be converted to SysML's Block/Internal Block/Parametric Diagram. Which one do you prefer?");
					panel.setPreferredSize(new ScaledSize(400,100).toDimension());
					
					JComboBox list = new JComboBox(new Object[]{"Composite Structure Diagram", "Block Definition Diagram", "Internal Block Diagram", "Parametric Diagram"});
					list.setRenderer(new DiagramTypeRenderer(this));
					
					Component glue = Box.createGlue();
					GridBagLayout gbl = new GridBagLayout();
					panel.setLayout(gbl);
			    	GridBagConstraints gbc = new GridBagConstraints();
			    	// setConstraints stores a copy, so each later change to gbc adds to the
			    	// earlier ones: the list gets a left-anchored full-width row, the text also
			    	// stretches horizontally, and the glue also takes the spare height, pushing
			    	// the rows to the top.
			    	gbc.anchor = GridBagConstraints.WEST;
			    	gbc.insets.bottom = 3; 
					gbc.gridwidth = GridBagConstraints.REMAINDER;
					gbl.setConstraints(list, gbc);
					gbc.weightx = 1.0;
					gbc.fill= GridBagConstraints.HORIZONTAL;
					gbl.setConstraints(text,gbc);
					gbc.weighty = 1.0;
					gbl.setConstraints(glue,gbc);
					
					panel.add(text);
					panel.add(list);
					panel.add(glue);

					Dialogs.showDialog(context.getWindow(), panel, "Select Diagram Type", JOptionPane.QUESTION_MESSAGE);
					
					// The combo box starts on its first entry, so leaving it unchanged keeps the
					// composite structure type.
					Object selected = list.getSelectedItem();
					if ("Block Definition Diagram".equals(selected)) type = "BlockDefinitionDiagram";
					else if ("Internal Block Diagram".equals(selected)) type = "InternalBlockDiagram";
					else if ("Parametric Diagram".equals(selected)) type = "ParametricDiagram";
				}
			}
		}
		else if ("ClassDiagram".equals(type))
		{
			// determine if we are importing a class diagram or an alvotor diagram
			
			boolean found_alvotor = false;
			// Stays true only while every resolved element is AlvoTor; elements with no model
			// element are ignored.
			boolean purearchimate = false;
			
			DiagramObject[] objects = getNodeData().getObjects();
			// Example: two elements whose model types start with AlvoTor give AlvoTorDiagram with
			// no question; adding one element of another model type makes the user choose; no
			// AlvoTor element at all keeps ClassDiagram.
			if (objects != null && objects.length > 0)
			{
				purearchimate = true;
				// An empty diagram never counts as AlvoTor, since found_alvotor stays false.
				for (int j=0;j<objects.length;j++)
				{
					Element2 elem = objects[j].getElement();
					if (elem != null)
					{
						ModelElement3 me = context.findModelElement(elem);
						if (me != null)
						{
							if (me.getModelType().startsWith("AlvoTor"))
							{
								found_alvotor = true;
							}
							else
							{
								purearchimate = false;
							}
						}
					}
				}
			}
				
			if (found_alvotor)
			{
				if (purearchimate)
				{
					type = "AlvoTorDiagram";
				}
				else
				{
					JPanel panel = new JPanel();
					JTextArea text = ComponentFactory.createTextArea("EA's Logical Diagram: \n" + getNodeData().getType() + "\n may be converted to Class Diagram or AlvoTor Diagram. Which one do you prefer?");
					panel.setPreferredSize(new ScaledSize(400,100).toDimension());
					
					JComboBox list = new JComboBox(new Object[]{"Class Diagram", "AlvoTor Diagram"});
					list.setRenderer(new ClassDiagramRenderer(this));
					// A choice made for an earlier mixed diagram in the same import context is
					// preselected.
					if (context.getUserObject() != null)
					{
						list.setSelectedItem(context.getUserObject());
					}
					
					Component glue = Box.createGlue();
					GridBagLayout gbl = new GridBagLayout();
					panel.setLayout(gbl);
			    	GridBagConstraints gbc = new GridBagConstraints();
			    	gbc.anchor = GridBagConstraints.WEST;
			    	gbc.insets.bottom = 3; 
					gbc.gridwidth = GridBagConstraints.REMAINDER;
					gbl.setConstraints(list, gbc);
					gbc.weightx = 1.0;
					gbc.fill= GridBagConstraints.HORIZONTAL;
					gbl.setConstraints(text,gbc);
					gbc.weighty = 1.0;
					gbl.setConstraints(glue,gbc);
					
					panel.add(text);
					panel.add(list);
					panel.add(glue);

					Dialogs.showDialog(context.getWindow(), panel, "Select Diagram Type", JOptionPane.QUESTION_MESSAGE);
					
					Object selected = list.getSelectedItem();
					if ("Class Diagram".equals(selected)) type = "ClassDiagram";
					else if ("AlvoTor Diagram".equals(selected)) type = "AlvoTorDiagram";
					
					// Remember the decision for the next time
					context.setUserObject(selected);
				}
			}
		}
		

		// The chosen type string goes to the project; the option mark below depends on the class
		// of the created object, not on the string.
		Diagram2 uml = context.getProject().createDiagram(type);

		// AlvoTor diagrams are marked with option value 1
		if (uml instanceof AlvoTorDiagramUI)
		{
			uml.setOption(1);
		}
		return uml;
	}
	
	@Override
	protected void onFinish(ImportContext context)
	{
		// now set the visibility of all the connectors
		Diagram2 n = getNode();
		// Nothing happens when no node was created or when the imported diagram has no connector
		// list.
		if (n != null)
		{
			Connector[] connectors = getNodeData().getConnectors();
			if (connectors != null)
			{
				boolean dirty = false;
				Collection vis = new ArrayList();
				// Starting from the ids that are already visible lets connectors outside this
				// import keep their visibility.
				String[] exists = n.getVisibleConnectors();
				if (exists != null)
				{
					for (String s : exists)
					{
						vis.add(s);
					}
				}
				// Example: visible ids {a, b}, with b's connector unselected and c's connector
				// selected, gives {a, c}; connectors without an importer or a built connector are
				// skipped.
				for (Connector c : connectors)
				{		
					EdgeImporter eim = context.findEdgeImporter(c);
					if (eim != null)
					{
						app.diagram.Connector e = eim.getConnector();
						if (e != null)
						{
							if (c.isSelected())
							{
								if (!vis.contains(e.getId()))
								{
									vis.add(e.getId());
									dirty = true;
								}
							}
							else
							{
								if (vis.contains(e.getId()))
								{
									vis.remove(e.getId());
									dirty = true;
								}
							}
						}
					}
				}
				// The diagram is written only when an id was added or removed.
				if (dirty)
				{
					n.setVisibleConnectors(
						(String[])vis.toArray(new String[vis.size()]));
				}
			}
		}
	}
	
}
