/*
 * Replaces a shape with a path covering the area its stroke paints. The stroke is applied to the
 * shape's outline and the result becomes the new path. The stroke's paint becomes the fill, and
 * the stroke width is set to -1.
 */
package app.editor.view;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.PathIterator;

import app.editor.replace.ShapeReplacer;
import app.geom.ShapeBounds;
import app.shape.Shape2;
import app.path.PathShape;
import app.shape.PaintedShape;
import app.shapes.ShapeHandles;
import app.paint.PaintStyle;
import app.util.Logger;

/**
 * Converts shapes to path shapes with their strokes converted to fills.
 */
class StrokeOutlineConverter extends ShapeReplacer {
   
   final CanvasActions owner;
   
   StrokeOutlineConverter(CanvasActions owner) {
      super();
      this.owner = owner;
   }
   
   /** {@inheritDoc} */
   @Override
   protected Shape2 convert(Shape2 shape) {
      
      ShapeHandles attrs = (ShapeHandles) shape.getStrokeStyle();
      Stroke stroke = attrs.getStroke();
      // Shapes with no stroke, or whose stroked shape is null, are left unchanged.
      if (stroke == null) return null;
      
      Shape strokeShape = stroke.createStrokedShape(shape.getOutline());
      if (strokeShape == null) return null;
      
      PathShape newShape = new PathShape();
      newShape.copyFrom(shape);
   
      // setPath runs after copyFrom, so the stroked outline is set after the source's data has
      // been copied.
      PathIterator pi = strokeShape.getPathIterator(null);
      newShape.setPath(pi);
      
      Rectangle rect = ShapeBounds.getBounds(newShape.getPath());
      // A path with empty bounds is logged, and the original shape is kept.
      if (rect.isEmpty()) {
         Logger.error("can not convert , new shape is empty");
         return null;
      }
      
      PaintedShape attrs2 = newShape.getFillStyle();
      attrs2.setPaint(new PaintStyle(attrs.getPaint()));
      newShape.getStrokeStyle().setWidth(-1);
      
      return newShape;
   }
   
}
