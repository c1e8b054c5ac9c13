/*
 * Zoom target behind the zoom combo box that applies each request to the editor's current
 * document, looked up again on every call. When no document is open, fit and set calls do nothing
 * and getZoom reports 1.
 */
package app.ui.toolbar;

import app.document.Document2;
import app.zoom.ZoomTarget;

class ZoomControlListener implements ZoomTarget {
   final ZoomToolBar zoomToolBar;

   ZoomControlListener(ZoomToolBar toolBar) {
      zoomToolBar = toolBar;
   }

   public void fitToWidth() {
      Document2 document = zoomToolBar.getEditor().getDiagram();
      if (document != null) document.getZoomManager().fitToWidth();
   }

   public void fitToPage() {
      Document2 document = zoomToolBar.getEditor().getDiagram();
      if (document != null) document.getZoomManager().fitToPage();
   }

   public void fitToHeight() {
      Document2 document = zoomToolBar.getEditor().getDiagram();
      if (document != null) document.getZoomManager().fitToHeight();
   }

   public void setZoom(double d) {
      Document2 document = zoomToolBar.getEditor().getDiagram();
      if (document == null) return;
      double scale = ZoomToolBar.toViewScale(d);
      document.getZoomManager().setZoom(scale);
   }

   public double getZoom() {
      Document2 document = zoomToolBar.getEditor().getDiagram();
      if (document != null) return document.getZoom();
      else return 1d;
   }

   public String[] getZoomOptions() {
      // Eight percentage presets followed by three named choices.
      return new String[] {"800%", "500%", "200%", "150%", "100%", "75%", "50%", "25%", "Page", "Width", "Height"};
   }
}
