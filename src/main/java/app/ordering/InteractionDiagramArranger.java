package app.ordering;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.shapes.PolylineShape;
import app.diagram.sort.SortStrategy;

/**
 * InteractionDiagramArranger is a SortStrategy that sorts endpoint arrays for
 * interaction diagrams, ordering each PolylineShape by position together with
 * its two ends.
 */
public class InteractionDiagramArranger extends
    SortStrategy {
  


  // abstract implementation methods

  /**
   * Whether the diagram can be sorted. Returns true only if the diagram is an
   * interaction diagram.
   */
  @Override
  protected boolean canSort(Diagram2 diagram) {
    // The type is matched by exact string, case-sensitive.
    return "InteractionDiagram".equals(diagram.getDiagramType());
  }

  /**
   * Sorts the endpoints for this diagram.
   */
  @Override
  protected void sortEndpoints(Diagram2 diagram, DiagramElement[] elements) {
    // Only members of elements are accepted, so a source or target outside the array is ignored.
    ElementList results = new ElementList(elements);


    // sort just the PolylineShapes
    java.util.ArrayList list = new java.util.ArrayList();
    for (int i = 0; i < elements.length; i++) {
      if (elements[i] instanceof PolylineShape) {
        list.add(elements[i]);
      }
    }
    PolylineShape[] widgets = (PolylineShape[]) list
        .toArray(new PolylineShape[list.size()]);
    // Shapes are processed top to bottom, then left to right.
    java.util.Arrays.sort(widgets,Comparators.elementYX);    
        
    for (int i = 0; i < widgets.length; i++) {
      addInteractionElements(widgets[i], results);
    }
    
    // Elements that are not polyline shapes or their ends are appended afterward, in their
    // original order.
    results.addAll(elements);
    results.copyTo(elements);
  }
  
  
  private void addInteractionElements(PolylineShape focus, ElementList results){
    // source end first, then the shape itself, then the target end
    results.add(focus.getSource());
    results.add(focus);
    results.add(focus.getTarget());
  }  

}
