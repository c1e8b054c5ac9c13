/*
 * Turns a shape whose text holder has non-blank text into a new TextShape that copies the source.
 * Text shapes, shapes with no holder, and null or blank text return null, so those shapes stay in
 * place.
 */
package app.editor.view;

import app.editor.replace.ShapeReplacer;
import app.text.TextHolder;
import app.shape.Shape2;
import app.text.TextShape;

/**
 * Converts shapes that hold non-blank text to text shapes.
 */
class TextShapeConverter extends ShapeReplacer {
   
   final CanvasActions owner;
   
   TextShapeConverter(CanvasActions owner) {
      super();
      this.owner = owner;
   }
   
   /** returns new shape */
   @Override
   protected Shape2 convert(Shape2 shape) {
      if (shape instanceof TextShape) return null;
      
      TextHolder holder = shape.getTextHolder();
      if (holder == null) return null;
      
      String text = holder.getText();
      // Trimming makes whitespace-only text count as blank.
      if (text == null || text.trim().length() <= 0) return null;
      
      TextShape newShape = new TextShape();
      newShape.copyFrom(shape);
      
      return newShape;
   }
   
}
