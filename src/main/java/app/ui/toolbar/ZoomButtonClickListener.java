/*
 * Click listener for the zoom-to-region button. Each click turns the editor's selection-tool
 * double-click mode on when the click count is above one and off otherwise, and does nothing if
 * there is no selection tool.
 */
package app.ui.toolbar;

import app.util.CursorPosition;
import app.startpage.AltaLix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ZoomButtonClickListener extends MouseAdapter {
   final ZoomToolBar zoomToolBar;

   ZoomButtonClickListener(ZoomToolBar toolBar) {
      zoomToolBar = toolBar;
   }

   @Override
   public void mouseClicked(MouseEvent e) {
      AltaLix parent = zoomToolBar.getEditor();
      CursorPosition position = parent.getSelectionTool();
      if (position != null) position.setDoubleClick(e.getClickCount() > 1);
   }
}
