/*
 * Relays a popup's open, close and cancel events to the toolbar as font list property changes, so
 * listeners see a show event and then a dispose event.
 */
package app.editor.ui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class FontPopupListener implements PopupMenuListener
   {
   final RichTextToolBar toolBar;

   FontPopupListener(RichTextToolBar toolBar)
      {
      this.toolBar = toolBar;
      }

   public void popupMenuWillBecomeVisible(PopupMenuEvent e)
      {
      // The old and new values always differ, so the property change fires on every call, not only
      // the first.
      toolBar.firePropertyChange(RichTextToolBar.SHOW_FONT_LIST, false, true);
      }
   public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
      {
      toolBar.firePropertyChange(RichTextToolBar.DISPOSE_FONT_LIST, false, true);
      }
   public void popupMenuCanceled(PopupMenuEvent e)
      {
      toolBar.firePropertyChange(RichTextToolBar.DISPOSE_FONT_LIST, false, true);
      }
   }
