package app.uml.mapping3;

import v.shapes.CompartmentShape;
import v.shapes.ModelRef;

class SwimlaneRef {

   public final ModelRef swimlane;
   public final CompartmentShape compartment;

   public SwimlaneRef(final ModelRef swim, final CompartmentShape compartm) {
      this.swimlane = swim;
      this.compartment = compartm;
   }
}
