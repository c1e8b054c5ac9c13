/*
 * Orders model elements by where their model type sits in a given list; a type missing from the
 * list gets index -1, so it sorts before every listed type.
 */
package wsdl.normalize;

import java.util.ArrayList;
import java.util.Comparator;

import app.model.ModelElement3;

class ChildOrderComparator implements Comparator {
  final ArrayList list;
  final WsdlNormalizer owner;

  ChildOrderComparator (WsdlNormalizer owner, ArrayList list) {
    this.owner = owner;
    this.list = list;
  }
  public int compare (Object o1, Object o2) {
    ModelElement3 element1 = (ModelElement3) o1;
    ModelElement3 element2 = (ModelElement3) o2;

    return this.list.indexOf(element1.getModelType()) - this.list.indexOf(element2.getModelType());
  }

}
