package app.codesync3;

import app.background.jobs.ModelJob;
import app.diagram.project.ProjectMenu;

/**
 * Startup callback used when the project is reopened for teamwork.
 */
class TeamworkStartupCallback extends ModelJob {
    TeamworkStartupCallback(TeamworkActionHandler owner) {
        this.owner = owner;
    }

    final TeamworkActionHandler owner;

    public void run() {
        ProjectMenu pm = ProjectMenu.getInstance();
        pm.updateTeamwork();

    }

    /**
     * Always ready, so ProjectOpener dispatches it directly instead of queueing it.
     */
    @Override
    public boolean isReady() {
        return true;
    }
}
