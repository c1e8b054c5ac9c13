/*
 * Element2 subtype with no state or behavior beyond a no-argument constructor.
 */
package app.visio.model;

public class Sheet extends Element2 {

  public Sheet() {
  }


}
