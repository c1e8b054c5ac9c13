package app.commands;

import java.util.List;

import javax.swing.JComponent;

import app.dependents.ExplorerEvents;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.generated.DocumentationCabinetUI;
import app.model.ActionContext;
import app.model.ModelElement3;
import app.tasks.StepUpdater;
import app.workflow.Lane;
import app.workflow.Step;

/**
 * Commands on the model as the workbench shows it.
 */
public class ModelCommands {

    private ModelCommands() {
    }

    /** Has the model explorer show the model again, after its elements changed. */
    public static void refresh() {
        ExplorerEvents.getInstance().fireModelTreeUpdate();
    }

    /** Runs the lane again: each of its steps is open anew, neither skipped nor completed. */
    public static void repeatLane(JComponent sender, Lane lane) {
        StepUpdater updater = new StepUpdater(lane.getProject());
        for (Step step : lane.getSteps()) {
            updater.track(step);
            step.setSkipped(false);
            step.setCompleted(false);
        }
        finish(updater);
    }

    /** Ends the command that skipped the tracked step. */
    public static void skipStep(JComponent sender, Step step, StepUpdater updater) {
        finish(updater);
    }

    /** Ends the command that completed the tracked step. */
    public static void completeStep(JComponent sender, Step step, StepUpdater updater) {
        finish(updater);
    }

    /** Ends the command that opened the tracked step again. */
    public static void reopenStep(JComponent sender, Step step, StepUpdater updater) {
        finish(updater);
    }

    /** The node whose content the documentation cabinet shows: its master node. */
    public static ModelElement3 getContentNode(DocumentationCabinetUI cabinet) {
        return cabinet.getMasterNode(false);
    }

    /**
     * Opens the diagram in its diagram model, at the shape given; the workbench opens every diagram
     * in its one window, so the context, newWindow and the last two are not acted on here.
     */
    public static void open(Diagram2 diagram, DiagramElement shape, ActionContext context, boolean newWindow,
            Object position, Object zoom) {
        if (diagram == null || diagram.getDiagramModel() == null)
            return;
        if (shape != null)
            diagram.getDiagramModel().openView(shape);
        else
            diagram.getDiagramModel().openDiagram(diagram);
    }

    /** The changed steps are taken into the project, and the explorer shows them. */
    private static void finish(StepUpdater updater) {
        List<Step> changed = updater.commit();
        if (!changed.isEmpty()) {
            refresh();
        }
    }
}
