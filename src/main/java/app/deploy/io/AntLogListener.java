/*
 * Copies each line of the Ant process output to the log and to the console panel. Any line on the
 * error stream is logged as a warning and also sets the owning AntDeployer's deploySucceeded to
 * false, which makes runAnt return failure.
 */
package app.deploy.io;

import app.util.Logger;
import app.exec.OutputListener;
import app.logview.ConsolePanel;

class AntLogListener implements OutputListener
{

    final AntDeployer outer;

    AntLogListener(AntDeployer outer)
    {
        this.outer = outer;
    }

    /* (non-Javadoc)
     * @see app.process.OutputListener#onOutput(java.lang.String)
     */
    public void onOutput(String line)
    {
        Logger.info(line);
        ConsolePanel.getInstance().appendLine(line);
    }

    /* (non-Javadoc)
     * @see app.process.OutputListener#onError(java.lang.String)
     */
    public void onError(String line)
    {
        Logger.warn(line);
        outer.deploySucceeded = false;
        ConsolePanel.getInstance().appendLine(line);
    }

}
