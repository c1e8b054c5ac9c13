package app.diagram;

/**
 * A business motivation model diagram as its business rules' menus see it: how its rules are
 * shown, 2 the rule, 3 the name.
 */
public interface BusinessMotivationModelDiagramUI extends Diagram2 {

    int getRuleDisplayMode();
}
