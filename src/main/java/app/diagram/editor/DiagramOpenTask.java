/*
 * First Swing-thread step of opening an editor: clears the AWT frame, runs initDiagram, then
 * dispatches the follow-up runnable that openAwtContent supplied.
 */
package app.diagram.editor;

import app.background.jobs.JobRunner;

class DiagramOpenTask implements Runnable {
   final Runnable followUp;
   final DiagramEditor editor;
   
   DiagramOpenTask(DiagramEditor editor, Runnable followUp) {
      this.editor = editor;
      this.followUp = followUp;
   }
   
   public void run() {
      editor.awtFrame.removeAll();
      editor.initDiagram(editor.awtFrame);
      JobRunner.getInstance().dispatch(followUp, true);
   }
}
