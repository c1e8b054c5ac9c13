package app.dock2;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Tracks whether a popup menu is open by writing a flag on the watched panel; the listener only
 * keeps a reference and owns nothing.
 */
class PopupVisibilityListener implements PopupMenuListener
{
  final PanelMouseWatcher controller;
  
  PopupVisibilityListener( PanelMouseWatcher controller )
  {
    this.controller = controller;
  }
  /**
   * Invoked before the popup menu will become visible.
   * @see
   * javax.swing.event.PopupMenuListener#popupMenuWillBecomeVisible(PopupMenuEvent)
   * @param e PopupMenuEvent the popup menu event
   */
  public void popupMenuWillBecomeVisible( PopupMenuEvent e )
  {
    // Set before the popup shows, so code reading the flag sees it as open from the first paint.
    controller.panel.popupVisible = true;
  }

  /**
   * Invoked before the popup menu will become invisible.
   * @see
   * javax.swing.event.PopupMenuListener#popupMenuWillBecomeInvisible(PopupMenuEvent)
   * @param e PopupMenuEvent the popup menu event
   */
  public void popupMenuWillBecomeInvisible( PopupMenuEvent e )
  {
    // Cleared here rather than in popupMenuCanceled, since a cancel is also followed by this call.
    controller.panel.popupVisible = false;
  }

  /**
   * Invoked when the popup menu is canceled.
   * @see
   * javax.swing.event.PopupMenuListener#popupMenuCanceled(PopupMenuEvent)
   * @param e PopupMenuEvent the popup menu event
   */
  public void popupMenuCanceled( PopupMenuEvent e )
  {
  }
}
