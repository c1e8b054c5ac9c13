/*
 * Declares callbacks that receive, for each mouse event, the region involved, the AWT event and
 * the DiagramPanel, along with attach, clear and getSource. DefaultMouseHandlerList calls the
 * event methods and attach on each handler it holds, from its highest index down to 0.
 */
package app.overlay;

import java.awt.event.MouseEvent;

import app.ui.drag.DiagramPanel;

public interface MouseHandler {
   public void mousePressed( final Region src, final MouseEvent evn, final DiagramPanel pnl);
   public void mouseReleased( final Region src, final MouseEvent evn, final DiagramPanel pnl);
   public void  mouseDragged( final Region src, final MouseEvent evn, final DiagramPanel pnl);
   public void  mouseMoved( final Region src, final MouseEvent evn, final DiagramPanel pnl);
   public void  mouseEntered( final Region src, final MouseEvent evn, final DiagramPanel pnl);
   public void   mouseExited( final Region src, final MouseEvent evn, final DiagramPanel pnl);
   public void mouseWheelMoved( final Region src, final MouseEvent evn, final DiagramPanel pnl);

   /** The region the handler's gesture started on, or null. */
   public Region getSource();
   public void clear();

   /**
    * DefaultMouseHandlerList.attach passes the same Canvas2 to every handler in its list.
    */
   public void attach( final Canvas2 target);
}
