/*
 * Picks a reader by the element's exact name: "uml:Diagram" gets a new DiagramReader and
 * "uml:DiagramElement" a new ElementReader. Any other name gives null, which callers must handle.
 */
package app.xmi2;

import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.xmi.diagram2.DiagramReader;
import app.xmi.diagram2.ElementReader;
import app.xml.XmlElement;

public class DefaultElementFactory implements ElementFactory
{
	public DiagramImporter createDiagram (XmlElement element)
	{
		if ("uml:Diagram".equals (element.getName ()))
		{
			return new DiagramReader ();
		}
		return null;
	}

	public DiagramElementBuilder createDiagramElement (XmlElement element)
	{
     if ("uml:DiagramElement".equals (element.getName ()))
	   {
       return new ElementReader ();
     }
     return null;
	}

}
