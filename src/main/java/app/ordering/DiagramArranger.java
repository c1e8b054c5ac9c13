package app.ordering;

import java.util.Arrays;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram.sort.SortStrategy;
import app.shapes.AnchorShape;

/**
 * DiagramArranger is a SortStrategy that sorts endpoint arrays by YX by
 * searching for connected elements in order of Y, and then X. 
 */
public class DiagramArranger extends SortStrategy {
  // abstract implementation methods

  /**
   * Whether the diagram can be sorted. Always returns true.
   */
  @Override
  protected boolean canSort(Diagram2 diagram) {
    return true;
  }

  /**
   * Sorts the endpoints for this diagram.
   */
  @Override
  protected void sortEndpoints(Diagram2 diagram, DiagramElement[] elements) {
    // The list accepts only members of this array, so elements reached through nodes or endpoints
    // but not passed in are never placed.
    ElementList results = new ElementList(elements);

    // Sorting first makes the top-left unplaced element the next root, so each connected group
    // starts from its uppermost, then leftmost, member.
    Arrays.sort(elements, Comparators.elementYX);
    for (int i = 0; i < elements.length; i++) {
      arrangeElement(elements, elements[i], results);
    }

    // Elements not reached by any traversal (anchor shapes with no owner in the array, say) are
    // appended here in their sorted order, so none is lost.
    results.addAll(elements);
    // The list never holds more than the array's members and holds each once, so copying back
    // fills every slot exactly.
    results.copyTo(elements);
  }

  /**
   * Orders a single element, and any of its children, recursively.
   */
  protected void arrangeElement(DiagramElement[] elements,
      DiagramElement element, ElementList list) {
    // A false add means the element was already placed or is not in the array; returning stops
    // cycles and repeat visits.
    if ((element instanceof AnchorShape) || (!list.add(element))) {
      return;
    }

    // add connected endpoints
    AnchorShape[] eps = getAssociatedEndpoints(element);
    for (int i = 0; i < eps.length; i++) {
      // Endpoints are placed right after their element, ahead of its children.
      if (containsElement(elements, eps[i])) {
        list.add(eps[i]);
      }
    }
    
    // order children
    DiagramNode[]nodes=new DiagramNode[element.nodeCount()];
    for (int i=0;i<nodes.length;i++){
      nodes[i]=element.getNode(i);
    }

    // Children are visited top to bottom, then left to right, matching the root order.
    Arrays.sort(nodes,Comparators.elementYX);
    for (int i = 0; i < nodes.length; i++) {
      if (containsElement(elements,nodes[i])){
        arrangeElement(elements,nodes[i], list);
      }
    }
  }

  /**
   * Returns whether the element is contained within the elements list
   */
  protected static boolean containsElement(DiagramElement[] elements,
      DiagramElement receiver) {
    // Identity comparison, not equals, so two equal but distinct elements count separately.
    for (int i = elements.length - 1; i >= 0; i--) {
      if (elements[i] == receiver) {
        return true;
      }
    }
    return false;
  }
}
