/*
 * Asks the user, through a question dialog, whether a missing diagram should be created for a file
 * editor; test returns true only when the dialog result equals 102, and any other result means no.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

class DiagramCreatePrompt implements app.background.jobs.Condition {
   final app.diagram.project.DiagramKind diagram;
   final FileModelEditor editor;
   
   DiagramCreatePrompt(FileModelEditor editor, app.diagram.project.DiagramKind diagram) {
      this.editor = editor;
      this.diagram = diagram;
   }
   
   public boolean test() {
      // The message is built from the diagram kind's name, the editor's display name and its
      // project's name, in that order.
      String message = app.diagram.project.Messages.getDiagramMissingCreateMessage(diagram.getName(), editor.getDisplayName(), editor.getProject().getName());
      int dialogResult = VPSDEECPlugin.getDefault().getDialogs().showQuestion("Create diagram", message, 3, 0);
      return dialogResult == 102;
   }
}
