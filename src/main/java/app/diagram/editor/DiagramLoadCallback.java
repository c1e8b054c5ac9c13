package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

/**
 * Keeps a file editor's dirty flag in step with its view: attaching marks it dirty and detaching
 * marks it clean. After each change the enabled state of the workspace controller's actions is
 * updated, and the action contributor's as well when one is present.
 */
class DiagramLoadCallback implements app.view.ViewListener {
   final FileModelEditor editor;
   
   DiagramLoadCallback(FileModelEditor editor) {
      this.editor = editor;
   }
   
   public void onAttached(app.view.DiagramView diagram) {
      editor.setDirty(true);
      VPSDEECPlugin.getDefault().getWorkspaceController().getActions().updateActions();
      
      if ( VPSDEECPlugin.getDefault().getActionContributor() != null )
         VPSDEECPlugin.getDefault().getActionContributor().updateActions();
   }
   
   public void onDetached(app.view.DiagramView diagram) {
      editor.setDirty(false);
      VPSDEECPlugin.getDefault().getWorkspaceController().getActions().updateActions();
      // As in onAttached, the action contributor may be absent here, so it is checked before use.
      if ( VPSDEECPlugin.getDefault().getActionContributor() != null )
         VPSDEECPlugin.getDefault().getActionContributor().updateActions();
   }
}
