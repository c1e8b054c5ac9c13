package v.cbg;

import app.process.LaunchedProcess;

/**
 * Told just before an outside program starts and just after it started, to write its input.
 */
public interface ProcessListener {

    void processStarting(LaunchedProcess process);

    void processStarted(LaunchedProcess process);
}
