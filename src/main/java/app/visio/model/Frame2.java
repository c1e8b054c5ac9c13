/*
 * Element whose caption is just its inherited label, with nothing added.
 */
package app.visio.model;

public class Frame2 extends Element2 {

  public Frame2() {
  }

  public String getCaption() {
    return getLabel();
  }
}
