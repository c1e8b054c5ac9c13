/*
 * Imports sequence diagrams from notation XML by specializing the diagram reader. Type names are
 * normalized to names ending in Diagram, and the created diagram gets its documentation and, when
 * imported, fixed display settings. The diagram is then attached to its interaction or to an
 * owning model element. After the base import finishes, afterImport numbers message connectors
 * from top to bottom and shifts every element out of negative coordinates. For interaction content
 * it also stretches action widgets and adds shapes for lifelines that have none. Frame import is a
 * no-op here.
 */
package app.uml.mapping3;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import app.model.Interaction;
import app.model.ModelElement3;
import app.shapes.ActionWidget;
import app.xml.XmlElement;
import app.xml.XmlNode;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xmi.NotationNames;
import app.xmi.diagram2.DiagramReader;
import app.diagram.ComponentDescriptor;
import app.diagram.Connector;
import app.diagram.ContainerDiagramView;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import io.uml.xmi.UmlXmiTags;
import io.uml.xmi.XmiTagNames;

/**
 * Special diagram strategy for sequence diagram import
 */
public class SequenceDiagram extends DiagramReader
	implements NotationNames, XmiTagNames, UmlXmiTags
{
	@Override
	protected String getElementType (XmlElement e_element)
	{
		// Short type names map to diagram type names, e.g. "Sequence" becomes
		// "InteractionDiagram"; any other value passes unchanged to the normalization below.
		String str_type = e_element.getAttribute ("type", (String) null);
		if (str_type != null)
		{
			if (str_type.equals ("Usecase"))
				str_type = "UseCaseDiagram";
			else if (str_type.equals ("Class"))
				str_type = "ClassDiagram";
			else if (str_type.equals ("Structure"))
				str_type = "CompositeStructureDiagram";
			else if (str_type.equals ("Statechart"))
				str_type = "StateDiagram";
			else if (str_type.equals ("Sequence"))
				str_type = "InteractionDiagram";
			else if (str_type.equals ("Freeform"))
				str_type = "FreehandDiagram";
		}
		
		if (str_type != null)
		{
			// Spaces are removed and a missing Diagram suffix is appended, so "Activity" becomes
			// "ActivityDiagram" and "Use Case" becomes "UseCaseDiagram"; a null type stays null.
			str_type = str_type.replaceAll (" ", "");
			
			if (!str_type.endsWith ("Diagram"))
				str_type += "Diagram";
		}
		
		return str_type;
	}

	@Override
	protected void importFrame (Diagram2 diagram, XmlElement e_diagram, 
		DiagramContext ctx)
	{
		
	}
	
	@Override
	protected Diagram2 createDiagram (XmlElement e_diagram, DiagramContext ctx)
	{
		// Display settings and documentation apply only when the base class produced a diagram; a
		// null result is returned as is.
		Diagram2 diagram = super.createDiagram (e_diagram, ctx);
		if (diagram != null)
		{
			if (isImported ())
			{	
				diagram.setDisplayStyle (1);
				diagram.setColor (0xFFFF);
			}
			
			String documentation = UmlElementMapper.readDescription (e_diagram);
			if (documentation != null)
				diagram.setDocumentation (documentation);
		}
		return diagram;
	}
	
	@Override
	protected void linkRelatedDiagram (XmlElement e_diagram, DiagramContext ctx)
	{
		Diagram2 diagram = getDiagram ();
		if (diagram == null)
			return;
		
		// When the diagram names its model element, an Interaction is set on a container view and
		// any other resolved element gets the diagram as a sub-diagram; an unresolved id attaches
		// nothing.
		String e_model = UmlElementMapper.getModelElementId (e_diagram);
		
		if (e_model != null)
		{
			ModelElement3 model = ctx.findModel (e_model);
			
			if (model != null)
			{
				if (diagram instanceof ContainerDiagramView && model instanceof Interaction)
					((ContainerDiagramView) diagram).setInteraction (model);
				else
					model.addSubDiagram (diagram);
			}
		}
		else
		{
			// attach to the model element two levels up
			XmlNode parent = e_diagram.getParent ();
			if (parent != null)
			{
				// Uses the grandparent's xmi:id; if there is no parent, the grandparent is not an
				// element, or the id does not resolve, the diagram stays unattached.
				parent = parent.getParent ();
				if (parent instanceof XmlElement)
				{
					e_model = ((XmlElement) parent).getAttribute ("xmi:id", (String) null);
					if (e_model != null)
					{
						ModelElement3 model = ctx.findModel (e_model);
						if (model != null)
							model.addSubDiagram (diagram);
					}
				}
			}
		}
	}
	
	@Override
	protected final XmlElement [] getChildNodes (XmlElement r_diagram)
	{
		return UmlElementMapper.getChildNodes (r_diagram);
	}

	/**
	 * Run specific rules that apply to import of UML sequence diagrams
	 * <ul>
	 * <li>Adjust sequence numbers (defined as diagram links)</li>
	 * <li>Adjust position of elements that are off the 0,0 area</li>
	 * <li>Create shapes for lifelines of the interaction that have none</li>
	 * </ul>
	 */
	@Override
	public void afterImport (DiagramContext ctx)
	{
		super.afterImport (ctx);
		
		Diagram2 diagram = getDiagram ();
		if (diagram != null)
		{
			// set up sequence numbers of each link created
			// order: by link ordinate on Y axis (from top to bottom)
			
			Connector [] links = diagram.getConnectors ();
			// Only connectors whose model element has model type Message are numbered; connectors
			// without a model element are skipped.
			Collection sequence = new ArrayList ();
			int n_size = links == null ? 0 : links.length;
			for (int i = 0; i < n_size; i++)
			{
				Connector conn = links [i];
				if (conn.getModelElement () != null &&
					conn.getModelElement ().getModelType ().equals ("Message"))
					sequence.add (conn);
			}
			
			int n_seq_number = sequence.size ();
			// A single message gets "1" without sorting; several are sorted by Y and numbered
			// 1..n, e.g. messages at Y 300, 100 and 200 get 3, 1 and 2.
			if (n_seq_number == 1)
			{
				ModelElement3 e_msg = ((Connector) sequence.toArray () [0]).getModelElement ();
				e_msg.setModelPropertyAsString ("sequenceNumber", "1");
			}
			else if (n_seq_number > 1)
			{
				Connector [] ordered_msgs = new Connector [n_seq_number];
				sequence.toArray (ordered_msgs);
				Arrays.sort (ordered_msgs, new YOrderComparator (this));
				for (int i = 0; i < n_seq_number; i++)
				{
					ModelElement3 e_msg = ordered_msgs [i].getModelElement ();
					e_msg.setModelPropertyAsString ("sequenceNumber", String.valueOf (i + 1));
				}
			}
			
			// ensuring diagram boundaries
			int n_boundary_x = 0, n_boundary_y = 0;
			
			// Both boundaries start at 0, so they only go negative when some element lies left of
			// or above the origin.
			DiagramElement [] srcs = diagram.getElements ();
			int n_element_size = srcs.length;
			for (int j = 0; j < n_element_size; j++)
			{
				n_boundary_x = Math.min (n_boundary_x, srcs [j].getX ());
				n_boundary_y = Math.min (n_boundary_y, srcs [j].getY ());
			}
			
			if (n_boundary_x < 0)
			{
				// An offset of minus the minimum plus 10 moves the outermost element to 10, e.g.
				// minimum X -25 gives offset 35; bend points move too so connector routes follow
				// their ends.
				int n_offset_x = -n_boundary_x + 10;
				for (int j = 0; j < n_element_size; j++)
				{
					DiagramElement src = srcs [j];
					src.setX (src.getX () + n_offset_x);
					// move bendpoints by offset
					if (src instanceof Connector)
					{
						Point [] ref = ((Connector)	 src).getBendPoints ();
						int n_bendpt_size = ref == null ? 0 : ref.length;
						for (int k = 0; k < n_bendpt_size; k++)
							ref [k].x += n_offset_x;				
					}

				}
			}

			if (n_boundary_y < 0)
			{
				// The same shift on the Y axis, applied independently of the X shift, so an
				// element can move on one axis, on both, or not at all.
				int n_offset_y = -n_boundary_y + 10;
				for (int j = 0; j < n_element_size; j++)
				{
					DiagramElement src = srcs [j];
					src.setY (src.getY () + n_offset_y);
					if (src instanceof Connector)
					{
						Point [] ref = ((Connector)	 src).getBendPoints ();
						int n_bendpt_size = ref == null ? 0 : ref.length;
						for (int k = 0; k < n_bendpt_size; k++)
							ref [k].y += n_offset_y;				
					}
				}
			}
						
			if (diagram instanceof ComponentDescriptor)
			{
				// find the lowest bottom edge of all nodes
				int n_y_2 = 0;
				// The lowest bottom edge is the largest Y plus height over all nodes, starting
				// from 0 when there are none.
				DiagramNode [] elements = diagram.getNodes ();
				n_size = elements == null ? 0 : elements.length;
				for (int i  = 0; i < n_size; i++)
				{
					DiagramNode element = elements [i];
					n_y_2 = Math.max (n_y_2, element.getY () +
							element.getHeight ());
				}
				
				// If that edge lies below 40, every action widget gets height edge minus 40, e.g.
				// bottom 540 gives 500; other nodes keep their size.
				if (n_y_2 > 40)
				{
					n_y_2 -= 40;
					for (int i  = 0; i < n_size; i++)
					{
						DiagramNode element = elements [i];
						if (!(element instanceof ActionWidget))
							continue;
						element.setHeight (n_y_2);
					}
				}
			
				// check for unmapped lifelines
				ModelElement3 parent = ((ComponentDescriptor) diagram).ensureContent (false);
				// Lifeline creation runs only when the diagram content is an Interaction;
				// otherwise the method ends here.
				if (!(parent instanceof Interaction))
					return;
			
				int n_offset_x = 0;
				
				// Each lifeline child with no view in the diagram contents gets a new fixed shape
				// with id suffix _shape at Y 40, and the new shapes are placed at X 0, 120, 240 in
				// the order found.
				ModelElement3 [] lifelines = parent.toChildrenArray ("InteractionLifeLine");
				n_size = lifelines == null ? 0 : lifelines.length;
				for (int i = 0; i < n_size; i++)
					if (DiagramElementBuilder.findElementByModel (diagram.getContents (), lifelines [i]) == null)
					{
						// The created view is cast to a node, so the mapper must return a node for
						// lifeline views.
						DiagramNode new_lifeline = (DiagramNode) 
							UmlElementMapper.getOrCreateView (diagram, 
							lifelines [i].getId () + "_shape",
							"InteractionLifeLine", lifelines [i], ctx, false);
						
						new_lifeline.setFixed (true);
						new_lifeline.setX (n_offset_x++ * 120);
						new_lifeline.setY (40);
					}
			}
		}
	}
}
