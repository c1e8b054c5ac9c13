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

    /** Where the rows and columns are looked for: 0 the project, 1 the diagrams named, 2 the model elements named. */
    default int getScopeType() {
        return getIntProperty("scopeType");
    }

    /** The names of the diagrams of the scope, by its comma separated property "elementNames". */
    default String[] getElementNames() {
        String names = getStringProperty("elementNames");
        return names == null || names.trim().length() == 0 ? null : names.trim().split("\\s*,\\s*");
    }

    /** The names of the model elements of the scope, by its comma separated property "statementNames". */
    default String[] getStatementNames() {
        String names = getStringProperty("statementNames");
        return names == null || names.trim().length() == 0 ? null : names.trim().split("\\s*,\\s*");
    }

    default String getRowFilterText() {
        return getStringProperty("rowFilterText");
    }

    default String getColumnFilterText() {
        return getStringProperty("columnFilterText");
    }

    /** The codes the cells are filtered by, one character a code; null for no filter. */
    default String getFilterCodes() {
        return getStringProperty("filterCodes");
    }

    /** The name of the chart type whose codes the filter codes are. */
    default String getFilterModelName() {
        return getStringProperty("filterModelName");
    }

    /**
     * The background colour of each row, as RGB values, by the comma separated values of its
     * property "rowColors"; null where it sets none.
     */
    default int[] getRowColors() {
        String colors = getStringProperty("rowColors");
        if (colors == null || colors.trim().length() == 0) {
            return null;
        }
        String[] parts = colors.split(",");
        int[] rgb = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            rgb[i] = Integer.parseInt(parts[i].trim());
        }
        return rgb;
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
