/*
 * Contract for applying a project update result; returns whether it succeeded.
 */
package vcs.sync;

import app.checkin.serial.ProjectUpdateResult;
import app.project.Project2;

public interface UpdateHandler {
    boolean update(ProjectUpdateResult aResult, Project2 aProject);
}
