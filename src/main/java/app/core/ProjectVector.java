/*
 * ProjectList backed by a Vector. It refuses null and duplicate projects, and the boolean result
 * of add and remove tells whether anything changed.
 */
package app.core;

import java.util.Iterator;
import java.util.Vector;

public class ProjectVector implements ProjectList {
  private Vector projects = new Vector();

  public ProjectVector() {
  }

  public boolean add(Project2 proj){
    // Vector.contains compares with equals, so a project equal to one already held is refused.
    if ( proj != null && projects.contains(proj) == false){
      projects.add(proj);
      return true;
    } else {
      return false;
    }
  }

  public Project2 get(int i){
    return (Project2)projects.get(i);
  }

  public Project2 findByName(String name){
    // Searches from the end, so when two projects share a name the one added later is returned;
    // null when none matches.
    for(int i=this.size()-1; i>=0; i--){
      if(get(i).getName().equals(name)){
	return get(i);
      }
    }

    return null;
  }

  public boolean remove(Project2 proj){
    if ( proj != null && projects.contains(proj) == true ){
      projects.remove(proj);
      return true;
    } else {
      return false;
    }
  }

  public int indexOf(Project2 proj){
    return projects.indexOf(proj);
  }

  public int size(){
    return projects.size();
  }

  public Iterator iterator(){
    return projects.iterator();
  }

  public Project2[] toArray(){
    // Each call returns a new array sized to the current count.
    return (Project2[])projects.toArray(new Project2[this.size()]);
  }
  
  public void clear(){
    projects.clear();
  }

}
