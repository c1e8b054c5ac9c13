/*
 * Saves and restores a BoxNode's line format, fill and rectangle after the shape data handled by
 * ShapeSerializer.
 */
package app.diagram.serial;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram.DiagramElement;
import app.nodes.BoxNode;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

public class CornerPropsHandler extends ShapeSerializer
{
  public void writeTo(DiagramElement node, XmlElement definition, ExportContext diagram)
  {
    // The superclass goes first in both directions, and the three properties are read back in the
    // order they are written.
    super.writeTo(node,definition,diagram);

    // Any other node type throws ClassCastException here.
    BoxNode current = (BoxNode) node;

    writeLineFormat(definition, current.getLineFormat());
    writeFill(definition, current.getFill());
    writeRect(definition, current.getRect());
  }

  public void readFrom(DiagramElement target, XmlElement element, DiagramContext context, DiagramElementBuilder visited)
  {
    super.readFrom(target,element,context,visited);

    BoxNode current = (BoxNode) target;

    current.setLineFormat(readLineFormat(element));
    current.setFill(readFill(element));
    current.setRect(readRect(element));
  }
}
