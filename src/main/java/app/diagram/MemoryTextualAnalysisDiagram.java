package app.diagram;

import generated.DiagramContainer;

/**
 * A textual analysis diagram of the in-memory diagram model ("TextualAnalysis"): its problem
 * statement and table settings are kept among its properties (DiagramContainer), and its shapes
 * are the candidate items taken from the statement.
 */
public class MemoryTextualAnalysisDiagram extends MemoryDiagram implements DiagramContainer {

    public static final String TYPE = "TextualAnalysis";

    public MemoryTextualAnalysisDiagram() {
        super(TYPE);
    }
}
