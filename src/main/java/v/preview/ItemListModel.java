/*
 * Exposes an ArrayList owned by the caller to a Swing JList as a list model. Size and elements are
 * read straight from that list, so callers change the list and then call refresh to make the view
 * redraw.
 */
package v.preview;

import java.util.ArrayList;

import javax.swing.AbstractListModel;

class ItemListModel extends AbstractListModel
{
  final PreviewWindow window;
  protected ArrayList items = null;

  public ItemListModel(PreviewWindow window, ArrayList items)
  {
    this.window = window;
    this.items = items;
  }

  public void refresh()
  {
    // Marks rows 0 through size-1 as changed; when the list is empty, the range passed is 0 to -1.
    super.fireContentsChanged(this, 0, getSize() - 1);
  }

  /**
   * Method getSize
   * 
   * @return int
   */
  public int getSize()
  {
    return items.size();
  }

  /**
   * Method getElementAt
   * 
   * @param index int
   * 
   * @return Object
   */
  public Object getElementAt(int index)
  {
    return items.get(index);
  }
}
