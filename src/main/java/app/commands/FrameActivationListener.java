package app.commands;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

import app.startpage.AltaLix;
import app.startpage.AltaLixInternalFrame;
import app.options.CanvasTool;
import app.util.CursorPosition;
import app.state.ModelState;
import app.document.Document2;

/**
 * Listen to any change in the activation of the internal frames.
 */
public class FrameActivationListener implements InternalFrameListener {

   private AltaLix context;

   private ModelState model;

   /**
    * The model is read once here, so a later change to the editor's action registry is not seen.
    */
   public FrameActivationListener(AltaLix context) {
      super();
      this.context = context;
      this.model = this.context.getActionRegistry();
   }// end FrameActivationListener()

   public void internalFrameActivated(InternalFrameEvent event) {
      // The source is assumed to be a AltaLixInternalFrame; any other frame type throws
      // ClassCastException.
      Document2 diagram = ((AltaLixInternalFrame)event.getSource()).getDiagram();
      // The frame's active tool is re-enabled on activation and disabled on deactivation, keeping
      // only the focused document's tool live.
      diagram.getCursorPosition().setActive(true);
      CanvasTool selectedTool = this.context.getOptions();
      // Setup is skipped when no canvas tool is selected. Otherwise the tool is tied to the shared
      // button group and the document's saved cursor.
      if (null != selectedTool) {
         selectedTool.addButtons(this.context.getButtonGroup());
         CursorPosition cursor = diagram.getCursorPosition();
         selectedTool.selectByDrawState(cursor.getMode(), cursor.getShapeType());
      }
   }// end internalFrameActivated()

   public void internalFrameClosed(final InternalFrameEvent event) {
   }// end internalFrameClosed()

   /**
    * The model is told on closing, before the frame closes, not after.
    */
   public void internalFrameClosing(final InternalFrameEvent event) {
      model.onFrameClosing((AltaLixInternalFrame)event.getSource());
   }// end internalFrameClosing()

   public void internalFrameDeactivated(final InternalFrameEvent event) {
      ((AltaLixInternalFrame)event.getSource()).getDiagram().getCursorPosition().setActive(false);
   }// end internalFrameDeactivated()

   public void internalFrameDeiconified(InternalFrameEvent arg0) {
   }// end internalFrameDeiconified()

   public void internalFrameIconified(InternalFrameEvent arg0) {
   }// end internalFrameIconified()

   public void internalFrameOpened(InternalFrameEvent arg0) {
   }// end internalFrameOpened()

}// end class
