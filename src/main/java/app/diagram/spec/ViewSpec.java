package app.diagram.spec;

import app.diagram.model3.Container2;

/**
 * A container viewed at a nesting depth.
 */
public interface ViewSpec extends Container2 {

  public int getDepth();

  /** The lowest y it reaches. */
  public int getExtent();

}
