/*
 * A feature that stores its two endpoints as plain strings, source and target, both null until
 * set; no check ties them to any figure.
 */
package app.diagram.link;

import app.diagram.element2.Feature;

public class NamedLink extends Feature {

  public NamedLink(int id){
    super(id);
  }

  public String getSource(){
    return source;
  }

  public String getTarget(){
    return target;
  }

  public void setSource(String value){
    source = value;
  }

  public void setTarget(String value){
    target = value;
  }

  private String source = null;
  private String target = null;
  
}
