/*
 * Multimap kept as two parallel Vectors, where position i of keys pairs with position i of values.
 * put always appends, so duplicate keys are kept.
 */
package app.layout7;

import java.util.Vector;

public class VectorMultiMap implements MultiMap {

 private Vector keys;
 private Vector values;

 public VectorMultiMap() {
  keys = new Vector();
  values = new Vector();
 }

 public void put(String key, Object value) {
  keys.add(key);
  values.add(value);
 }

 public int size() {
  return values.size();
 }

 public Object[] getAll(String key) {
  Vector list = new Vector();
  int size = size();

  for (int i = 0; i < size; i++) {
   String k = keyAt(i);
   // A null key matches only null keys. Matches come back in insertion order, and an unknown key
   // gives an empty array.
   if ((k == null && key == null) || (k != null && k.equals(key)))
    list.add(valueAt(i));
  }

  return list.toArray(new Object[list.size()]);
 }

 private String keyAt(int index) {
  return (String) keys.get(index);
 }

 private Object valueAt(int index) {
  return values.get(index);
 }

}
