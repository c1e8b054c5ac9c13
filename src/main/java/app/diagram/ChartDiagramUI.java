package app.diagram;

/**
 * A chart diagram: a diagram whose rows and columns are element stereotypes.
 */
public interface ChartDiagramUI extends Diagram2 {

    /** The id of the chart type model element the diagram is drawn by, its property "chartTypeId". */
    default void setChartTypeId(String id) {
        setStringProperty("chartTypeId", id);
    }

    /** The diagrams the chart's rows are drawn from, by the ids its property "sourceDiagramIds" lists. */
    default Diagram2[] getSourceDiagrams() {
        return diagramsOf(getStringProperty("sourceDiagramIds"));
    }

    /** The diagrams the chart's columns are drawn from, by the ids its property "targetDiagramIds" lists. */
    default Diagram2[] getTargetDiagrams() {
        return diagramsOf(getStringProperty("targetDiagramIds"));
    }

    /** The project's diagrams of the comma separated ids that exist; null for none. */
    private Diagram2[] diagramsOf(String ids) {
        if (ids == null || ids.trim().length() == 0 || getProject() == null) {
            return null;
        }
        java.util.List<Diagram2> diagrams = new java.util.ArrayList<Diagram2>();
        for (String id : ids.split(",")) {
            Diagram2 diagram = getProject().getDiagramModel().findById(id.trim());
            if (diagram != null) {
                diagrams.add(diagram);
            }
        }
        return diagrams.toArray(new Diagram2[diagrams.size()]);
    }
}
