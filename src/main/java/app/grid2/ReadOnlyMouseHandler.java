/*
 * Mouse selection handling for the grid editor with the double-click action turned off.
 */
package app.grid2;

class ReadOnlyMouseHandler extends SelectionMouseHandler
{
  ReadOnlyMouseHandler(GridEditorPanel gridEditor)
  {
    super(gridEditor);
  }

  protected void onDoubleClick()
  {
  }
}
