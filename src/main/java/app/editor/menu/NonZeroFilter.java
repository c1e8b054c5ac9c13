/*
 * Accepts a shape only when it has an effect holder whose type is not 0; shapes without one are
 * rejected.
 */
package app.editor.menu;

import app.shape.Shape2;
import app.effect.EffectHolder;
import app.util.ShapeFilter;

class NonZeroFilter implements ShapeFilter {
   final ShapeContextMenu owner;


NonZeroFilter(ShapeContextMenu item) { owner = item; }

public boolean accepts(Shape2 object) {
   EffectHolder holder = object.getEffect();
   if (holder!=null)
      return holder.getType() != 0;
   return false;
   }
}
