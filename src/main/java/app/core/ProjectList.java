/*
 * Ordered collection of projects, with lookup by index, name and identity, plus array and iterator
 * views.
 */
package app.core;

import java.util.Iterator;

public interface ProjectList {
  public boolean add(Project2 proj);
  
  Project2 get(int i);
  
  Project2 findByName(String name);
  
  boolean remove(Project2 proj);

  public int indexOf(Project2 proj);

  public int size();

  public Iterator iterator();
  
  public Project2[] toArray();
  
  void clear();
}
