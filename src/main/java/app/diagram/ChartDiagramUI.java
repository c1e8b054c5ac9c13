package app.diagram;

/**
 * A chart diagram: a diagram whose rows and columns are element stereotypes.
 */
public interface ChartDiagramUI extends Diagram2 {

    /** The id of the chart type model element the diagram is drawn by, its property "chartTypeId". */
    default void setChartTypeId(String id) {
        setStringProperty("chartTypeId", id);
    }
}
