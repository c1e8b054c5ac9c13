package app.diagram;

/**
 * A block definition diagram: whether its value types show their operations and value properties
 * (1 shown, 2 hidden, 3 shown with the inherited ones), which a shape that follows the diagram
 * takes.
 */
public interface BlockDefinitionDiagramUI extends Diagram2 {

    int getOperationsDisplay();

    int getPropertiesDisplay();
}
