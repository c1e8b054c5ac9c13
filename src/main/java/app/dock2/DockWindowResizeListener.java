/*
 * Keeps a DockWindow's layers matched to its layered pane: on each resize the content fills the
 * pane and the dock area is relaid to the pane's new size.
 */
package app.dock2;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DockWindowResizeListener  extends ComponentAdapter
{
  final DockWindow frame;
  DockWindowResizeListener(DockWindow frame)
  {
    this.frame = frame;
  }
  public void componentResized( ComponentEvent e )
  {
    // Nothing is laid out while the window has no content.
    if ( frame.content != null )
    {
      frame.content.setBounds( 0, 0, frame.layeredPane.getWidth(),
                               frame.layeredPane.getHeight() );
      frame.dockArea.relayout( frame.layeredPane.getSize() );
    }
  }
}
