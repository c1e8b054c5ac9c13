/*
 * Registers one diagram view with the sync plugin's file registry, packaged as a Computable so it
 * can run inside a write action; compute returns null.
 */
package teamwork.ui2;

import com.intellij.openapi.util.Computable;

import app.diagram.file.SyncPlugin;
import app.view.DiagramView;

class AddItemTask implements Computable
{
    final DiagramView node;
    final TeamworkProjectController controller;

    AddItemTask( TeamworkProjectController controller, DiagramView node )
    {
        this.controller = controller;
        this.node = node;
    }

    public void addItem()
    {
        // Skipped while a sync is in progress, so no item is added then.
        if( !SyncPlugin.getInstance().getSyncController().isSyncing() )
            SyncPlugin.getInstance().getFileRegistry().addItem( node );
    }

    public Object compute()
    {
        addItem();
        return null;
    }
}
