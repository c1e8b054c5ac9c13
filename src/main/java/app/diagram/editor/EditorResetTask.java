/*
 * Rebuilds a file editor's placeholder composite: its children are disposed with the false flag,
 * then the placeholder builder creates fresh contents inside it.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

class EditorResetTask implements Runnable {
   final FileModelEditor editor;
   
   EditorResetTask(FileModelEditor editor) {
      this.editor = editor;
   }
   
   public void run() {
      app.workspace3.SwtImageUtils.disposeChildren(editor.placeholder, false);
      VPSDEECPlugin.getDefault().getPlaceholderBuilder().createContents(editor.placeholder);
   }
}
