package app.diagram;

/**
 * The diagrams that a project uses by default: its default class diagram and its default entity
 * relationship diagram; the XMI export writes them and its import sets them again.
 */
public class DiagramDefaults {
    private ClassDiagramUI defaultClassDiagram;
    private ClassDiagram2 defaultErd;

    public ClassDiagramUI getDefaultClassDiagram() {
        return defaultClassDiagram;
    }

    public void setDefaultClassDiagram(ClassDiagramUI diagram) {
        defaultClassDiagram = diagram;
    }

    public ClassDiagram2 getDefaultErd() {
        return defaultErd;
    }

    public void setDefaultErd(ClassDiagram2 diagram) {
        defaultErd = diagram;
    }
}
