/*
 * A named element type adding nothing; containers, connectors and nodes hold arrays of it.
 */
package app.diagram.element2;

public class Property2 extends NamedElement {


  public Property2(int id){
    super(id);
  }

}
