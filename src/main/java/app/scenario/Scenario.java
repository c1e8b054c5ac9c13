package app.scenario;

import java.util.ArrayList;
import java.util.List;

import app.diagram.ComponentDescriptor;
import app.diagram.InteractionOverviewDiagramUI;
import app.view.ActivityDiagramUI;

/**
 * A scenario of an activity diagram: a path through its actions, known by its id, with the
 * interaction and interaction overview diagrams drawn for it.
 */
public class Scenario {

    /** The activity diagram the scenario runs through. */
    private final ActivityDiagramUI diagram;
    private final List<ScenarioAction> actions = new ArrayList<ScenarioAction>();
    private String id;
    private String name;
    private String description;
    private ComponentDescriptor interactionDiagram;
    private InteractionOverviewDiagramUI interactionOverviewDiagram;

    public Scenario(ActivityDiagramUI diagram) {
        this.diagram = diagram;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ComponentDescriptor getInteractionDiagram() {
        return interactionDiagram;
    }

    public void setInteractionDiagram(ComponentDescriptor interactionDiagram) {
        this.interactionDiagram = interactionDiagram;
    }

    public InteractionOverviewDiagramUI getInteractionOverviewDiagram() {
        return interactionOverviewDiagram;
    }

    public void setInteractionOverviewDiagram(InteractionOverviewDiagramUI interactionOverviewDiagram) {
        this.interactionOverviewDiagram = interactionOverviewDiagram;
    }

    /** The scenario's steps in their order. */
    public ScenarioAction[] getActions() {
        return actions.toArray(new ScenarioAction[actions.size()]);
    }

    public void addAction(ScenarioAction action) {
        actions.add(action);
    }
}
