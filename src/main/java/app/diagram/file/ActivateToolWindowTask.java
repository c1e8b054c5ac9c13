/*
 * Runs on the event dispatch thread after ProjectViews.runOnToolWindow queues it, and activates
 * the named tool window in every ToolWindowManager held in the static registry, passing the same
 * callback each time. Managers that have no window by that name are skipped. An AssertionError
 * thrown by activation is caught, so the loop still goes on to the remaining managers.
 */
package app.diagram.file;

import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;

class ActivateToolWindowTask implements Runnable {

    final String toolWindowName;
    final Runnable callback;
    final ProjectViews owner;
    ActivateToolWindowTask( ProjectViews owner, String toolWindowName,
        Runnable callback )
    {
        this.owner=owner;
        this.toolWindowName = toolWindowName;
        this.callback = callback;
    }
    public void run() {
        Object toolWindowMgrs[] = ProjectViews.registry.toArray();
        if ( toolWindowMgrs != null )
        {
            for ( int i = 0, n = toolWindowMgrs.length; i < n; i++ )
            {
                ToolWindowManager tMg = (ToolWindowManager) toolWindowMgrs[ i ];
                ToolWindow view = tMg.getToolWindow( toolWindowName );
                if ( view != null )
                {
                    try
                    {
                        view.activate( callback );
                    } catch ( AssertionError ae )
                    {
                    }
                }
            }
        }
    }
}
