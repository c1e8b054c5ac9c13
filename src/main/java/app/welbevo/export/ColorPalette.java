/*
 * Static helpers for an export run, sharing no state. They gather the process diagrams reachable
 * from one diagram through sub-process references, find diagram or model elements by model type,
 * read ids, and convert colours to and from packed ARGB ints and XML attributes. Many public
 * methods are one-line aliases that forward to collectProcesses, findElementsByType,
 * findChildrenByType, getElementId, getDiagramId, toArgb, toHex or getColorAttribute, so a change
 * to one of these changes every alias.
 */
package app.welbevo.export;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.model.Activity;
import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * Hilfsmethoden für Diagramme, Modellelemente und Farben.
 */
public class ColorPalette
{
	/**
	 * Puts the diagram itself first when it is a BusinessProcessDiagramUI, then the reachable
	 * processes in depth-first order. Seeding the id set first means a sub-process that points
	 * back at the start diagram does not add it a second time.
	 */
	public static BusinessProcessDiagramUI[] collectProcesses( Diagram2 theDiagram)
	{
		Collection processes = new ArrayList();
		HashSet processIds = new HashSet();

		if( theDiagram instanceof BusinessProcessDiagramUI)
		{
			processes.add(theDiagram);
			processIds.add( theDiagram.getId());
		}

		collectReferencedProcesses( theDiagram, processes, processIds);

		BusinessProcessDiagramUI[] result = new BusinessProcessDiagramUI[processes.size()];

		processes.toArray( result);

		return result;
	}
	
	/**
	 * Walks every BPSubProcess element whose model element is an Activity with a referenced
	 * diagram id not yet in processIds. It adds that diagram when it is a BusinessProcessDiagramUI
	 * and recurses into any diagram found, filling both collections in place. For example, if A
	 * references B and B references C, collectProcesses(A) yields [A, B, C].
	 */
	public static void collectReferencedProcesses( Diagram2 diagram, Collection processes, Collection processIds)
	{
		DiagramModel2 model = diagram.getModel();
		DiagramElement[] subProcessElements = diagram.getElementsByType("BPSubProcess");
		int subProcessCount = (subProcessElements == null ? 0 : subProcessElements.length);

		for( int i = 0; i < subProcessCount; i++)
		{
			ModelElement3 element = subProcessElements[i].getModelElement();

			if( element instanceof Activity)
			{
				Activity activity = (Activity)element;

				if (activity.getReferencedDiagramId() != null && !processIds.contains( activity.getReferencedDiagramId()))
				{
					Diagram2 referencedDiagram = model.getDiagramById(activity.getReferencedDiagramId());

					if( referencedDiagram instanceof BusinessProcessDiagramUI)
					{
						processes.add(referencedDiagram);
						processIds.add(referencedDiagram.getId());
					}

					// The recursion also follows diagrams of other kinds, but only process
					// diagrams go into the result.
					if( referencedDiagram != null)
						collectReferencedProcesses( referencedDiagram, processes, processIds);
				}
			}
		}
	}
	
	/**
	 * Keeps diagram elements whose model element has one of the given types; with a null or empty
	 * types array nothing matches and the result is empty. When directParent is set, an element is
	 * kept only if directParent is some ancestor of its model element, not only the nearest one,
	 * and the model element itself does not count. For a chain Pool > Lane > Task, passing the
	 * Pool keeps the Task.
	 */
	public static DiagramElement[] findChildrenByType( Diagram2 diagram, ModelElement3 directParent, String[] types)
	{
		Collection result = new ArrayList();
		Collection typeSet = new HashSet();
		int count = (types == null ? 0 : types.length);

		for( int i = 0; i < count; i++)
			typeSet.add( types[i]);

		DiagramElement[] elements = diagram.getElements();
		int diagramElementCount = (elements == null ? 0 : elements.length);

		for( int i = 0; i < diagramElementCount; i++)
		{
			ModelElement3 parent = elements[i].getModelElement();

			if (parent != null && typeSet.contains(parent.getModelType()))
			{
				boolean addElement = true;

				if (directParent != null)
				{
					addElement = false;

					for (ModelElement3 eParent = parent.getParent(); eParent != null; eParent = eParent.getParent())
					{
						if (eParent == directParent)
						{
							addElement = true;
							break;
						}
					}
				}

				if (addElement)
					result.add(elements[i]);
			}
		}

		DiagramElement[] resultAsArray = new DiagramElement[result.size()];

		result.toArray( resultAsArray);

		return resultAsArray;
	}
	
	/**
	 * Collects the model elements of the given types across all diagrams, each one once, in
	 * first-seen order. The contains check scans the list by equality, so its cost grows with the
	 * size of the result.
	 */
	public static ModelElement3[] findElementsByType( Diagram2[] diagrams, String[] types)
	{
		Collection result = new ArrayList();
		Collection typeSet = new HashSet();
		int typeCount = ( types == null ? 0 : types.length);

		for( int i = 0; i < typeCount; i++)
			typeSet.add( types[i]);

		int diagramCount = ( diagrams == null ? 0 : diagrams.length);

		for( int i = 0; i < diagramCount; i++)
		{
			DiagramElement[] elements = diagrams[i].getElements();
			int elemCount = ( elements == null ? 0 : elements.length);

			for( int j = 0; j < elemCount; j++)
			{
				ModelElement3 mElement = elements[j].getModelElement();

				if( mElement != null && ! result.contains( mElement) && typeSet.contains( mElement.getModelType()))
				{
					result.add( mElement);
				}
			}
		}

		ModelElement3[] resultAsArray = new ModelElement3[result.size()];

		result.toArray( resultAsArray);

		return resultAsArray;
	}
	
	/**
	 * False for null and for the empty string; a string made only of spaces counts as text.
	 */
	public static boolean isNotEmpty( String s)
	{
		return s != null && s.length() > 0;
	}

	/** The process diagrams of the export: the diagram and those it references (collectProcesses). */
	public static BusinessProcessDiagramUI[] pageArray( Diagram2 theDiagram)
	{
		return collectProcesses( theDiagram);
	}

	public static BusinessProcessDiagramUI[] toDiagramUIs( Diagram2 theDiagram)
	{
		return collectProcesses( theDiagram);
	}

	public static ModelElement3[] collectElements( Diagram2[] diagrams, String[] types)
	{
		return findElementsByType( diagrams, types);
	}

	public static ModelElement3[] findModelElements( Diagram2[] diagrams, String[] types)
	{
		return findElementsByType( diagrams, types);
	}

	public static DiagramElement[] findDiagramElements( Diagram2 diagram, ModelElement3 directParent, String[] types)
	{
		return findChildrenByType( diagram, directParent, types);
	}

	public static DiagramElement[] childElements( Diagram2 diagram, ModelElement3 directParent, String[] types)
	{
		return findChildrenByType( diagram, directParent, types);
	}

	public static boolean hasText( String s)
	{
		return isNotEmpty( s);
	}

	public static String idOf( ModelElement3 e, ExportContext context)
	{
		return getElementId( e, context);
	}

	public static String idOf( Diagram2 diagram, ExportContext context)
	{
		return getDiagramId( diagram, context);
	}

	public static String getModelId( ModelElement3 e, ExportContext context)
	{
		return getElementId( e, context);
	}

	/**
	 * Returns the model element's own id and ignores the context, so unlike
	 * ExportContext.getUniqueId it uses neither a userID property nor a generated name. A null
	 * element throws NullPointerException.
	 */
	public static String getElementId( ModelElement3 e, ExportContext context)
	{
		return e.getId();
	}
	
	public static String getDiagramId( Diagram2 diagram, ExportContext context)
	{
		return diagram.getId();
	}

	/**
	 * Packs alpha into the top byte, then red, green and blue. For example, opaque red
	 * (255,0,0,255) gives 0xFFFF0000, which is -65536 as an int.
	 */
	public static int toArgb(Color theColor)
	{
		return (theColor.getBlue() & 255) | (theColor.getGreen() & 255) << 8 | (theColor.getRed() & 255) << 16 | ( theColor.getAlpha() & 255) << 24;
	}

	/**
	 * Unpacks the bytes in the order toArgb wrote them, so fromArgb(toArgb(c)) has the same
	 * components as c; an int with a zero top byte yields a fully transparent colour.
	 */
	public static Color fromArgb( int theArgb)
	{
		return new Color((theArgb >> 16) & 255, (theArgb >> 8) & 255, theArgb & 255, (theArgb >> 24) & 255);
	}

	public static int encodeColor( Color theColor)
	{
		return toArgb( theColor);
	}

	public static Color decodeColor( XmlElement node, String name, Color def)
	{
		return getColorAttribute( node, name, def);
	}

	public static Color getColor( XmlElement node, String name, Color def)
	{
		return getColorAttribute( node, name, def);
	}

	/** The colour as XPDL tools write it, its packed ARGB value in decimal, which getColorAttribute reads back. */
	public static String toHex( Color theColor)
	{
		return String.valueOf( toArgb( theColor));
	}

	public static String toHexString( Color theColor)
	{
		return toHex( theColor);
	}

	/** The colour of a packed ARGB value; -1, the value XPDL readers pass for a missing colour, is no colour (null). */
	public static Color getColor( int theArgb)
	{
		// Opaque white also packs to -1, since all four of its bytes are 255, so it yields null
		// here as well.
		return theArgb == -1 ? null : fromArgb(theArgb);
	}

	/**
	 * A null default is packed as 0, and any read value equal to the packed default returns def
	 * itself. So with a null default, a stored 0 (fully transparent black) comes back as null.
	 * Other values are unpacked: 16711680 (0x00FF0000) gives red with alpha 0.
	 */
	public static Color getColorAttribute( XmlElement node, String name, Color def)
	{
		int defValue = (def == null ? 0 : toArgb( def));

		int value = node.getIntAttribute(name, defValue);

		if( value == defValue)
			return def;
		else
			return fromArgb( value);
	}
}
