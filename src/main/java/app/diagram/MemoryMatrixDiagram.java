package app.diagram;

import app.model.DiagramMatrixModel;

/**
 * A matrix diagram of the in-memory diagram model ("MatrixDiagram"): its settings are kept among
 * its properties (DiagramMatrixModel), with the model types of the elements on its rows and on its
 * columns ("rowModelType", "columnModelType"); a new one links them by relationship.
 */
public class MemoryMatrixDiagram extends MemoryDiagram implements DiagramMatrixModel {

    public static final String TYPE = "MatrixDiagram";

    public MemoryMatrixDiagram() {
        this(TYPE);
    }

    /** A matrix diagram of another matrix kind (a chart diagram, MemoryChartDiagram). */
    public MemoryMatrixDiagram(String type) {
        super(type);
        setStringProperty("by", "2");
    }
}
