/*
 * A property holding named links in a Vector, in the order they were added. add accepts
 * duplicates, remove drops the first equal link or does nothing, and get throws outside 0 to
 * size()-1.
 */
package app.diagram.link;

import java.util.Vector;

import app.diagram.element2.Property2;

public class LinkContainer extends Property2 {

  public LinkContainer(int id){

    super(id);

  }

  public int size(){
    return links.size();
  }

  public void add(NamedLink link){
    links.add(link);
  }

  public void remove(NamedLink link){
    links.remove(link);
  }

  public NamedLink get(int index){
    return (NamedLink)links.get(index);
  }

  private Vector links = new Vector();

}
