/*
 * Run later on the event queue, it applies a fixed setting to the new diagram held by the
 * SubDiagramRunnable that queued it.
 */
package app.menu5;

class ConfigUpdateRunnable implements Runnable
{
    final SubDiagramRunnable runnable;

    ConfigUpdateRunnable(SubDiagramRunnable subDiagramRunnable)
    {
        runnable = subDiagramRunnable;
    }

    public void run()
    {
        runnable.diagram.applySetting("qIlRnDm4Crt");
    }
}
