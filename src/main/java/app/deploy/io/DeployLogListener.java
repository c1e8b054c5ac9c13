/*
 * Copies the server deploy Ant process output to the log and the console panel. Each error-stream
 * line is also appended to the DeployResult and clears the owning ServerManager's deploySucceeded
 * flag, which is the only thing runAntBuild uses to decide success.
 */
package app.deploy.io;

import app.util.Logger;
import app.exec.OutputListener;
import app.logview.ConsolePanel;

class DeployLogListener implements OutputListener
{

    final DeployResult result;

    final ServerManager owner;

    DeployLogListener (ServerManager owner, DeployResult result)
    {
        this.owner = owner;
        this.result = result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see app.process.OutputListener#onOutput(java.lang.String)
     */
    public void onOutput(String line)
    {
        Logger.info(line);
        ConsolePanel.getInstance().appendLine(line);
    }

    /*
     * (non-Javadoc)
     * 
     * @see app.process.OutputListener#onError(java.lang.String)
     */
    public void onError(String line)
    {
        Logger.info(line);
        owner.deploySucceeded = false;
        result.append(line);
        ConsolePanel.getInstance().appendLine(line);
    }

}
