/*
 * Marks the grid editor ready and repaints it whenever the component is moved, resized or shown.
 * Each of the three callbacks calls markReady and then repaint.
 */
package app.grid2;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class ViewResizeListener extends ComponentAdapter
{
  final GridEditorPanel owner;

  protected ViewResizeListener(GridEditorPanel gridEditor)
  {
    this.owner = gridEditor;
  }

  public void componentMoved(ComponentEvent paramComponentEvent)
  {
    this.owner.markReady();
    this.owner.repaint();
  }

  public void componentResized(ComponentEvent paramComponentEvent)
  {
    this.owner.markReady();
    this.owner.repaint();
  }

  public void componentShown(ComponentEvent paramComponentEvent)
  {
    this.owner.markReady();
    this.owner.repaint();
  }
}
