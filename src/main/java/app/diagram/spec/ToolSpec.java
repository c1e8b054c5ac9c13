/*
 * A diagram that can be switched on and off through activate and deactivate.
 */
package app.diagram.spec;

import app.diagram.model3.Diagram2;

public interface ToolSpec extends Diagram2 {

  public void activate();
  public void deactivate();

}
