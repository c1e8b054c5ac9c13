package app.model;

/** The container of a Zachman diagram's cells ("ZachmanCell" children), tied to its diagram by id. */
public interface ZachmanContainer extends ModelElement3 {

    /** What names the container's cells: the container itself. */
    default ZachmanContainer getNamer() {
        return this;
    }

    /** The name a cell of the container is listed by. */
    default String nameOf(ModelElement3 cell) {
        String name = cell.getName();
        return name != null ? name : "";
    }

    default String getDiagramId() {
        return getModelPropertyAsString("diagramId");
    }
}
