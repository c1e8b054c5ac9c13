/*
 * Removes one diagram view from the sync plugin's file registry as a Computable for a write
 * action; unlike AddItemTask it runs even while a sync is in progress, and compute returns null.
 */
package teamwork.ui2;

import com.intellij.openapi.util.Computable;

import app.diagram.file.SyncPlugin;
import app.view.DiagramView;

class RemoveItemTask implements Computable
{
    final DiagramView node;
    final TeamworkProjectController controller;

    RemoveItemTask( TeamworkProjectController controller, DiagramView node )
    {
        this.controller = controller;
        this.node = node;
    }

    public void removeItem()
    {
        SyncPlugin.getInstance().getFileRegistry().removeItem( node );
    }

    public Object compute()
    {
        removeItem();
        return null;
    }
}
