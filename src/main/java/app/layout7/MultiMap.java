/*
 * Contract for a string-keyed map that holds several values per key.
 */
package app.layout7;

public interface MultiMap {

 public void put(String key, Object value);

 public int size();

 public Object[] getAll(String key);

}
