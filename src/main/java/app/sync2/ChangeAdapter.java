/*
 * ProjectHandler that hands the project on to the inherited target when one is set, and otherwise
 * has the TeamworkManager update it from its file.
 */
package app.sync2;

import app.project.Project2;
import app.sync2.ProjectHandler;

class ChangeAdapter extends ProjectHandler {

    final TeamworkManager owner;

    ChangeAdapter(TeamworkManager ownerIn) {
        owner = ownerIn;
    }

    public void handle(Project2 project) {
        if (target != null) {
            owner.handOn(project, target);
        } else {
            owner.updateFromFile(project);
        }
    }
}
