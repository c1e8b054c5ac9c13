/*
 * Keeps the zoom toolbar in step with the active frame. On activation it syncs the combo text and
 * enables controls for that document; on deactivation it passes no document, which disables the
 * document-dependent controls.
 */
package app.ui.toolbar;

import app.document.Document2;
import ui.frame.FrameActivationAdapter;

class ZoomDocumentListener extends FrameActivationAdapter {
   final ZoomToolBar zoomToolBar;

   ZoomDocumentListener(ZoomToolBar toolBar) {
      zoomToolBar = toolBar;
   }

   @Override
   protected void onFrameActivated(Document2 diagram) {
      zoomToolBar.onDocumentChanged(diagram);

      zoomToolBar.updateZoomState(diagram);
   }

   @Override
   protected void onFrameDeactivated(Document2 diagram) {
      zoomToolBar.updateZoomState(null);
   }
}
