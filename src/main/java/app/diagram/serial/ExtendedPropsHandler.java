/*
 * Saves and restores a TimedNode's arrow, line format, fill and arc after the shape data handled
 * by ShapeSerializer.
 */
package app.diagram.serial;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram.DiagramElement;
import app.nodes.TimedNode;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

public class ExtendedPropsHandler extends ShapeSerializer
{
  public void writeTo(DiagramElement node, XmlElement definition, ExportContext diagram)
  {
    // The superclass runs first in both directions, and the four properties are read back in the
    // same order they are written.
    super.writeTo(node,definition,diagram);

    // Any other node type throws ClassCastException.
    TimedNode timed = (TimedNode) node;

    writeArrow(definition, timed.getArrow());
    writeLineFormat(definition, timed.getLineFormat());
    writeFill(definition, timed.getFill());
    writeArc(definition, timed.getArc());
  }

  public void readFrom(DiagramElement target, XmlElement element, DiagramContext context, DiagramElementBuilder visited)
  {
    super.readFrom(target,element,context,visited);

    TimedNode timed = (TimedNode) target;

    timed.setArrow(readArrow(element));
    timed.setLineFormat(readLineFormat(element));
    timed.setFill(readFill(element));
    timed.setArc(readArc(element));
  }
}
