/*
 * Element whose package name is simply its inherited name, with nothing added.
 */
package app.visio.model;

public class Marker extends Element2 {

  public Marker() {
  }

  public String getPackageName() {
    return getName();
  }
}
