/*
 * A container exposing its parameter specs, which are ports.
 */
package app.diagram.spec;

import app.diagram.model3.Container2;

public interface NodeSpec extends Container2 {

  public ParamSpec[] getParams();

}
