package app.diagram;

import app.model.ChartRelationship;
import app.model.CodedChart;
import app.model.MatrixValue;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * A chart diagram of the in-memory diagram model ("ChartDiagram"): a matrix of the model elements
 * of its row and column types whose cells hold the codes of its chart type, the model's chart type
 * element its property "chartTypeId" names; a cell's code is the chart relationship of the model
 * from the row's element to the column's marked with one of those codes. A RACI diagram is a chart
 * diagram in RACI notation (DiagramEditorPart's raci hint): the chart type RACI, its codes R, A, C
 * and I.
 */
public class MemoryChartDiagram extends MemoryMatrixDiagram implements ChartDiagramUI {

    public static final String TYPE = "ChartDiagram";

    /** Whether the diagram takes the project's RACI chart type once a project holds it. */
    private boolean raci;

    public MemoryChartDiagram() {
        super(TYPE);
    }

    /** A new chart diagram in RACI notation, as app.raci.RaciDiagrams makes the RACI diagram. */
    public static MemoryChartDiagram raci() {
        MemoryChartDiagram chart = new MemoryChartDiagram();
        chart.raci = true;
        return chart;
    }

    /** A RACI diagram names the RACI chart type of the project it comes into. */
    @Override
    public void setDiagramModel(DiagramModel2 model) {
        super.setDiagramModel(model);
        if (raci && getStringProperty("chartTypeId") == null && getModelRepository() != null) {
            setChartTypeId(app.raci.RaciDiagrams.chartType(getModelRepository()).getId());
        }
    }

    /** The chart type the property "chartTypeId" names; null where the model holds none. */
    public CodedChart getChartType() {
        ModelRepository2 repository = getModelRepository();
        String id = getStringProperty("chartTypeId");
        ModelElement3 type = repository == null || id == null ? null : repository.findElementById(id);
        return type instanceof CodedChart ? (CodedChart) type : null;
    }

    /** The chart type's codes in their order; none where the model holds no chart type. */
    private MatrixValue[] values() {
        CodedChart type = getChartType();
        return type == null ? new MatrixValue[0] : type.getCodeList().getValues();
    }

    /** The codes a cell may hold, those of the chart type in their order. */
    public String[] getCodes() {
        MatrixValue[] values = values();
        String[] codes = new String[values.length];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = values[i].getCode();
        }
        return codes;
    }

    /** The code of the row's and the column's cell; null where it holds none. */
    public String getCode(ModelElement3 row, ModelElement3 column) {
        ChartRelationship relationship = relationship(row, column);
        return relationship == null ? null : relationship.getCode().getCode();
    }

    /**
     * Marks the chart relationship from the row's element to the column's with the chart type's
     * code, made where there is none; a code the chart type lacks (none chosen) removes it.
     */
    public void setCode(ModelElement3 row, ModelElement3 column, String code) {
        ChartRelationship relationship = relationship(row, column);
        MatrixValue value = null;
        for (MatrixValue each : values()) {
            value = each.getCode().equals(code) ? each : value;
        }
        if (value == null) {
            if (relationship != null) {
                relationship.delete(null);
            }
            return;
        }
        if (relationship == null) {
            relationship = (ChartRelationship) getModelRepository().createElement("ChartRelationship");
            relationship.setModelPropertyAsMetaModelElement("from", row);
            relationship.setModelPropertyAsMetaModelElement("to", column);
        }
        relationship.setModelPropertyAsMetaModelElement("code", (ModelElement3) value);
    }

    /** The model's chart relationship from the row's element to the column's marked with a code of the chart type. */
    private ChartRelationship relationship(ModelElement3 row, ModelElement3 column) {
        java.util.List<MatrixValue> values = java.util.Arrays.asList(values());
        for (ChartRelationship relationship : row.toFromChartRelationshipArray()) {
            if (relationship.getToElement() == column && values.contains(relationship.getCode())) {
                return relationship;
            }
        }
        return null;
    }

    public String getRowFilterText() {
        return getStringProperty("rowFilterText");
    }

    public String getColumnFilterText() {
        return getStringProperty("columnFilterText");
    }
}
