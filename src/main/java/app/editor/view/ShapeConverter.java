/*
 * Turns each shape that is not already a PathShape into a new PathShape that copies the source's
 * data, for the base replacer to swap in.
 */
package app.editor.view;

import app.editor.replace.ShapeReplacer;
import app.shape.Shape2;
import app.path.PathShape;

/**
 * Converts shapes to path shapes.
 * Only non-PathShape instances are converted.
 */
class ShapeConverter extends ShapeReplacer {
   
   final CanvasActions owner;
   
   ShapeConverter(CanvasActions owner) {
      super();
      this.owner = owner;
   }
   
   /** {@inheritDoc} */
   @Override
   protected Shape2 convert(Shape2 shape) {
      // Returning null makes replaceShapes leave existing path shapes untouched.
      if (shape instanceof PathShape) return null;
      
      PathShape newShape = new PathShape();
      newShape.copyFrom(shape);
   
      return newShape;
   }
   
}
