package vcs.perforce;

import app.process.LaunchedProcess;

/**
 * Told just before a p4 command starts and just after it started, to write its input.
 */
public interface PropertyCallback {

    void beforeLaunch(LaunchedProcess process);

    void afterLaunch(LaunchedProcess process);
}
