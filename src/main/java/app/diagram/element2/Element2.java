/*
 * Base of the diagram elements: an int id set by the constructor and a name that starts as
 * IdGenerator.generate()'s result.
 */
package app.diagram.element2;

import app.util.IdGenerator;

public abstract class Element2 {

  public Element2(int id){
    setId(id);
  }

  public int getId(){
    return id;
  }

  public void setId(int value){
    id = value;
  }

  public String getName(){ return name; }
  public void setName(String value){ name = value;}

  private String name = IdGenerator.generate();
  private int id = -1;

}
