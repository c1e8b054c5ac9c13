/*
 * Moves keyboard focus into the editor's AWT frame, to the default component named by the frame's
 * traversal policy, or to the frame itself when the policy returns null, as it does for an empty
 * frame.
 */
package app.diagram.editor;

import java.awt.Component;

class DiagramFocusTask implements Runnable {
   final DiagramEditor editor;
   
   DiagramFocusTask(DiagramEditor editor) {
      this.editor = editor;
   }
   
   public void run() {
      Component defaultComponent = editor.awtFrame.getFocusTraversalPolicy().getDefaultComponent(editor.awtFrame);
      if(defaultComponent != null) {
         defaultComponent.requestFocus();
      }
      else {
         editor.awtFrame.requestFocus();
      }
   }
}
