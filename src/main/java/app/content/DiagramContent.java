package app.content;

import app.model.ModelElement3;
import app2.entries.DiagramEntry;

/** Diagrams and the model elements shown on them, as a content resolution gives them. */
public class DiagramContent {
    public final DiagramEntry[] diagrams;
    public final ModelElement3[] modelElements;

    public DiagramContent(DiagramEntry[] diagrams, ModelElement3[] modelElements) {
        this.diagrams = diagrams;
        this.modelElements = modelElements;
    }
}
