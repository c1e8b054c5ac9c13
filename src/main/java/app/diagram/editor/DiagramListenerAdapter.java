/*
 * View event listener for a file editor that reacts only to changes: onViewChanged refreshes the
 * workspace controller's actions, and the action contributor's actions when a contributor is
 * registered. Selection, addition, removal and closing events are ignored.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

class DiagramListenerAdapter implements app.view.ViewEventListener {
   final FileModelEditor editor;
   
   DiagramListenerAdapter(FileModelEditor editor) {
      this.editor = editor;
   }
   
   public void onViewSelected(app.view.DiagramView diagram) {
   }
   
   public void onViewAdded(app.view.DiagramView diagram) {
   }
   
   public void onViewRemoved(app.view.DiagramView diagram) {
   }
   
   public void onViewChanged(app.view.DiagramView diagram) {
      VPSDEECPlugin.getDefault().getWorkspaceController().getActions().refreshActions();
      if ( VPSDEECPlugin.getDefault().getActionContributor() != null )
         VPSDEECPlugin.getDefault().getActionContributor().refreshActions();
   }
   
   public void onViewClosed(app.view.DiagramView diagram) {
   }
}
