/*
 * Wraps a diagram item as a base entry; getFigure casts the stored target back to the item.
 */
package app.classdiagram;

import app.items.BaseEntry;

public final class ElementFigure extends BaseEntry {
   public ElementFigure(DiagramItem item, boolean isModified, String relatedKey, int typeId, int originalIndex) {
      super(item, isModified, relatedKey, typeId, originalIndex);
   }

   public DiagramItem getFigure() {
      return (DiagramItem)this.getTarget();
   }
}
