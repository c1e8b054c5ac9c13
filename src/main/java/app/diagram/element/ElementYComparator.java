/*
 * Orders map keys by the Y coordinate of the diagram elements they map to, so that sorting places
 * elements from top to bottom.
 */
package app.diagram.element;

import java.util.Comparator;
import java.util.Map;

import app.diagram.DiagramElement;

class ElementYComparator implements Comparator{
   
  private Map elementMap;

  public ElementYComparator(Map elementMap) {
    this.elementMap = elementMap;
  }

  /**
   * Keys with no mapped element sort after all mapped ones, and equal Y values compare as equal.
   */
  public int compare(Object o1,Object o2) {
    DiagramElement e1 = (DiagramElement)elementMap.get(o1);
    DiagramElement e2= (DiagramElement)elementMap.get(o2);
    
    if((e1 == null) && (e2 == null)) {
      return 0;
      
    } else if(e2 == null) {
      return -1;

    } else if(e1 == null) {
      return 1;
      
    } else {
      if (e1.getY() < e2.getY()) {
        return -1;

      } else if (e1.getY() > e2.getY()) {
        return 1;
      }
    }
    return 0;
  }
}
