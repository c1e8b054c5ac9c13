/*
 * Supplies the icon and label text that represent one item.
 */
package teamwork.ui;

import javax.swing.Icon;

public interface ItemRenderer<T> {
  public Icon getIcon(T item);

  public String getText(T item);
}
