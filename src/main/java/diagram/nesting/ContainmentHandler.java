/*
 * After layout, makes a container shape adopt as children the diagram's nodes whose bounds lie
 * entirely within its own. onBeforeLayout is empty, so only onAfterLayout does any work.
 */
package diagram.nesting;

import java.awt.Rectangle;

import app.view.ContainerShape;
import app.xml.XmlElement;
import app.xmi.DiagramElementMarker;
import app.diagram.serial.ElementCodec;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public class ContainmentHandler implements DiagramElementMarker,
  ElementCodec
{
  @Override
  public void onBeforeLayout(DiagramElement element, XmlElement node,
    DiagramContext context, DiagramElementBuilder handler)
  {
  }

  public void onAfterLayout(DiagramElement element, DiagramContext context,
    XmlElement node)
  {
    // Only ContainerShape elements can adopt children; any other element is left as it is.
    if(!(element instanceof ContainerShape))
      return;

    final ContainerShape shape = (ContainerShape)element;
    //adopt every node of the diagram that lies inside of me
    final Rectangle rectangle = new Rectangle(shape.getX(),
      shape.getY(), shape.getWidth(), shape.getHeight());
    final Diagram2 diagram = element.getDiagram();
    DiagramNode[] children = diagram.getNodes();
    // A null node array counts as empty, so the loop runs zero times.
    for(int jdx = (children==null ? 0 : children.length),
      idx = 0; idx < jdx; idx++)
    {
      DiagramNode nextChild = children[idx];
      // The shape itself is skipped, because its own rectangle always contains itself.
      if(nextChild != element)
      {
        Rectangle nextRectangle = new Rectangle(nextChild.getX(),
          nextChild.getY(), nextChild.getWidth(), nextChild.getHeight());

        // The whole child rectangle must lie inside, edges included; e.g. a shape at (0,0,100,100)
        // adopts a node at (10,10,50,50) but not one at (60,60,50,50), which reaches 110.
        if(rectangle.contains(nextRectangle))
        {
          shape.addChild(nextChild);
        }
      }
    }
  }
}
