/*
 * List model for the preview window's diagram list; it adds nothing to ItemListModel except a
 * second reference to the window.
 */
package v.preview;

import java.util.ArrayList;

class PreviewListModel extends ItemListModel
{
  final PreviewWindow window2;

  PreviewListModel(PreviewWindow window, ArrayList items)
  {
    super(window, items);
    window2 = window;
  }
}
