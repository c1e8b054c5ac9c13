package app.model12;

import java.util.ArrayList;
import java.util.Iterator;

import app.signature.TypeSpec;

/**
* Ordered set of annotations.
*/
public class AnnotationSet {
  private ArrayList items = new ArrayList();
  
  public AnnotationSet() {
  }
  
  public void add(Annotation2 ref) {
    // Duplicates are judged by Annotation2.equals, which compares keys, so a second annotation
    // with the same key is quietly dropped.
    if (items.contains(ref)) {
      return;
    }
    items.add(ref);
  }
  
  public void insert(int idx, Annotation2 ref) {
    if (items.contains(ref)) {
      return;
    }
    items.add(idx, ref);
  }
  
  public void clear() {
    items.clear();
  }
  
  public boolean contains(Annotation2 ref) {
    return items.contains(ref);
  }
  
  public Annotation2 get(int i) {
    return (Annotation2)items.get(i);
  }
  
  public boolean isEmpty() {
    return items.isEmpty();
  }
  
  public Iterator iterator() {
    return items.iterator();
  }
  
  public Annotation2 removeAt(int i) {
    return (Annotation2)items.remove(i);
  }
  
  public boolean remove(Annotation2 ref) {
    return items.remove(ref);
  }

  public void removeAll(AnnotationSet set) {
      Iterator it=set.iterator();
      while(it.hasNext()) {
          items.remove(it.next());
      }
  }
  
  public int size() {
    return items.size();
  }
  
  public Annotation2[] toArray() {
    return (Annotation2[])items.toArray(new Annotation2[items.size()]);
  }
  
  public boolean containsAll(AnnotationSet coll) {
    return items.containsAll(coll.items);
  }
  
  public boolean addAll(AnnotationSet coll) {
    // Unlike add, this does not check for duplicates, so equal annotations can end up in the set
    // twice.
    return items.addAll(coll.items);
  }
  
  public void reset() {
    Iterator iter = iterator();
    while (iter.hasNext()) {
      ((Annotation2)iter.next()).reset();
    }
  }
  
  public boolean equals(Object obj) {
    if (!(obj instanceof AnnotationSet)) {
      return false;
    }
    AnnotationSet coll = (AnnotationSet)obj;
    // Equal size plus containment ignores order; with keyed equality, sets holding the same keys
    // compare equal whatever their values.
    if (coll.size() != size()) {
      return false;
    }
    return coll.containsAll(this);
  }
  
  public boolean containsKey(TypeSpec key) {
    boolean found = false;
    Iterator iter = iterator();
    while (iter.hasNext() && !found) {
      Annotation2 sp = (Annotation2)iter.next();
      found = sp.matchesKey(key);
    }
    return found;
  }
  
  public String getStringValue(TypeSpec key, String memberName) {
    Annotation2 sp = null;
    Iterator iter = iterator();
    // Only the first match by key is examined; a later attribute list is not searched if the first
    // match is something else.
    while (iter.hasNext() && sp == null) {
      Annotation2 x = (Annotation2)iter.next();
      if (x.matchesKey(key)) {
        sp = x;
      }
    }
    String result = null;
    if (sp instanceof AttributeList) {
      result = ((AttributeList)sp).getValue(memberName, true);
    }
    return result;
  }
  
  public String getValueText(TypeSpec key) {
    String val = null;
    ArrayAnnotation array = findArrayAnnotation(key);
    if (array != null) {
      Resettable value = array.getElement();
      if (value instanceof ValueExpression) {
        val = ((ValueExpression)value).getText();
      }
    }
    return val;
  }
  
  public String getMemberName(TypeSpec key) {
    String val = null;
    ArrayAnnotation array = findArrayAnnotation(key);
    if (array != null) {
      Resettable value = array.getElement();
      if (value instanceof ValueExpression) {
        val = ((ValueExpression)value).getMember();
      }
    }
    return val;
  }
  
  public Annotation2 findFirst(TypeSpec key) {
    Annotation2 result = null;
    Iterator iter = iterator();
    while (iter.hasNext() && result == null) {
      Annotation2 annotation = (Annotation2)iter.next();
      if (annotation.matchesKey(key)) {
        result = annotation;
      }
    }
    return result;
  }
  
  public Annotation2[] findAll(TypeSpec key) {
    ArrayList list = new ArrayList();
    Iterator iter = iterator();
    while (iter.hasNext()) {
      Annotation2 annotation = (Annotation2)iter.next();
      if (annotation.matchesKey(key)) {
        list.add(annotation);
      }
    }
    return (Annotation2[])list.toArray(new Annotation2[list.size()]);
  }
  
  public AttributeList findFirstStringAnnotation(TypeSpec key) {
    AttributeList result = null;
    Iterator iter = iterator();
    while (iter.hasNext() && result == null) {
      Annotation2 annotation = (Annotation2)iter.next();
      if (annotation.matchesKey(key) && annotation instanceof AttributeList) {
        result = (AttributeList)annotation;
      }
    }
    return result;
  }
  
  /**
  * Returns the first matching attribute list, creating one if requested.
  * Optionally removes all the other matches.
  */
  public AttributeList getOrCreateStringAnnotation(TypeSpec key, boolean create, boolean removeOthers) {
    AttributeList result = null;
    
    ArrayList others = new ArrayList(); // matches that are not attribute lists
    ArrayList toRemove = new ArrayList(); // attribute lists after the first
    // Only the first attribute list is kept; later lists and non-list matches are removed only
    // when removeOthers is set.
    Annotation2[] matches = findAll(key);
    for (Annotation2 annotation : matches) {
      if (!(annotation instanceof AttributeList)) {
        others.add(annotation);
      } else {
        if (result == null) {
          // Keep first match as return value
          result = (AttributeList)annotation;
        } else {
          toRemove.add(annotation);
        }
      }
    }
    if (removeOthers) {
      // Remove the other matches, but don't remove the first one (which we're returning)
      items.removeAll(toRemove);
      items.removeAll(others);
    }
    if (result == null && create) {
      // Nothing found - create a new one
      result = new AttributeList(key, null);
      // Appended directly, since add skips an entry with the same key that is already present,
      // which would leave the returned list outside the set when other matches are kept.
      items.add(result);
    }
    return result;
  }
  
  /**
  * Returns all matching attribute lists; optionally removes the matches that are not attribute lists.
  */
  public AttributeList[] takeStringAnnotations(TypeSpec key, boolean removeAll) {
    ArrayList result = new ArrayList();
    
    ArrayList toRemove = new ArrayList(); // matches that are not attribute lists
    Annotation2[] matches = findAll(key);
    for (Annotation2 annotation : matches) {
      if (annotation instanceof AttributeList) {
        result.add(annotation);
      } else {
        toRemove.add(annotation);
      }
    }
    if (removeAll) {
      items.removeAll(toRemove);
    }
    return (AttributeList[])result.toArray(new AttributeList[result.size()]);
  }
  
  public ArrayAnnotation findArrayAnnotation(TypeSpec key) {
    ArrayAnnotation result = null;
    Iterator iter = iterator();
    while (iter.hasNext() && result == null) {
      Annotation2 annotation = (Annotation2)iter.next();
      if (annotation.matchesKey(key) && annotation instanceof ArrayAnnotation) {
        result = (ArrayAnnotation)annotation;
      }
    }
    return result;
  }
  
  public AnnotationEntry findAnnotationRef(TypeSpec key) {
    AnnotationEntry result = null;
    Iterator iter = iterator();
    while (iter.hasNext() && result == null) {
      Annotation2 annotation = (Annotation2)iter.next();
      if (annotation.matchesKey(key) && annotation instanceof AnnotationEntry) {
        result = (AnnotationEntry)annotation;
      }
    }
    return result;
  }
  
  /**
  * Changes the membership of this collection by removing all matches, and returning them as an array.
  */
  public Annotation2[] takeAll(TypeSpec key) {
    ArrayList matches = new ArrayList();
    Iterator iter = iterator();
    while (iter.hasNext()) {
      Annotation2 annotation = (Annotation2)iter.next();
      if (annotation.matchesKey(key)) {
        matches.add(annotation);
      }
    }
    Annotation2[] result = (Annotation2[])matches.toArray(new Annotation2[matches.size()]);
    // The array is built before removal, so callers get every match even though the set no longer
    // holds them.
    items.removeAll(matches);
    return result;
  }
  
  /**
  * Returns the first matching array annotation whose element is a group, creating one if requested.
  * Optionally removes all the other matches.
  */
  public ArrayAnnotation getOrCreateArrayAnnotation(TypeSpec key, boolean create, boolean removeOthers) {
    ArrayAnnotation result = null;
    
    ArrayList others = new ArrayList(); // matches that are not group-valued array annotations
    ArrayList toRemove = new ArrayList(); // group-valued array annotations after the first
    Annotation2[] matches = findAll(key);
    for (Annotation2 entry : matches) {
      if (!(entry instanceof ArrayAnnotation)) {
        others.add(entry);
      } else {
        ArrayAnnotation array = (ArrayAnnotation)entry;
        // An array annotation whose element is not a group counts as an "other" match and can be
        // removed.
        if (!(array.getElement() instanceof ElementGroup)) {
          others.add(array);
        } else {
          if (result == null) {
            // Keep first match as return value
            result = array;
          } else {
            toRemove.add(array);
          }
        }
      }
    }
    if (removeOthers) {
      // Remove the other matches, but don't remove the first one (which we're returning)
      items.removeAll(others);
      items.removeAll(toRemove);
    }
    if (result == null && create) {
      // Nothing found - create a new one
      result = new ArrayAnnotation(key, null);
      // The new annotation is given an empty group, so it passes the group check on later lookups.
      result.add(new ElementGroup());
      items.add(result);
    }
    return result;
  }
  

  // the names the EJB and ORM mappings use for the lookups above

  public Annotation2 find(TypeSpec key) {
    return findFirst(key);
  }

  public boolean contains(TypeSpec key) {
    return containsKey(key);
  }

  public AttributeList findNormal(TypeSpec key) {
    return findFirstStringAnnotation(key);
  }

  public AnnotationEntry findMarker(TypeSpec key) {
    return findAnnotationRef(key);
  }

  public ArrayAnnotation findSingle(TypeSpec key) {
    return findArrayAnnotation(key);
  }

  public ArrayAnnotation findSingleValue(TypeSpec key) {
    return findArrayAnnotation(key);
  }

  public AttributeList obtainNormal(TypeSpec key, boolean create, boolean removeOthers) {
    return getOrCreateStringAnnotation(key, create, removeOthers);
  }

  public ArrayAnnotation obtainSingle(TypeSpec key, boolean create, boolean removeOthers) {
    return getOrCreateArrayAnnotation(key, create, removeOthers);
  }

  public String getAnnotationValue(TypeSpec key) {
    return getValueText(key);
  }

  public Annotation2[] removeByType(TypeSpec key) {
    return takeAll(key);
  }
}
