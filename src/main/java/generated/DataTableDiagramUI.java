package generated;

import app.diagram.Diagram2;

/**
 * A data table diagram.
 */
public interface DataTableDiagramUI extends Diagram2 {
}
