/*
 * Scans a diagram's elements once, at construction, to set four flags. A null element array leaves
 * every flag false except isUsable, which then depends on the diagram kind alone.
 */
package app.ui.menu;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

class DiagramKindFlags
{
  boolean hasLinkedElement;
  boolean isUsable;
  boolean hasJunction;
  boolean hasRelation;

  public DiagramKindFlags(Diagram2 diagram)
  {
    DiagramElement[] array = diagram.getAllElements();

    this.hasLinkedElement = false;
    if (array != null)
    {
      // The loop stops at the first connector whose isLinked is true.
      for (int i = 0, count = array.length; !hasLinkedElement && i < count; i++)
      {
        DiagramElement element = array[i];
        hasLinkedElement = (element instanceof Connector)
          && ((Connector) element).isLinked();
      }
    }

    char diagramKind = Diagram2.kindOf(diagram);
    // The diagram is usable unless its kind is '?', and a 'q' kind also needs a linked connector.
    // For example, kind 'q' with no linked connector gives false.
    this.isUsable = (diagramKind != '?')
      && (this.hasLinkedElement || diagramKind != 'q');

    if (array != null)
    {
      // The loop stops at the first DiagramNode, so hasRelation is set only by connectors that
      // come before it.
      for (int i = 0, count = array.length; !hasJunction && i < count; i++)
      {
        DiagramElement element = array[i];
        if (element instanceof DiagramNode)
        {
          this.hasJunction = true;
        }
        else if (!this.hasRelation)
        {
          this.hasRelation = element instanceof Connector;
        }
      }
    }
  }
}
