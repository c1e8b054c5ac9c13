/*
 * Configures the DiagramOrderer base for state diagrams. It names StateShape, ContainerNode,
 * ForkWidget and Actor as primary types and InitialStateWidget as the secondary type. Only
 * diagrams whose type string is "StateDiagram" qualify, and the set of elements related to a focus
 * is widened with its transitions.
 */
package app.ordering;

import java.util.ArrayList;
import java.util.Iterator;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.shapes.Actor;
import app.shapes.ContainerNode;
import app.shapes.ForkWidget;
import app.uml.InitialStateWidget;
import app.uml.PseudoState;
import app.shapes.StateShape;
import app.uml.StateTransition;

/**
 * StateDiagramArranger is a DiagramOrderer for state diagrams that also relates
 * states and containers to their transitions.
 */
public class StateDiagramArranger extends DiagramOrderer {

  @Override
  public Class[] getPrimaryTypes() {
    return new Class[] { StateShape.class, ContainerNode.class, ForkWidget.class,
        Actor.class };
  }

  @Override
  public Class[] getSecondaryTypes() {
    return new Class[] { InitialStateWidget.class };
  }

  // abstract implementation methods

  /**
   * Whether the diagram can be sorted. Returns true only if the diagram is a
   * state diagram.
   */
  @Override
  protected boolean canSort(Diagram2 diagram) {
    return "StateDiagram".equals(diagram.getDiagramType());
  }

  @Override
  protected DiagramElement[] getRelatedElements(DiagramElement focus) {
    // A PseudoState focus relates only to its parent node, and the base relations are skipped for
    // it; the cast throws if the PseudoState is not a DiagramNode.
    if ((Object) focus instanceof PseudoState) {
      return new DiagramElement[] { ((DiagramNode) focus).getParent() };
    } else {
      DiagramElement[] results = super.getRelatedElements(focus);
      ArrayList list = new ArrayList();
      // The base result may be null. It is copied into a list so that transitions can be appended,
      // which yields an empty array when nothing is found.
      if (results != null) {
        for (int i = 0; i < results.length; i++) {
          list.add(results[i]);
        }
      }
      // Direct StateTransition children are appended after the base results, with no check for
      // entries that are already present.
      if (focus instanceof StateShape || focus instanceof ContainerNode) {
        for (Iterator i = focus.childIterator(); i.hasNext();) {
          Object o = i.next();
          if (o instanceof StateTransition) {
            list.add(o);
          }
        }
      }
      return (DiagramElement[]) list
          .toArray(new DiagramElement[list.size()]);
    }
  }

}
