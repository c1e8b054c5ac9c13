package app.report;

/**
 * A problem an importer meets while it builds a diagram, such as a shape whose model element is
 * missing or of a kind the diagram does not support. It is about the element when there is one,
 * else the diagram; its details name the diagram, the source (repository, project or file) and the
 * id of the element in the imported file.
 */
public class DiagramProblem extends LogMessage {

    public DiagramProblem(Object diagram, Object element, Object source, String id, int level, String message,
            Object node) {
        super(level, message, element != null ? element : diagram);
        setDetails("Diagram: " + diagram + "\nSource: " + source + "\nId: " + id);
    }
}
