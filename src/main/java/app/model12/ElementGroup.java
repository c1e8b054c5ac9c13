/*
 * Keeps an ordered list of Resettable elements that, unlike AnnotationSet, accepts duplicates and
 * equals only a group holding equal elements in the same order. reset passes the call to each
 * element, so nested groups and annotations are cleared in one call. takeMatching picks out the
 * attribute-list annotations for a key, and its aliases findAll and getAnnotations behave the same
 * way.
 */
package app.model12;

import java.util.ArrayList;
import java.util.Iterator;

import app.signature.TypeSpec;

/**
* Ordered list of elements.  The distinction between this and the {@link AnnotationSet} class
* is that this type contains generic elements, meanwhile the other can only contain annotations.
*/
public class ElementGroup implements Resettable {
  private ArrayList items = new ArrayList();
  
  public ElementGroup() {
  }
  
  public void reset() {
    Iterator iter = iterator();
    while (iter.hasNext()) {
      ((Resettable)iter.next()).reset();
    }
  }
  
  public boolean add(Resettable ref) {
    // No duplicate check, so an element may appear more than once.
    return this.items.add(ref);
  }
  
  public boolean remove(Resettable ref) {
    return this.items.remove(ref);
  }
  
  public void clear() {
    items.clear();
  }
  
  public boolean isEmpty() {
    return items.isEmpty();
  }
  
  public Iterator iterator() {
    return items.iterator();
  }
  
  public Resettable get(int i) {
    return (Resettable)items.get(i);
  }
  
  public Resettable removeAt(int i) {
    return (Resettable)items.remove(i);
  }
  
  public int size() {
    return items.size();
  }
  
  public Resettable[] toArray() {
    return (Resettable[])items.toArray(new Resettable[items.size()]);
  }
  
  public boolean containsAll(ElementGroup group) {
    return items.containsAll(group.items);
  }
  
  public boolean addAll(ElementGroup group) {
    return items.addAll(group.items);
  }
  
  public String toString() {
    StringBuffer buf = new StringBuffer();
    // Example: elements a and b give "{\n\ta\n\tb\n}"; an empty group gives "{\n}".
    buf.append("{");
    Iterator iter = iterator();
    while (iter.hasNext()) {
      Resettable ref = (Resettable)iter.next();
      buf.append("\n\t");
      buf.append(ref.toString());
    }
    buf.append("\n}");
    return buf.toString();
  }
  
  public boolean equals(Object obj) {
    if (!(obj instanceof ElementGroup)) {
      return false;
    }
    ElementGroup coll2 = (ElementGroup)obj;
    return items.equals(coll2.items);
  }
  
  public AttributeList[] takeMatching(TypeSpec key, boolean removeFromSet) {
    ArrayList result = new ArrayList();
    ArrayList toRemove = new ArrayList();
    Iterator iter = iterator();
    while (iter.hasNext()) {
      Object sp = iter.next();
      // Elements that are not annotations are skipped.
      if (sp instanceof Annotation2 && ((Annotation2)sp).matchesKey(key)) {
        if (sp instanceof AttributeList) {
          result.add(sp);
        } else {
          toRemove.add(sp);
        }
      }
    }
    // Only the matching annotations that are not attribute lists are removed; the returned
    // attribute lists stay in the group.
    if (removeFromSet) {
      items.removeAll(toRemove);
    }
    return (AttributeList[])result.toArray(new AttributeList[result.size()]);
  }

  // the names the EJB and ORM mappings use for the members above

  public Resettable[] getItems() {
    // Returns a new array, so replacing its entries leaves the group unchanged.
    return toArray();
  }

  public AttributeList[] findAll(TypeSpec key, boolean removeFromSet) {
    return takeMatching(key, removeFromSet);
  }

  public AttributeList[] getAnnotations(TypeSpec key, boolean removeFromSet) {
    return takeMatching(key, removeFromSet);
  }
}
