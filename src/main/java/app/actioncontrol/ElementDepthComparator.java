package app.actioncontrol;

import java.util.Comparator;

import app.model3.ModelElement2;

/**
 * Orders elements by delimiter depth, deepest first.
 */
class ElementDepthComparator implements Comparator {

  final ActionController controller;

  ElementDepthComparator(ActionController controller) {
    this.controller = controller;
  }

  /**
   * compare
   *
   * returns 1 when a has fewer delimiters than b
   */
  public int compare(Object a, Object b) {
    ModelElement2 aElem = (ModelElement2)a;
    ModelElement2 bElem = (ModelElement2)b;
    // Depth is the delimiter count of the qualified name; more delimiters sort earlier, ties keep
    // their input order under Arrays.sort.
    int aDepth = controller.countDelimiters( (aElem).getQualifiedName());
    int bDepth = controller.countDelimiters( (bElem).getQualifiedName());
    if (aDepth < bDepth) {
      /**
       * descending manual
       */
      return 1;
    }
    else {
      if (aDepth > bDepth) {
        return -1;
      }
      else {
        /**
         * equal
         */
        return 0;

      }
    }
  }
}
