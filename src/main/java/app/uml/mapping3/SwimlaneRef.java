/*
 * Returned by SwimlaneFactory.createSwimlane to hand back the package's shared swimlane shape
 * together with the compartment created for one node.
 */
package app.uml.mapping3;

import app.shapes.CompartmentShape;
import app.shapes.ModelRef;

class SwimlaneRef {

   public final ModelRef swimlane;
   public final CompartmentShape compartment;

   public SwimlaneRef(final ModelRef swim, final CompartmentShape compartm) {
      this.swimlane = swim;
      this.compartment = compartm;
   }
}
