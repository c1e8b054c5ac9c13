package app.model;

/**
 * A process of a data flow diagram: its data flow id, its location and the diagram it is
 * decomposed into.
 */
public interface ProcessElement extends ModelElement3 {

    String getDfid();

    void setDfid(String dfid);

    String getLocation();

    void setLocation(String location);

    String getDecomposedDiagramId();

    void setDecomposedDiagramId(String diagramId);
}
