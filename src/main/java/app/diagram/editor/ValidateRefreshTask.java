/*
 * Last step after packing: validates the editor's AWT frame, then fires a state change on the view
 * and calls clearAll, as DiagramRefreshTask does.
 */
package app.diagram.editor;

class ValidateRefreshTask implements Runnable {
   final ShowAfterPackTask showTask;
   
   ValidateRefreshTask(ShowAfterPackTask showTask) {
      this.showTask = showTask;
   }
   
   public void run() {
      showTask.packTask.editor.awtFrame.validate();
      showTask.packTask.editor.diagram.fireStateChanged();
      showTask.packTask.editor.diagram.clearAll();
   }
}
