/*
 * Saves and restores a SizedNode's arrow and line format after the shape data handled by
 * ShapeSerializer.
 */
package app.diagram.serial;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram.DiagramElement;
import app.nodes.SizedNode;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

public class SizedPropsHandler extends ShapeSerializer
{
  public void writeTo(DiagramElement node, XmlElement definition, ExportContext diagram)
  {
    // The superclass goes first in both directions, and both properties are read in the order they
    // are written.
    super.writeTo(node,definition,diagram);

    // Any other node type throws ClassCastException.
    SizedNode current = (SizedNode) node;

    writeArrow(definition, current.getArrow());
    writeLineFormat(definition, current.getLineFormat());
  }

  public void readFrom(DiagramElement target, XmlElement element, DiagramContext context, DiagramElementBuilder visited)
  {
    super.readFrom(target,element,context,visited);

    SizedNode current = (SizedNode) target;

    current.setArrow(readArrow(element));
    current.setLineFormat(readLineFormat(element));
  }
}
