/*
 * Accepts a shape whose text holder returns text with at least one non-whitespace character; a
 * missing holder or null text is rejected.
 */
package app.editor.menu;

import app.shape.Shape2;
import app.text.TextHolder;
import app.util.ShapeFilter;

class TextNotEmptyFilter implements ShapeFilter {
final ShapeContextMenu owner;


TextNotEmptyFilter(ShapeContextMenu shapeContextMenu) { owner = shapeContextMenu; }

public boolean accepts(Shape2 object) {
   TextHolder text = object.getTextHolder();
   if (text!=null) {
      String string = text.getText();
      return (string != null && string.trim().length() > 0);
      }
   return false;
   }
}
