package app.update;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.model.ModelElement3;
import app.scripting.ScriptManager;

/**
 * Builds class diagrams of model elements for the code engines' manager: a shape of each element
 * and a connector of each relationship between those shown.
 */
public class DiagramTransformer {

    private final ScriptManager manager;

    public DiagramTransformer(ScriptManager manager) {
        this.manager = manager;
    }

    /**
     * A new class diagram of the project's diagrams showing all the elements, named by the diagram
     * model and laid out by the diagram auto layout (Diagram2.layoutElements), as app.diagram.build.DiagramBuilder forms a
     * diagram of model elements.
     */
    public Diagram2 build(ModelElement3[] models, DiagramModel2 diagrams) {
        Diagram2 diagram = diagrams.createDiagram("ClassDiagram");
        diagram.setName(diagrams.createDefaultName("ClassDiagram"));
        UpdateContext context = new UpdateContext(diagram);
        for (ModelElement3 model : models) {
            context.bind(model, null);
            ClassUpdater classes = ClassUpdater.of(context);
            classes.apply(null, diagram);
            classes.commit(null);
        }
        for (ModelElement3 model : models) {
            context.bind(model, null);
            RelationUpdater relations = RelationUpdater.of(context);
            relations.apply(null, diagram);
            relations.commit(null);
            DependencyUpdater dependencies = DependencyUpdater.of(context);
            dependencies.apply(null, diagram);
            dependencies.commit(null);
        }
        diagram.layoutElements(diagram.getDiagramElements());
        return diagram;
    }

    /** A class diagram of each element. */
    public Diagram2[] buildAll(ModelElement3[] models, DiagramModel2 diagrams) {
        Diagram2[] built = new Diagram2[models.length];
        for (int i = 0; i < models.length; i++) {
            built[i] = build(new ModelElement3[] { models[i] }, diagrams);
        }
        return built;
    }

    /** As build; the manager hands in the elements with their nested classes already. */
    public Diagram2 buildNested(ModelElement3[] models, DiagramModel2 diagrams) {
        return build(models, diagrams);
    }

    /** As buildAll, over the elements with their nested classes. */
    public Diagram2[] buildNestedAll(ModelElement3[] models, DiagramModel2 diagrams) {
        return buildAll(models, diagrams);
    }
}
