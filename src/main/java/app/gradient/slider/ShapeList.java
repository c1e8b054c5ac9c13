/*
 * Keeps an ordered list of shape markers with add, insert, remove and index lookups. sortShapes
 * reorders them by ascending scale through ShapeComparator. The list itself is untyped, and
 * getShapeAt casts each element back to a marker.
 */
package app.gradient.slider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ShapeList {
  private List shapes = new ArrayList();
  
  public void addShape(ShapeMarker shape) {
    shapes.add(shape);
  }
  
  public void insertShape(int index, ShapeMarker shape) {
    shapes.add(index, shape);
  }
  
  public boolean removeShape(ShapeMarker shape) {
    return shapes.remove(shape);
  }
  
  public ShapeMarker  getShapeAt(int index) {
    return (ShapeMarker)shapes.get(index);
  }
  
  public int indexOfShape(ShapeMarker shape) {
    return shapes.indexOf(shape);
  }
  
  public int getShapeCount() {
    return shapes.size();
  }
  
  public void clearShapes() {
    shapes.clear();
  }
  
  public Iterator shapeIterator() {
    return shapes.iterator();
  }
  
  public void sortShapes() {
    // Sorting a copied array and refilling the list keeps the same list object. Arrays.sort with a
    // comparator is stable, so markers with equal scales keep their order.
    Object items[] = shapes.toArray();
    Arrays.sort(items, new ShapeComparator(this));
    shapes.clear();
    shapes.addAll(Arrays.asList(items));
  }
}
