/*
 * A mutable one-slot holder for a model element, which reads null until setElement is called.
 */
package app.classdiagram;

import app.model.ModelElement3;

class ModelElementHolder {
   private ModelElement3 element;

   void setElement(ModelElement3 value) {
      this.element = value;
   }

   ModelElement3 getElement() {
      return this.element;
   }
}
