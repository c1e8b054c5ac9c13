/*
 * An element with a label beside its name; the label stays null until setLabel runs.
 */
package app.diagram.element2;

public class NamedElement extends Element2 {

  public NamedElement(int id){
    super(id);
  }

  public String getLabel(){
    return label;
  }

  public void setLabel(String value){
    label = value;
  }

  private String label = null;
  
}
