/*
 * Refreshes the zoom toolbar's enabled state when the combo box selects an item. The deselection
 * event that a change also fires is ignored, so each change refreshes only once.
 */
package app.ui.toolbar;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ZoomComboItemListener implements ItemListener {
   final ZoomToolBar zoomToolBar;

   ZoomComboItemListener(ZoomToolBar toolBar) {
      zoomToolBar = toolBar;
   }
   
   public void itemStateChanged(ItemEvent e) {
      if (e.getStateChange() == ItemEvent.SELECTED)
         zoomToolBar.refreshZoom();
   }
}
