/*
 * A named element type with no members of its own; NamedLink extends it.
 */
package app.diagram.element2;

public class Feature extends NamedElement {

  public Feature(int id){
    super(id);
  }

}
