/*
 * A Container2 subtype adding no methods, so code can tell these containers apart by type alone.
 */
package app.diagram.spec;

import app.diagram.model3.Container2;

public interface MarkerSpec extends Container2 {

}
