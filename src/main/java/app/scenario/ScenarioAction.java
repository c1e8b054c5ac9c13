package app.scenario;

import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.view.ActivityDiagramUI;

/** A step of a scenario: the model element it passes and the diagram it is shown on. */
public class ScenarioAction {

    /** The activity diagram whose scenario holds the step. */
    private final ActivityDiagramUI activityDiagram;
    private ModelElement3 model;
    private Diagram2 diagram;

    public ScenarioAction(ActivityDiagramUI activityDiagram) {
        this.activityDiagram = activityDiagram;
    }

    public ModelElement3 getModel() {
        return model;
    }

    public void setModel(ModelElement3 model) {
        this.model = model;
    }

    public Diagram2 getDiagram() {
        return diagram;
    }

    public void setDiagram(Diagram2 diagram) {
        this.diagram = diagram;
    }
}
