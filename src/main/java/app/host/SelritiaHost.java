package app.host;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.project.Project2;
import app.sync2.TeamworkManager;
import app.teamwork3.SelritiaClient;

/**
 * What the discussion pane stands on: the team server session it talks through, the clients of that
 * session, and the diagram or element waiting to be shown once the pane is ready.
 */
public class SelritiaHost {

    /** Tells whether the signed-in user may see a diagram of a team project. */
    public interface AccessChecker {
        boolean canAccess(String projectName, Diagram2 diagram);
    }

    private final TeamworkManager manager;
    private Object pendingTarget;
    private DiagramElement pendingElement;
    private Diagram2 pendingDiagram;

    public SelritiaHost(TeamworkManager manager) {
        this.manager = manager;
    }

    public TeamworkManager getTeamworkManager() {
        return manager;
    }

    public TeamworkManager getContext() {
        return manager;
    }

    public TeamworkManager getManager() {
        return manager;
    }

    public TeamworkManager getConnection() {
        return manager;
    }

    public TeamworkManager getProjectManager() {
        return manager;
    }

    public TeamworkManager getSession() {
        return manager;
    }

    public SelritiaClient getSelritiaClient() {
        return manager.getTrackingData();
    }

    public app.selritia.request.SelritiaClient getRequestClient() {
        return manager.getNotifier();
    }

    /** A diagram may be seen when it belongs to the team project of that name. */
    public AccessChecker getAccessChecker() {
        return new AccessChecker() {
            public boolean canAccess(String projectName, Diagram2 diagram) {
                DiagramModel2 model = diagram == null ? null : diagram.getModel();
                Project2 project = model == null ? null : model.getProject();
                return projectName != null && project != null && project.hasProjectInfo()
                    && project.getProjectInfo() != null && projectName.equals(project.getProjectInfo().getName());
            }
        };
    }

    public Object getPendingTarget() {
        return pendingTarget;
    }

    public void setPendingTarget(Object target) {
        this.pendingTarget = target;
    }

    /** The element to show once the pane has finished with what it shows now. */
    public void setPendingElement(DiagramElement element) {
        this.pendingElement = element;
        this.pendingDiagram = null;
    }

    public void setPendingDiagram(Diagram2 diagram) {
        this.pendingDiagram = diagram;
        this.pendingElement = null;
    }
}
