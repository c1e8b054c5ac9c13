/*
 * Layout item that presents a DragGroup as a vertical stack. Setting visibility pushes the value
 * to every item. The preferred width is the widest item, and the preferred height is the sum of
 * the item heights with one row gap between each pair.
 */
package app.menu8;

import java.awt.Dimension;
import java.util.Iterator;

import app.layout.LayoutItem;

public class ItemStack implements LayoutItem {

  public ItemStack(DragGroup items) {
    this.items = items;
  }

  @Override
  public String toString() {
    String s = "[";
    for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
      s += iterator.next();
      if (iterator.hasNext())
        s += ", ";
    }
    return s + "]";
  }

  public void setVisible(boolean newVisible) {
    visible = newVisible;
    DraggableItem item;
    // The loop's update clause calls setVisible on each item right after the body casts it.
    for (Iterator iterator = items.iterator(); iterator.hasNext(); item.setVisible(visible))
      item = (DraggableItem) iterator.next();
  }

  public Dimension getPreferredSize() {
    size.setSize(0, 0);
    DraggableItem item;
    for (Iterator iterator = items.iterator(); iterator.hasNext(); measureItem(item))
      item = (DraggableItem) iterator.next();
    // measureItem adds one gap per item, so one is removed. Heights 20 and 30 with a gap of 4 give
    // 24 + 34 - 4 = 50. An empty group yields -ROW_GAP.
    size.height -= MenuLayout.ROW_GAP;
    return size;
  }

  private void measureItem(DraggableItem item) {
    Dimension itemSize = item.getPreferredSize();
    if (itemSize.width > size.width)
      size.width = itemSize.width;
    size.height += MenuLayout.ROW_GAP + itemSize.height;
  }

  public boolean isVisible() {
    return visible;
  }

  public DragGroup getItems() {
    return items;
  }

  public void setSpacing(int spacing) {
    this.spacing = spacing;
  }

  public int getSpacing() {
    return spacing;
  }

  private final DragGroup items;
  private boolean visible;
  /**
   * Reused by getPreferredSize, so each call overwrites the Dimension returned by the previous
   * one.
   */
  private final Dimension size = new Dimension();
  private int spacing;

  {
    visible = true;
    spacing = -1;
  }
}
